/*
 * A FlashCallback that keeps the FlashActivity it was given.
 */
package com.fenratec.iflash;

class FlashActivityHolder implements FlashCallback {
	final FlashActivity activity;

	FlashActivityHolder(FlashActivity activity) {
		this.activity = activity;
	}

}
