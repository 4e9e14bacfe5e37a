/*
 * Splash screen. onCreate inflates the main layout, binds its views and calls scheduleSplash.
 * scheduleSplash schedules a SplashTimerTask one second later on a Timer thread and makes the
 * window draw behind transparent system bars. onDestroy cancels the timer so a still-pending task
 * never fires after the activity is gone.
 */
package com.fenratec.iflash;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	
	private LinearLayout rootLayout;
	private LinearLayout contentLayout;
	private ImageView logoView;
	private TextView titleView;
	private LinearLayout footerLayout;
	private TextView subtitleView;
	
	/**
	 * One Timer whose background thread runs the splash task; once cancelled in onDestroy it
	 * cannot schedule anything again.
	 */
	private Timer timer = new Timer();
	private TimerTask splashTask;
	Intent launchIntent = new Intent();
	
	private void bindViews(Bundle savedInstanceState) {
		rootLayout = findViewById(R.id.linear1);
		contentLayout = findViewById(R.id.linear2);
		logoView = findViewById(R.id.imageview1);
		titleView = findViewById(R.id.textview1);
		footerLayout = findViewById(R.id.linear3);
		subtitleView = findViewById(R.id.textview2);
	}
	
	private void scheduleSplash() {
		splashTask = new SplashTimerTask(this);
		// Runs once after 1000 ms, with no repeat, on the timer's thread rather than the UI
		// thread.
		timer.schedule(splashTask, 1000);
		
		// Lay the content out behind the system bars; an on-screen navigation bar also gets bottom padding
		if (hasOnScreenNavigation()) {
	  	// Both branches draw the content under a transparent status bar; only this branch also
	  	// clears the navigation bar colour and pads the bottom.
	  	if (Build.VERSION.SDK_INT >= 21) {
				Window w = getWindow();
				w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			if (Build.VERSION.SDK_INT >= 21) {
				getWindow().setStatusBarColor(0);
			}
			if (Build.VERSION.SDK_INT >= 21) {
				getWindow().setNavigationBarColor(0);
			}
			if (Build.VERSION.SDK_INT >= 23) {
				android.view.View i = getWindow().getDecorView();
				int flags = i.getSystemUiVisibility();
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				i.setSystemUiVisibility(flags);
			}
			rootLayout.setPadding(0, 65, 0,65); // Used to align the content at Y-axis and avoid the statusBar overlap
		}
		else {
			rootLayout.setPadding(0, 65, 0,0); // Used to align the content at Y-axis
			if (Build.VERSION.SDK_INT >= 21) {
				Window w = getWindow();
				w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			if (Build.VERSION.SDK_INT >= 21) {
				getWindow().setStatusBarColor(0);
			}
			// On API 23 and later, this flag makes the status-bar icons dark so they remain
			// visible over a light background.
			if (Build.VERSION.SDK_INT >= 23) {
				android.view.View i = getWindow().getDecorView();
				int flags = i.getSystemUiVisibility();
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				i.setSystemUiVisibility(flags);
			}
		}
	}
	
	/**
	 * Returns true when either a hardware Back or a hardware Home key is missing, so a device with
	 * both keys gets no bottom padding.
	 */
	public boolean hasOnScreenNavigation() {
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        return !(hasBackKey && hasHomeKey);
	}
	
	/**
	 * Only forwards to the superclass; this activity handles no request codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		bindViews(savedInstanceState);
		
		scheduleSplash();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops a splash task that has not yet run; a task already running is not
		// stopped.
		timer.cancel();
	}
}
