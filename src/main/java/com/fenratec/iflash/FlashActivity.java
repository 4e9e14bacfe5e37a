/*
 * Main screen that prepares a work directory, lets the user pick a file, and starts actions from
 * three pressable option panels. onCreate binds the views and then runs setupLayout only once two
 * runtime permissions are granted, either at once or later from onRequestPermissionsResult. The
 * package-visible path fields are shared state that listeners, adapters and tasks read and write.
 * onActivityResult records the picked file and chooses chunkSize from its size.
 */
package com.fenratec.iflash;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberalpha.darkIOS.iOSDialogBuilder;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.WaveEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringDecoder;

public class FlashActivity extends Activity {
	private LinearLayout rootLayout;
	private LinearLayout infoLayout;
	private TextView infoTitle;
	private LinearLayout pickLayout;
	private TextView pickTitle;
	private LinearLayout topLayout;
	private LinearLayout sideLayout;
	private TextView sideLabel;
	private LinearLayout footerLayout;
	private ImageView iconView;
	TextView fileInfoView;
	private LinearLayout leftLayout;
	private LinearLayout optionOneLayout;
	private LinearLayout optionTwoLayout;
	private LinearLayout optionThreeLayout;
	private TextView optionOneLabel;
	private TextView optionTwoLabel;
	private TextView optionThreeLabel;
	private JazzyListView itemList;
	private TextView statusLabel;
	
	/**
	 * onActivityResult switches on the literal 101 rather than on this field, so the two must be
	 * kept equal.
	 */
	public final int requestCode = 101;
	private String pickedFileName = "";
	String pickedPath = "";
	/**
	 * These paths start empty: prepareStorage fills the storage paths, onActivityResult sets
	 * pickedPath, and CopyClickListener sets downloadPath before a copy.
	 */
	String rootDirectory = "";
	String workDirectory = "";
	String bundledFilePath = "";
	String extractedFilePath = "";
	String downloadedFilePath = "";
	String flashTargetPath = "";
	String downloadPath = "";
	
	/**
	 * Set in onActivityResult to 100 for picked files above 1,024,000 bytes and to 6 otherwise; it
	 * stays 0 until a file is picked.
	 */
	double chunkSize = 0;
	/**
	 * Raw list of HashMaps backing the ItemAdapter; each run of setupLayout appends eleven rows.
	 */
	ArrayList items = new ArrayList();
	
	Intent pickIntent = new Intent(StringDecoder.decode(""));
	private ActivityState pickerHelper;
Intent	resultIntent = new Intent();
	private FlashCallback progressHelper;
	
	/**
	 * Must run after setContentView, because every findViewById resolves against the flash layout;
	 * it also configures the picker intent and the icon's click listener.
	 */
	private void bindViews(Bundle _state) {
		rootLayout = findViewById(R.id.linear1);
		infoLayout = findViewById(R.id.linear9);
		infoTitle = findViewById(R.id.textview1);
		
		pickLayout = findViewById(R.id.linear2);
		pickTitle = findViewById(R.id.textview2);
		
		topLayout = findViewById(R.id.linear3);
		sideLayout = findViewById(R.id.linear10);
		sideLabel = findViewById(R.id.textview7);
		footerLayout = findViewById(R.id.linear11);
		iconView = findViewById(R.id.imageview1);
		fileInfoView = findViewById(R.id.textview3);
		leftLayout = findViewById(R.id.linear5);
		optionOneLayout = findViewById(R.id.linear6);
		optionTwoLayout = findViewById(R.id.linear7);
		optionThreeLayout = findViewById(R.id.linear8);
		optionOneLabel = findViewById(R.id.textview4);
		optionTwoLabel = findViewById(R.id.textview5);
		optionThreeLabel = findViewById(R.id.textview6);
		itemList = findViewById(R.id.listview1);
		statusLabel = findViewById(R.id.textview8);
		
		
		pickIntent.setType(StringDecoder.decode(""));
		pickIntent.putExtra(StringDecoder.decode(""), true);
		pickerHelper = new ActivityState(this);
		
		iconView.setOnClickListener(new FeedbackDialogListener(this));
		progressHelper = new FlashActivityHolder(this);
	}
	
