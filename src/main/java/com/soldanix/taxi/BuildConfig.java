package com.soldanix.taxi;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
