package unnamed;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.a;

public final class GameEntityCreator extends a {
    @Override
    public GameEntity Y(Parcel paramParcel) {
        // Fields are read here only when both GameEntity.a checks return false. Otherwise the
        // superclass Y reads the parcel.
        if ((!GameEntity.a(GameEntity.a())) && (!GameEntity.a(GameEntity.class
                .getCanonicalName()))) {
            // Reads must follow the write order exactly. One read out of place shifts every later
            // field.
            String str1 = paramParcel.readString();
            String str2 = paramParcel.readString();
            String str3 = paramParcel.readString();
            String str4 = paramParcel.readString();
            String str5 = paramParcel.readString();
            String str6 = paramParcel.readString();
            String str7 = paramParcel.readString();
            Uri uri1;
            // A null string becomes a null Uri, so Uri.parse is never given null.
            if (str7 == null) {
                uri1 = null;
            } else {
                uri1 = Uri.parse(str7);
            }
            String str8 = paramParcel.readString();
            Uri uri2;
            if (str8 == null) {
                uri2 = null;
            } else {
                uri2 = Uri.parse(str8);
            }
            String str9 = paramParcel.readString();
            Uri uri3;
            if (str9 == null) {
                uri3 = null;
            } else {
                uri3 = Uri.parse(str9);
            }
            boolean bool1;
            // Flags are stored as ints, and only positive values count as true.
            if (paramParcel.readInt() > 0) {
                bool1 = true;
            } else {
                bool1 = false;
            }
            boolean bool2;
            if (paramParcel.readInt() > 0) {
                bool2 = true;
            } else {
                bool2 = false;
            }
            String str10 = paramParcel.readString();
            int i = paramParcel.readInt();
            int j = paramParcel.readInt();
            int k = paramParcel.readInt();
            // The leading 2 and the two trailing false flags are constants and are not read from
            // the parcel.
            return new GameEntity(2, str1, str2, str3, str4, str5, str6, uri1, uri2, uri3, bool1, bool2, str10, i, j, k, false, false);
        }
        return super.Y(paramParcel);
    }

    @Override
    public Object createFromParcel(Parcel paramParcel) {
        return Y(paramParcel);
    }
}
