package unnamed;

import android.support.v4.app.ShareCompat;
import android.view.MenuItem;

/**
 * Gives a menu item the share action built by an IntentBuilder.
 */
public interface MenuItemShareCallback {
	void shareMenuItem(MenuItem menuItem, ShareCompat.IntentBuilder shareIntentBuilder);
}
