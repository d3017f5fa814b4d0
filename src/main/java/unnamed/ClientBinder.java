/*
 * Casts the client handed to a down to fl and calls its b with this object. Status mapping is
 * inherited unchanged from StatusResultBase.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.fl;

public final class ClientBinder extends StatusResultBase {
    public ClientBinder() {
        super();
    }

    @Override
    protected void a(Api.a paramClient) {
        // A client that is not an fl throws ClassCastException here.
        execute((fl) paramClient);
    }

    protected void execute(fl paramClient) {
        paramClient.b(this);
    }
}
