package unnamed;

import android.support.v4.app.ShareCompat;
import android.view.MenuItem;

public class MenuItemShareHandler implements MenuItemShareCallback {

	@Override
	public void shareMenuItem(MenuItem menuItem,
			ShareCompat.IntentBuilder shareIntentBuilder) {
		// Hands the builder's activity and built intent to the share helper.
		ShareActionHelper.attachShareIntent(menuItem,
				shareIntentBuilder.getActivity(),
				shareIntentBuilder.getIntent());
	}

}
