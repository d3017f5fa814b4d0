// Stand-in for Play services' dynamic binder wrapper interface (not served on Maven Central).
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface b extends IInterface {
}
