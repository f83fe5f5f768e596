/*
 * Starts the help video fragment's progress timers when the video is prepared, and plays it once;
 * PlaybackCompletionListener installs the looping listener after that first play ends.
 */
package app.ekyc.portrait;

import android.media.MediaPlayer;

public class NonLoopingPreparedListener implements MediaPlayer.OnPreparedListener {

	public final HelpVideoFragment owner;

	public NonLoopingPreparedListener(HelpVideoFragment owner) {this.owner = owner;}

	@Override
	public void onPrepared(MediaPlayer mp) {
		HelpVideoFragment.startProgressTimers(owner);
		mp.setLooping(false);
	}
}
