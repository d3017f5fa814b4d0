package com.soldanix.taxi;

/**
 * Menu IDs use type 0x0C. confirm_so is 2131492864 = 0x7F0C0000, and the 11 entries run from 0 to
 * 10.
 */
public final class R$menu {
    public static final int confirm_so = 2131492864;
    public static final int confirm_trip = 2131492865;
    public static final int credits = 2131492866;
    public static final int login = 2131492867;
    public static final int main = 2131492868;
    public static final int pay = 2131492869;
    public static final int register = 2131492870;
    public static final int setup = 2131492871;
    public static final int so = 2131492872;
    public static final int trip = 2131492873;
    public static final int wait = 2131492874;

    public R$menu() {
    }
}
