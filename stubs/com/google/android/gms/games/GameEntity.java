// Stand-in for Play services' GameEntity (not served on Maven Central): the game's metadata.
package com.google.android.gms.games;

import android.net.Uri;

/**
 * The library's GameEntity is parcelable and exposes getters; this stub only holds public final
 * fields and cannot write itself to a parcel.
 */
public final class GameEntity {
    public final int versionCode;
    public final String applicationId, displayName, primaryCategory, secondaryCategory, description, developerName;
    public final Uri iconImageUri, hiImageUri, featuredImageUri;
    public final boolean playEnabledGame, instanceInstalled;
    public final String instancePackageName;
    public final int gameplayAclStatus, achievementTotalCount, leaderboardCount;
    public final boolean realTimeEnabled, turnBasedEnabled;

    public GameEntity(int versionCode, String applicationId, String displayName, String primaryCategory,
            String secondaryCategory, String description, String developerName, Uri iconImageUri, Uri hiImageUri,
            Uri featuredImageUri, boolean playEnabledGame, boolean instanceInstalled, String instancePackageName,
            int gameplayAclStatus, int achievementTotalCount, int leaderboardCount, boolean realTimeEnabled,
            boolean turnBasedEnabled) {
        this.versionCode = versionCode;
        this.applicationId = applicationId;
        this.displayName = displayName;
        this.primaryCategory = primaryCategory;
        this.secondaryCategory = secondaryCategory;
        this.description = description;
        this.developerName = developerName;
        this.iconImageUri = iconImageUri;
        this.hiImageUri = hiImageUri;
        this.featuredImageUri = featuredImageUri;
        this.playEnabledGame = playEnabledGame;
        this.instanceInstalled = instanceInstalled;
        this.instancePackageName = instancePackageName;
        this.gameplayAclStatus = gameplayAclStatus;
        this.achievementTotalCount = achievementTotalCount;
        this.leaderboardCount = leaderboardCount;
        this.realTimeEnabled = realTimeEnabled;
        this.turnBasedEnabled = turnBasedEnabled;
    }

    /** The version of the client that wrote the parcel; the stand-in has none. */
    public static String a() {
        return null;
    }

    /** Whether a parcel from that writer uses the downgrade-safe layout; never, in the stand-in. */
    public static boolean a(String writer) {
        return false;
    }
}
