/*
 * Starts playback of the MediaPlayer as soon as its preparation completes, so the sound plays
 * without any further call.
 */
package unnamed;

import android.media.MediaPlayer;

import com.soldanix.taxi.ConfirmTripActivity;

public class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
	final ConfirmTripActivity activity;
	
	public StartOnPreparedListener(ConfirmTripActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
