package com.soldanix.taxi;

/**
 * Integer IDs use type 0x07. google_play_services_version is 0x7F070000, which is entry 0.
 */
public final class R$integer {
    public static final int abs__max_action_buttons = 2131165185;
    public static final int google_play_services_version = 2131165184;

    public R$integer() {
    }
}
