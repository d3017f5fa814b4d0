package unnamed;

import android.support.v4.app.ShareCompat;
import android.view.MenuItem;

public class MenuItemShareHandler implements MenuItemShareCallback {

	@Override
	public void shareMenuItem(MenuItem menuItem,
			ShareCompat.IntentBuilder shareIntentBuilder) {
		// Hands the builder to support-v4, which attaches a share provider with its intent.
		ShareCompat.configureMenuItem(menuItem, shareIntentBuilder);
	}

}
