/*
 * Runs on the timer's thread and hops to the UI thread, where it re-aims the splash's launch
 * intent at FlashActivity, starts it and finishes the splash.
 */
package com.fenratec.iflash;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final MainActivity activity;

	SplashTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.launchIntent.setClass(activity.getApplicationContext(), FlashActivity.class);
				activity.startActivity(activity.launchIntent);
				activity.finish();
			}
		});
	}

}