	/**
	 * Runs prepareStorage before anything else, then styles the panels, wires their listeners,
	 * fills the list and shows an intro dialog.
	 */
	private void setupLayout() {
		prepareStorage();
		
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(-9667962); // Changes this drawbale to use a single color instead of a gradient
		// Each panel gets its own drawable instance; the outer panels use corner radius 20 and the
		// three option panels and the info panel use 10.
		gd.setStroke(5, -2366229);
		gd.setCornerRadii(new float[]{20,20,20,20,20,20,20,20});
		topLayout.setBackground(gd);
		topLayout.setElevation(2);
		
		GradientDrawable gd1 = new GradientDrawable();
		gd1.setColor(-9667962); // Changes this drawbale to use a single color instead of a gradient
		gd1.setStroke(5, -2366229);
		gd1.setCornerRadii(new float[]{20,20,20,20,20,20,20,20});
		pickLayout.setBackground(gd1);
		pickLayout.setElevation(2);
		
		GradientDrawable gd2 = new GradientDrawable();
		gd2.setColor(-9667962); // Changes this drawbale to use a single color instead of a gradient
		gd2.setStroke(5, -2366229);
		gd2.setCornerRadii(new float[]{10,10,10,10,10,10,10,10});
		optionOneLayout.setBackground(gd2);
		optionOneLayout.setElevation(2);
		
		GradientDrawable gd3 = new GradientDrawable();
		gd3.setColor(-9667962); // Changes this drawbale to use a single color instead of a gradient
		gd3.setStroke(5, -2366229);
		gd3.setCornerRadii(new float[]{10,10,10,10,10,10,10,10});
		optionTwoLayout.setBackground(gd3);
		optionTwoLayout.setElevation(2);
		
		GradientDrawable gd4 = new GradientDrawable();
		gd4.setColor(-9667962); // Changes this drawbale to use a single color instead of a gradient
		gd4.setStroke(5, -2366229);
		gd4.setCornerRadii(new float[]{10,10,10,10,10,10,10,10});
		optionThreeLayout.setBackground(gd4);
		optionThreeLayout.setElevation(2);
		
		GradientDrawable gd5 = new GradientDrawable();
		gd5.setColor(-9667962); // Changes this drawbale to use a single color instead of a gradient
		gd5.setStroke(5, -2366229);
		gd5.setCornerRadii(new float[]{10,10,10,10,10,10,10,10});
		infoLayout.setBackground(gd5);
		infoLayout.setElevation(2);
		
		// PushDownAnim scales each option panel while pressed and forwards the tap to that panel's
		// own listener, each built with this activity.
		PushDownAnim.setPushDownAnimTo(optionOneLayout).setScale(1, 8).setOnClickListener(new PickFileClickListener(this));
		PushDownAnim.setPushDownAnimTo(optionTwoLayout).setScale(1, 8).setOnClickListener(new CopyStartClickListener(this));
		PushDownAnim.setPushDownAnimTo(optionThreeLayout).setScale(1, 8).setOnClickListener(new ValidatedCopyClickListener(this));
		
		rootDirectory = FileUtils.getExternalStoragePath().concat(StringDecoder.decode(""));
		
		// Eleven rows, each a map holding the same single entry.
		for (int i = 0; i < 11; i++) {
			HashMap item = new HashMap();
			item.put(StringDecoder.decode(""), StringDecoder.decode(""));
			items.add(item);
		}
		itemList.setAdapter(new ItemAdapter(this, items));
		((BaseAdapter) itemList.getAdapter()).notifyDataSetChanged();
		
		itemList.setTransitionEffect(new WaveEffect());
		itemList.setVerticalScrollBarEnabled(false);
		
		new iOSDialogBuilder(FlashActivity.this)
		.setTitle(StringDecoder.decode(""))
		.setSubtitle(StringDecoder.decode(""))
		.setPositiveListener(StringDecoder.decode(""), new DismissClickListener(this))
		.build().show();
		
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
				// On API 23 and later, this flag makes the status-bar icons dark so they remain
				// visible over a light background.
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
			if (Build.VERSION.SDK_INT >= 23) {
				android.view.View i = getWindow().getDecorView();
				int flags = i.getSystemUiVisibility();
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				i.setSystemUiVisibility(flags);
			}
		}
		
	}
	
	/**
	 * Returns true when either a hardware Back or a hardware Home key is missing. Example: Back
	 * present and Home absent gives !(true && false) = true.
	 */
	public boolean hasOnScreenNavigation() {
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        return !(hasBackKey && hasHomeKey);
	}
	
	/**
	 * Derives the three storage paths, then returns at once if extractedFilePath already exists.
	 * Otherwise it creates the work directory and either copies the bundled file, when its length
	 * is exactly 483322, or starts a DownloadTask.
	 */
	public void prepareStorage() {
		workDirectory = FileUtils.getExternalStoragePath().concat(StringDecoder.decode(""));
		bundledFilePath = FileUtils.getExternalStoragePath().concat(StringDecoder.decode(""));
		extractedFilePath = workDirectory.concat(StringDecoder.decode(""));
		final File source = new File(bundledFilePath);
		// Copy the bundled file into the work directory unless it is already there
		if (!FileUtils.fileExists(extractedFilePath)) {
			FileUtils.createDirectory(workDirectory);
			// File.length returns 0 for a missing file, so a missing bundled file takes the
			// download branch.
			if (source.length() == 483322) {
				try {
					// A failed copy is swallowed, and the toast below is still shown.
					FileUtils.copyFile(bundledFilePath, extractedFilePath);
				}
				catch (Exception ex) {
					
				}
				ToastUtils.showToast(getApplicationContext(), StringDecoder.decode(""));
				
			}
			else {
				DownloadTask dlTask = new DownloadTask(this);
				dlTask.execute(StringDecoder.decode(""));
			}
		}
		
	}
	
	/**
	 * Bottom toast styled with the same fill and stroke colours as the panel drawables.
	 */
	public void showToast() {
		ToastUtils.showStyledToast(getApplicationContext(),
			StringDecoder.decode(""),
			-9667962,
			12,
			-2366229,
			15, ToastUtils.POSITION_BOTTOM);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 101 is handled; any other result is ignored after the superclass call.
		switch (requestCode) {
			case 101:
			if (resultCode == RESULT_OK) {
				final ArrayList picks = new ArrayList();
				if (data != null) {
					// A multiple selection arrives as ClipData and a single one through getData;
					// either way, each URI is turned into a file path by FileUtils.getPath.
					if (data.getClipData() != null) {
						int count = data.getClipData().getItemCount();
						int currentItem = 0;
						while (currentItem < count) {
							ClipData.Item item = data.getClipData().getItemAt(currentItem);
							Uri path = item.getUri();
							picks.add(com.fenratec.iflash.FileUtils.getPath(this.getApplicationContext(), path));
							currentItem = currentItem + 1;
						}
					}
					else {
						Uri path = data.getData();
						picks.add(com.fenratec.iflash.FileUtils.getPath(this.getApplicationContext(), path));
					}
					
				}
				// Only the first picked path is examined, and it is kept only when its last
				// segment ends with the required suffix.
				if (Uri.parse((String) picks.get(0)).getLastPathSegment().endsWith(StringDecoder.decode(""))) {
					pickedFileName = Uri.parse((String) picks.get(0)).getLastPathSegment();
					pickedPath = (String) picks.get(0);
					File source = new File(pickedPath);
					// The size is shown in thousands of bytes by integer division: a 483322-byte
					// file shows as 483.
					fileInfoView.setText(StringDecoder.decode("") + pickedFileName + StringDecoder.decode("") + String.valueOf(source.length() / 1000));
					if (source.length() > 1024000) {
						chunkSize = 100;
					}
					else {
						chunkSize = 6;
					}
				}
			}
			break;
			default:
		}
	}
	
	@Override
	protected void onCreate(Bundle _state) {
		super.onCreate(_state);
		setContentView(R.layout.flash);
		bindViews(_state);
		
		// On API 23 and later both permissions must already be granted; otherwise they are
		// requested with code 1000, and setupLayout waits for the result.
		if (Build.VERSION.SDK_INT >= 23) {
			if ((checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_DENIED) && (checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_DENIED)) {
				setupLayout();
			}
			else {
				requestPermissions(new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, 1000);
			}
		}
		else {
			setupLayout();
		}
		
		
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A denial, or a result with other than two entries, leaves the screen without storage
		// setup, listeners or list.
		if (requestCode == 1000 && grantResults.length == 2 && (grantResults[0] != PackageManager.PERMISSION_DENIED) && (grantResults[1] != PackageManager.PERMISSION_DENIED)) {
			setupLayout();
		}
	}
	
}
