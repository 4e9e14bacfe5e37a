package com.fenratec.iflash;

import android.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SketchApplication extends Application {
	
	Thread.UncaughtExceptionHandler defaultHandler; // This will hold the original system handler
	
	final String stackTraceToString(Throwable throwable) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw); // prints the causes too
		String log = sw.toString();
		pw.close();
		return log;
	}
	
	@Override
	public void onCreate() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); // Pick the current system handler
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		super.onCreate();
	}
}
