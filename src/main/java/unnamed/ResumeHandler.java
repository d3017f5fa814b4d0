/*
 * Pairs an integer state code with an action that is run against a LifecycleDelegate.
 */
package unnamed;

import com.google.android.gms.dynamic.LifecycleDelegate;

public interface ResumeHandler {
    public abstract int getStateCode();

    public abstract void run(LifecycleDelegate paramLifecycleDelegate);
}
