package com.soldanix.taxi.service;

import android.os.Binder;

/**
 * Binder for clients in the same process. getService returns the service object itself.
 */
public class VETService$LocalBinder extends Binder {
	final VETService service;

	public VETService$LocalBinder(VETService service) {
		super();
		this.service = service;
	}

	public VETService getService() {
		return this.service;
	}
}
