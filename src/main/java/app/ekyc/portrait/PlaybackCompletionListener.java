/*
 * When the help video ends, shows the fragment's understand state, starts playback again and
 * installs a LoopingPreparedListener so that later preparations repeat the video.
 */
package app.ekyc.portrait;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	public final HelpVideoFragment owner;

	public PlaybackCompletionListener(HelpVideoFragment owner) {this.owner = owner;}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.showUnderstandState();
		owner.videoView.start();
		owner.videoView.setOnPreparedListener(new LoopingPreparedListener(owner));
	}
}
