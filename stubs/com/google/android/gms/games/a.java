// Stand-in for Play services' GameEntity parcel creator (not served on Maven Central). The
// stand-in never writes the downgrade-safe parcel layout, so subclasses always read field by
// field and this base reader is never reached.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public abstract class a implements Parcelable.Creator {
    public GameEntity Y(Parcel parcel) {
        throw new UnsupportedOperationException("downgrade-safe GameEntity parcels are not part of the stand-in");
    }

    public Object[] newArray(int size) {
        return new GameEntity[size];
    }
}
