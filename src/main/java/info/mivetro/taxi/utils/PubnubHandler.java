/*
 * Handler base that ignores every message unless a subclass overrides handleMessage.
 */
package info.mivetro.taxi.utils;

import android.os.Handler;
import android.os.Message;

public abstract class PubnubHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		
	}
}
