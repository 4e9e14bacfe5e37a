/*
 * Handles an uncaught exception by starting DebugActivity in a new, cleared task, with the
 * throwable's trace as an extra, then passing the exception on to the application's saved
 * defaultHandler.
 */
package com.fenratec.iflash;

import android.content.Intent;

import unnamed.StringDecoder;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	final SketchApplication application;

	CrashHandler(SketchApplication application) {
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Intent intent = new Intent(application.getApplicationContext(), DebugActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra(StringDecoder.decode(""), application.stackTraceToString(throwable));
		application.startActivity(intent);
		// Handed on last, since that handler may end the process.
		application.defaultHandler.uncaughtException(thread, throwable);
	}

}
