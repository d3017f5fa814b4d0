/*
 * Starts the prepared media player right away, so a sound can be prepared asynchronously and begin
 * playing only when it is ready.
 */
package unnamed;

import android.media.MediaPlayer;

import com.soldanix.taxi.TripActivity;

public class HandlerSoundPreparedListener implements MediaPlayer.OnPreparedListener {

	final TripActivity.MyPubnubHandler handler;

	public HandlerSoundPreparedListener(TripActivity.MyPubnubHandler pubnubHandler) {
		this.handler = pubnubHandler;	
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	
		mp.start();
		
	}

}
