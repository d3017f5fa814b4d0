/*
 * Rebuilds a GameEntity from a Parcel by reading its fields one by one, in a fixed order, when
 * both GameEntity.a checks return false. Otherwise it defers to the superclass's Y.
 * createFromParcel routes straight to Y, so both entry points read a parcel the same way.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.a;

public final class GameEntityCreator extends a {
    @Override
    public GameEntity Y(Parcel parcel) {
        // The manual read runs only when GameEntity.a returns false both for GameEntity.a() and
        // for the canonical class name. If either check returns true, the superclass reader is
        // used.
        if ((!GameEntity.a(GameEntity.a())) && (!GameEntity.a(GameEntity.class
                .getCanonicalName()))) {
            // The reads must follow the writer's order exactly: six strings, three image strings,
            // two flag ints, one string and three ints. Any shift misassigns every later field.
            String applicationId = parcel.readString();
            String displayName = parcel.readString();
            String primaryCategory = parcel.readString();
            String secondaryCategory = parcel.readString();
            String description = parcel.readString();
            String developerName = parcel.readString();
            String iconImageUrl = parcel.readString();
            Uri iconImageUri;
            // A null string is kept as a null Uri instead of being parsed, so a missing image
            // stays missing. The hi and featured images below are handled the same way.
            if (iconImageUrl == null) {
                iconImageUri = null;
            } else {
                iconImageUri = Uri.parse(iconImageUrl);
            }
            String hiImageUrl = parcel.readString();
            Uri hiImageUri;
            if (hiImageUrl == null) {
                hiImageUri = null;
            } else {
                hiImageUri = Uri.parse(hiImageUrl);
            }
            String featuredImageUrl = parcel.readString();
            Uri featuredImageUri;
            if (featuredImageUrl == null) {
                featuredImageUri = null;
            } else {
                featuredImageUri = Uri.parse(featuredImageUrl);
            }
            boolean playEnabledGame;
            // Any positive int counts as true, while 0 or a negative value gives false. For
            // example, 1 gives true and 0 gives false. The instanceInstalled flag below uses the
            // same rule.
            if (parcel.readInt() > 0) {
                playEnabledGame = true;
            } else {
                playEnabledGame = false;
            }
            boolean instanceInstalled;
            if (parcel.readInt() > 0) {
                instanceInstalled = true;
            } else {
                instanceInstalled = false;
            }
            String instancePackageName = parcel.readString();
            int gameplayAclStatus = parcel.readInt();
            int achievementTotalCount = parcel.readInt();
            int leaderboardCount = parcel.readInt();
            // The version argument is fixed at 2, and the two trailing booleans are always false
            // because this parcel layout does not carry them.
            return new GameEntity(2, applicationId, displayName, primaryCategory, secondaryCategory, description, developerName, iconImageUri, hiImageUri, featuredImageUri, playEnabledGame, instanceInstalled, instancePackageName, gameplayAclStatus, achievementTotalCount, leaderboardCount, false, false);
        }
        return super.Y(parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return Y(parcel);
    }
}
