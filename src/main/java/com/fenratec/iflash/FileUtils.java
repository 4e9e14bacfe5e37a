/*
 * Static file helpers: existence checks, directory creation, a buffered stream copy, and turning a
 * picked Uri into a filesystem path. Each method works on plain path strings and keeps no state
 * between calls.
 */
package com.fenratec.iflash;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileUtils {

	static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	static boolean fileExists(String path) {
		// True for directories as well as files.
		return new File(path).exists();
	}

	static void createDirectory(String path) {
		// Creates any missing parent directories too.
		new File(path).mkdirs();
	}

	static void copyFile(String from, String to) throws IOException {
		InputStream input = new FileInputStream(from);
		try {
			// Opened inside the outer try, so the input still closes if the target cannot be
			// opened.
			OutputStream output = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = input.read(buffer)) != -1) {
					output.write(buffer, 0, read);
				}
			} finally {
				// Output closes before input, and both close when a read or write throws mid-copy.
				output.close();
			}
		} finally {
			input.close();
		}
	}

	// A file path for a picked Uri: a file: Uri holds it, a content: Uri's provider gives it in its data column
	static String getPath(Context context, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		// Null for any other scheme, for a null cursor, or for a cursor with no row.
		return null;
	}

}
