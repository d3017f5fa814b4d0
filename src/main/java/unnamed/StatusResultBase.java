/*
 * Extends Games.a so that e, given a Status, returns it through mapStatus. As written, mapStatus
 * returns the same Status unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

public abstract class StatusResultBase extends Games.a {
    /**
     * This constructor is package-private, so only classes in this package can subclass it.
     */
    StatusResultBase() {
    }

    public Status mapStatus(Status paramStatus) {
        return paramStatus;
    }

    @Override
    public Result e(Status paramStatus) {
        return mapStatus(paramStatus);
    }
}
