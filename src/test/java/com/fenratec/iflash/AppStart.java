package com.fenratec.iflash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: runs the app in Robolectric the way Android runs it and prints what each screen shows.
 * Run it with the README's start command; it asserts nothing.
 */
@RunWith(AppStart.Host.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

	// Like Android's runtime, the host installs its own uncaught-exception handler before the application is created
	public static class Host extends RobolectricTestRunner {
		public Host(Class<?> testClass) throws InitializationError {
			super(testClass);
			Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> System.out.println("[host] the process ends: " + throwable));
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void start() throws Exception {
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screens = 0; next != null && screens < 4; screens++) {
			next = show(next);
		}
	}

	private Intent show(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		int dialogs = ShadowDialog.getShownDialogs().size();
		boolean ended = false;
		try {
			controller.create();
			ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
			if (request != null) {
				// The host answers the request that the permission screen would have shown
				shadowOf(app).getNextStartedActivity();
				int[] granted = new int[request.requestedPermissions.length];
				Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
				shadowOf(app).grantPermissions(request.requestedPermissions);
				controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
			}
			controller.start().resume().visible();
			// The main looper runs for up to 2 s, so that timers such as the splash's go off
			for (int i = 0; i < 20 && shadowOf(app).peekNextStartedActivity() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
		} catch (RuntimeException crash) {
			System.out.println("[host] uncaught on the main thread: " + crash);
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			ended = true;
		}
		System.out.println("== " + type.getSimpleName());
		printTexts(controller.get().getWindow().getDecorView(), "  ");
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (Dialog dialog : shown.subList(dialogs, shown.size())) {
			if (dialog.isShowing()) {
				System.out.println("  dialog " + dialog.getClass().getSimpleName() + ":");
				printTexts(dialog.getWindow().getDecorView(), "    ");
			}
		}
		if (ended) {
			// The process ended with the crash: its window goes, and what it had left queued goes with it
			controller.get().getWindowManager().removeViewImmediate(controller.get().getWindow().getDecorView());
			for (int i = 0; i < 5; i++) {
				try {
					shadowOf(Looper.getMainLooper()).idle();
					break;
				} catch (RuntimeException leftover) {
				}
			}
		}
		return shadowOf(app).getNextStartedActivity();
	}

	private static void printTexts(View view, String indent) {
		if (view instanceof TextView) {
			System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
