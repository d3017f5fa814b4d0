/*
 * Sends TripActivity requests without acting on the reply; onResponse ignores every payload, null
 * or failing codes included, and changes no state.
 */
package unnamed;

import android.content.Context;

import com.soldanix.taxi.TripActivity;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

/**
 * Request whose response is ignored.
 */
public class TripNoOpTask extends HttpRequest
{		
	final TripActivity activity;
	
	public TripNoOpTask(TripActivity parent, Context context, Integer... codes) {
		super(context, codes);
		activity = parent;
	}
	
	@Override
	public void onResponse(final WSRespuestaJson payload) {
		/*
		 * Do nothing.
		 */
	}
}
