package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.widget.ShareActionProvider;

/**
 * Attaches a share action provider to a menu item.
 *
 */
class ShareActionHelper {
    /**
     * Create and attach a {@link ShareActionProvider} to the specified
     * {@link MenuItem}, using the given {@link Intent}. A {@link ShareActionProvider}
     * will be provided by the item if one is available.
     * <p>
     * This method sets the name of the history file to a custom value
     * that is unique to the specified <code>Activity</code> class so that multiple
     * activities using this method do not end up sharing the same history file.
     * <p>
     * Note that the intent you set on the share menu item will get
     * modified by the implementation of {@link ShareActionProvider}.
     * See the documentation for {@link ShareActionProvider#setShareIntent(Intent)}
     * for the changes made.
     *
     * @param shareMenuItem {@link MenuItem} on which to attach the ShareActionProvider.
     * @param activity Instance of the Activity that is setting this menu item.
     * @param defaultShareIntent Fully-configured Intent to executed by the share action.
     *
     * @see android.widget.ShareActionProvider#setShareHistoryFileName(String)
     */
    public static void attachShareIntent(MenuItem shareMenuItem, Activity activity, Intent defaultShareIntent) {
        final ActionProvider actionProvider = shareMenuItem.getActionProvider();
        ShareActionProvider provider = (actionProvider instanceof ShareActionProvider)
                ? (ShareActionProvider) actionProvider
                : new ShareActionProvider(activity);

        // Provide a custom history filename to avoid clashes with
        // other types of sharing history to different apps.
        provider.setShareHistoryFileName(".sharecompat_" + activity.getClass().getName());

        provider.setShareIntent(defaultShareIntent);

        shareMenuItem.setActionProvider(provider);
    }
}
