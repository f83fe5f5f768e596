/*
 * Once the help video is prepared, makes it repeat without end and starts the fragment's progress
 * timers through its static helper.
 */
package app.ekyc.portrait;

import android.media.MediaPlayer;

public class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {

	public final HelpVideoFragment owner;

	public LoopingPreparedListener(HelpVideoFragment owner) {this.owner = owner;}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setLooping(true);
		HelpVideoFragment.startProgressTimers(owner);
	}
}
