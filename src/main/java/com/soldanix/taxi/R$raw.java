package com.soldanix.taxi;

/**
 * Raw IDs use type 0x04. alert is 0x7F040000 (2130968576), and the six entries run from 0 to 5.
 */
public final class R$raw {
    public static final int alert = 2130968576;
    public static final int alert_success = 2130968577;
    public static final int alert_wrong = 2130968578;
    public static final int alertfichas = 2130968579;
    public static final int message = 2130968580;
    public static final int pidomitaxi = 2130968581;

    public R$raw() {
    }
}
