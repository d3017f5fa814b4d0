// Stand-in for Play services' client settings (not served on Maven Central): the account, the
// scopes, the popup gravity and view, and the calling package a client is built with.
package com.google.android.gms.internal;

import android.view.View;

public final class dt {
    private final String account;
    private final String[] scopes;
    private final int gravity;
    private final View popupView;
    private final String packageName;

    public dt(String account, String[] scopes, int gravity, View popupView, String packageName) {
        this.account = account;
        this.scopes = scopes;
        this.gravity = gravity;
        this.popupView = popupView;
        this.packageName = packageName;
    }

    public String bJ() {
        return packageName;
    }

    public String bF() {
        return account;
    }

    public String[] bI() {
        return scopes;
    }

    public int bG() {
        return gravity;
    }

    public View bK() {
        return popupView;
    }
}
