package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soldanix.taxi.TripActivity;

public class TripItemClickListener implements AdapterView.OnItemClickListener {

	final TripActivity activity;

	public TripItemClickListener(TripActivity tripActivity) {
		this.activity = tripActivity;
	}

	@Override
	public void onItemClick(AdapterView aview, View view, int arg2, long arg3) {
		
		// The row view is cast to TextView. Its text becomes the pending message, which the send
		// button reads.
		
		TripActivity.setPendingMessage(((TextView) view).getText().toString());
	
	}

}
