/*
 * Starts the media player as soon as it finishes preparing, so playback begins once asynchronous
 * preparation completes and does not block the caller.
 */
package unnamed;

import android.media.MediaPlayer;

import com.soldanix.taxi.TripActivity;

public class HandlerAlertPreparedListener implements MediaPlayer.OnPreparedListener {

	final TripActivity.MyPubnubHandler handler;

	public HandlerAlertPreparedListener(TripActivity.MyPubnubHandler pubnubHandler) {
		this.handler = pubnubHandler;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		mp.start();
		
	}

}
