/*
 * Shows a crash report taken from the launching intent in an alert dialog whose single button
 * finishes the activity. Only the first line of the report can be rewritten: if it contains a
 * marker, the matching label plus the text after that marker replaces the whole message. With no
 * match the full report is shown, and with no intent the dialog is empty.
 */
package com.fenratec.iflash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import unnamed.StringDecoder;

public class DebugActivity extends Activity {
	
	String markers[] = {
		StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
	};
	String labels[] = {
		StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		Intent crashIntent = getIntent();
		String shown = "";
		String message;
		if (crashIntent != null) {
			message = crashIntent.getStringExtra(StringDecoder.decode(""));
			
			String parts[] = message.split("\n");
			
			try {
				// The first line is shown with a known marker replaced by its label
				for (int i = 0; i < markers.length; i++) {
		  		// Markers are tried in array order and the first match wins, so markers and labels
		  		// must stay index-aligned and equal in length.
		  		if (parts[0].contains(markers[i])) {
		  			shown = labels[i];
		  			shown += parts[0].substring(parts[0].indexOf(markers[i]) + markers[i].length(), parts[0].length());
		  			break;
		  		}
		  	}
				if (!shown.isEmpty()) {
					message = shown;
				}
			}
			catch (Exception ex) {
				// On any exception the dialog falls back to the partly built text instead of the
				// raw report.
				message = shown;
			}
		}
		else {
			message = shown;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(StringDecoder.decode(""));
		builder.setMessage(message);
		builder.setNeutralButton(StringDecoder.decode(""), new FinishClickListener(this));
		builder.create().show();
	}
}
