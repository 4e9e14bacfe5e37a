/*
 * Keeps a fixed reference to the FlashActivity it was built with.
 */
package com.fenratec.iflash;

class ActivityState {
	final FlashActivity activity;

	ActivityState(FlashActivity activity) {
		this.activity = activity;
	}

}
