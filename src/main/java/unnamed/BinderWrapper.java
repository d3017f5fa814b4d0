/*
 * Keeps the IBinder given at construction and returns that same reference from asBinder, to
 * implement b.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.dynamic.b;

public class BinderWrapper implements b {
    private IBinder binder;

    public BinderWrapper(IBinder paramIBinder) {
        this.binder = paramIBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
