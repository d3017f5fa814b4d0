package unnamed;

import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.a;

/**
 * run ignores the delegate passed in and calls onResume on the object a.b returns for the
 * stored wrapper.
 */
public class FragmentResumer implements ResumeHandler {
    final a wrapper;

    public FragmentResumer(a paramWrapper) {
        this.wrapper = paramWrapper;
    }

    @Override
    public int getStateCode() {
        return 3;
    }

    @Override
    public void run(LifecycleDelegate paramLifecycleDelegate) {
        a.b(this.wrapper).onResume();
    }
}
