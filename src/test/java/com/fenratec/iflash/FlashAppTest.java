/*
 * Drives the app under Robolectric: the splash timer, the crash handler and debug screen, the
 * flash screen's options, its eleven variants' copy chains, the download task and
 * FileUtils.getPath. Most tests start from flashScreen, and file writes patterned temp files so
 * that copies can be compared byte for byte. Work done on other threads reaches the main looper
 * only when a test idles it, which idleUntil does by polling. A static block routes the test's
 * local URL protocol to the HTTP server that serve starts.
 */
package com.fenratec.iflash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.cyberalpha.darkIOS.iOSDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashAppTest {

	/**
	 * A fresh folder per test, removed after it, holds every file and work folder the tests make.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Creates the flash screen and answers its permission request (code 1000) with two grants, 0
	 * being PERMISSION_GRANTED; that answer is what makes the start dialog appear.
	 */
	private static FlashActivity flashScreen() {
		FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).create().get();
		activity.onRequestPermissionsResult(1000, new String[]{"", ""}, new int[]{0, 0});
		return activity;
	}

	/**
	 * Writes size bytes where byte i is (i*7+3) cut to a byte, so byte 37 is 262 mod 256 = 6; the
	 * varied pattern exposes an offset or a short copy.
	 */
	private File file(String name, int size) throws Exception {
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++) {
			data[i] = (byte) (i * 7 + 3);
		}
		File file = temp.newFile(name);
		Files.write(file.toPath(), data);
		return file;
	}

	// Runs the main looper until the condition holds, as threads post to it
	private static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
		// Up to 500 rounds 10 ms apart, about 5 s in all; sleeping before each idle gives the
		// worker thread time to post.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * A progress dialog set up like ValidatedCopyClickListener's, with range 0 to 100 and no auto
	 * dismiss, so only a chain's own posts close it.
	 */
	private static KProgressHUD shownHud(Activity activity) {
		KProgressHUD hud = new KProgressHUD(activity);
		hud.setAutoDismiss(false);
		hud.setMaxProgress(100);
		hud.show();
		return hud;
	}

	@Test
	public void splashStartsTheFlashScreenAfterItsTimer() throws Exception {
		// setup() runs create, start and resume; the timer task then posts to the main looper,
		// which idleUntil runs until the splash finishes itself.
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(FlashActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void crashHandlerShowsTheTraceAndHandsTheExceptionOn() {
		SketchApplication app = (SketchApplication) RuntimeEnvironment.getApplication();
		List<Throwable> handedOn = new ArrayList<>();
		// Stands in for the handler that CrashHandler hands on to, so the test process keeps
		// running and the handed-on throwable can be checked.
		app.defaultHandler = (thread, throwable) -> handedOn.add(throwable);
		IllegalStateException crash = new IllegalStateException("boom");

		// The application's default handler is its CrashHandler, so this call acts as an uncaught
		// crash on this thread.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

		assertEquals(1, handedOn.size());
		assertSame(crash, handedOn.get(0));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, intent).create().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("java.lang.IllegalStateException: boom", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(debug.isFinishing());
	}

	@Test
	public void debugScreenLabelsAKnownMarkerOnTheFirstLine() {
		Intent intent = new Intent().putExtra("", "java.io.IOException: disk full\n\tat a.b(c.java:1)");
		org.robolectric.android.controller.ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class, intent);
		// These are set before create because the screen reads them while it is created, and
		// markers pair with labels by index. The first line starts with markers[1], so labels[1]
		// replaces it, giving "Storage: disk full".
		controller.get().markers = new String[]{"java.lang.IllegalStateException: ", "java.io.IOException: ", "x", "y", "z"};
		controller.get().labels = new String[]{"State: ", "Storage: ", "", "", ""};
		controller.create();
		assertEquals("Storage: disk full", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// No known marker: the whole trace is shown
		controller = Robolectric.buildActivity(DebugActivity.class, intent);
		controller.get().markers = new String[]{"<1>", "<2>", "<3>", "<4>", "<5>"};
		controller.create();
		assertEquals("java.io.IOException: disk full\n\tat a.b(c.java:1)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void flashScreenShowsItsStartDialogAndElevenItems() {
		FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).create().get();
		assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
		// A denial (-1 is PERMISSION_DENIED) leaves the screen without a dialog.
		activity.onRequestPermissionsResult(1000, new String[]{"", ""}, new int[]{-1, -1});
		assertNull(ShadowDialog.getLatestDialog());

		activity.onRequestPermissionsResult(1000, new String[]{"", ""}, new int[]{0, 0});

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof iOSDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(android.R.id.button1).performClick();
		assertFalse(dialog.isShowing());
		// Eleven entries, one for each copy chain that copyChains builds.
		assertEquals(11, ((android.widget.ListView) activity.findViewById(R.id.listview1)).getAdapter().getCount());
	}

	@Test
	public void optionOnePicksAFileAndShowsItsNameAndSize() throws Exception {
		FlashActivity activity = flashScreen();
		// linear6 is option one: it starts the picker intent for a result under code 101.
		activity.findViewById(R.id.linear6).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, request.requestCode);
		assertSame(activity.pickIntent, request.intent);

		File small = file("small.img", 2500);
		shadowOf(activity).receiveResult(activity.pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(small)));
		assertEquals(small.getPath(), activity.pickedPath);
		assertEquals("small.img2", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
		// A 2500-byte file gives a label ending in 2 and a chunk size of 6.
		assertEquals(6, activity.chunkSize, 0);

		File large = file("large.img", 1024001);
		shadowOf(activity).receiveResult(activity.pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(large)));
		assertEquals("large.img1024", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
		// At 1024001 bytes the figure is 1024 and the chunk size is 100, so chunks grow with the
		// file.
		assertEquals(100, activity.chunkSize, 0);
	}

	@Test
	public void optionTwoRestoresTheBackupOverTheTarget() throws Exception {
		FlashActivity activity = flashScreen();
		File backup = file("backup.img", 300);
		File target = file("target.img", 10);
		activity.extractedFilePath = backup.getPath();
		activity.bundledFilePath = target.getPath();
		int toasts = ShadowToast.shownToastCount();

		activity.findViewById(R.id.linear7).performClick();

		// Equal bytes show that the 300-byte backup replaced the 10-byte target whole, not just
		// its first 10 bytes.
		assertArrayEquals(Files.readAllBytes(backup.toPath()), Files.readAllBytes(target.toPath()));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		// No backup: nothing is said to be restored
		activity.extractedFilePath = new File(temp.getRoot(), "none.img").getPath();
		// copyFile throws on the missing source before the toast, and CopyStartClickListener
		// swallows the exception, so the count stays the same.
		activity.findViewById(R.id.linear7).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void optionThreeFlashesThePickedFileOrAsksForOne() throws Exception {
		FlashActivity activity = flashScreen();
		File target = file("target.img", 10);
		activity.bundledFilePath = target.getPath();
		int toasts = ShadowToast.shownToastCount();

		// With no picked file there, option three only shows a toast and leaves the 10-byte target
		// alone.
		activity.findViewById(R.id.linear8).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(10, target.length());

		File picked = file("picked.img", 600);
		activity.pickedPath = picked.getPath();
		// 600 bytes in chunks of 6 make 100 reads, so there are 100 progress posts, the last one
		// at 100.
		activity.chunkSize = 6;
		((TextView) activity.findViewById(R.id.textview3)).setText("picked.img0");
		// The dialog shows at once while the copy runs on a worker thread, so the looper is idled
		// until posted work closes the dialog.
		activity.findViewById(R.id.linear8).performClick();
		KProgressHUD hud = (KProgressHUD) ShadowDialog.getLatestDialog();
		assertTrue(hud.isShowing());
		idleUntil(() -> !hud.isShowing());

		assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(target.toPath()));
		assertEquals("", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
		assertEquals(toasts + 2, ShadowToast.shownToastCount());

		// A target that can't be written: the dialog closes and the user is told
		activity.bundledFilePath = temp.newFolder("locked").getPath();
		// A directory can't be opened for writing, so the copy task posts CopyFailure, which
		// closes this dialog and shows a third toast.
		activity.findViewById(R.id.linear8).performClick();
		KProgressHUD failed = (KProgressHUD) ShadowDialog.getLatestDialog();
		idleUntil(() -> !failed.isShowing());
		assertEquals(toasts + 3, ShadowToast.shownToastCount());
	}

	// Files of this process that are open below the folder
	private static int openFilesUnder(File folder) throws Exception {
		int open = 0;
		// Each entry in /proc/self/fd, a Linux-only view, is a link to something this process has
		// open.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// The check compares against the canonical folder because the links hold resolved
				// paths; an entry that closes between listing and reading throws and is skipped.
				open += Files.readSymbolicLink(fd.toPath()).startsWith(folder.getCanonicalFile().toPath()) ? 1 : 0;
			} catch (java.io.IOException closed) {
			}
		}
		return open;
	}

	/**
	 * Builds one copy runnable per listed variant, each with its own click listener and huds[i]
	 * for chain i, all sharing one handler.
	 */
	private static Runnable[] copyChains(ItemAdapter adapter, Handler handler, List<KProgressHUD> huds) {
		return new Runnable[]{
			new CopyTask(new CopyItemClickListener(adapter), handler, huds.get(0)),
			new CopyTask2(new CopyItemClickListener2(adapter), handler, huds.get(1)),
			new CopyFileRunnable(new DownloadClickListener2(adapter), handler, huds.get(2)),
			new CopyWorker(new CopyClickListener(adapter), handler, huds.get(3)),
			new CopyWorkerB(new DownloadClickListener(adapter), handler, huds.get(4)),
			new CopyWorkerC(new DownloadClickListenerB(adapter), handler, huds.get(5)),
			new CopyWorkerD(new DownloadClickListenerC(adapter), handler, huds.get(6)),
			new CopyWorkerE(new DownloadClickListenerD(adapter), handler, huds.get(7)),
			new CopyWorkerF(new DownloadClickListenerE(adapter), handler, huds.get(8)),
			new CopyWorkerG(new DownloadClickListenerF(adapter), handler, huds.get(9)),
			new CopyProgressRunnable(new CopyItemClickListener3(adapter), handler, huds.get(10)),
		};
	}

	@Test
	public void eachListedVariantsCopyChainFlashesItOverTheTarget() throws Exception {
		FlashActivity activity = flashScreen();
		// The listeners reach the screen through an adapter over its own items.
		ItemAdapter adapter = new ItemAdapter(activity, activity.items);
		// Runs each update as it is posted, as a main thread that keeps up with the copy would
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public boolean sendMessageAtTime(android.os.Message message, long uptimeMillis) {
				// Runs the posted runnable on the calling thread at once, so when run() returns
				// every update has already happened, in order.
				dispatchMessage(message);
				return true;
			}
		};
		// 4800 bytes: the last chunk but one is past 99.5 %, which must not count as done
		File variant = file("variant.img", 4800);
		// The first 11 dialogs are for the successful runs and the last 11 for the failing ones,
		// so each run's closing is checked on its own.
		List<KProgressHUD> huds = new ArrayList<>();
		for (int i = 0; i < 22; i++) {
			huds.add(shownHud(activity));
		}
		Runnable[] chains = copyChains(adapter, handler, huds.subList(0, 11));
		// A second set of chains for the failures, so that each failure closes a dialog the
		// success did not already close.
		Runnable[] failing = copyChains(adapter, handler, huds.subList(11, 22));
		for (int i = 0; i < chains.length; i++) {
			File target = file("target" + i + ".img", 5);
			// Each chain copies downloadPath over bundledFilePath, and the 5-byte target shows
			// whether the copy replaced it whole.
			activity.bundledFilePath = target.getPath();
			activity.downloadPath = variant.getPath();
			int toasts = ShadowToast.shownToastCount();

			// Called on the test thread; through the handler above, the chain's updates and final
			// close happen during this call, and idle() then runs anything queued after.
			chains[i].run();
			shadowOf(Looper.getMainLooper()).idle();

			assertArrayEquals("chain " + i, Files.readAllBytes(variant.toPath()), Files.readAllBytes(target.toPath()));
			assertFalse("chain " + i, huds.get(i).isShowing());
			assertEquals("chain " + i, toasts + 1, ShadowToast.shownToastCount());

			// A missing variant: the dialog closes and the user is told why
			activity.downloadPath = new File(temp.getRoot(), "missing.img").getPath();
			failing[i].run();
			shadowOf(Looper.getMainLooper()).idle();

			assertFalse("chain " + i, huds.get(11 + i).isShowing());
			assertEquals("chain " + i, toasts + 2, ShadowToast.shownToastCount());
			// The shown text names the missing file, because a FileNotFoundException's message
			// carries the path.
			assertTrue("chain " + i, ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("missing.img"));
		}
		// No chain, whether it succeeds or fails, leaves the variant or a target open.
		assertEquals(0, openFilesUnder(temp.getRoot()));
	}

	// The request method's name is hidden, so it is empty at run time and HttpURLConnection refuses it. URLs of the
	// test's own "local" protocol take the request as a GET and pass it to the HTTP server that the test started.
	static class LocalConnection extends java.net.HttpURLConnection {
		/**
		 * The real HTTP connection, made only in connect(); the methods below forward to it, so
		 * they need connect() to have run first.
		 */
		private java.net.HttpURLConnection http;

		LocalConnection(java.net.URL url) {
			super(url);
		}

		/**
		 * Accepts any name by ignoring it, and the forwarded connection keeps its own default
		 * method.
		 */
		@Override
		public void setRequestMethod(String name) {
		}

		@Override
		public void connect() throws java.io.IOException {
			// Keeps the same host, port and getFile() (path plus query) but uses http, so the
			// request reaches the server that serve() started.
			http = (java.net.HttpURLConnection) new java.net.URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
			http.connect();
		}

		@Override
		public int getResponseCode() throws java.io.IOException {
			return http.getResponseCode();
		}

		@Override
		public int getContentLength() {
			return http.getContentLength();
		}

		@Override
		public java.io.InputStream getInputStream() throws java.io.IOException {
			return http.getInputStream();
		}

		@Override
		public void disconnect() {
			http.disconnect();
		}

		@Override
		public boolean usingProxy() {
			return false;
		}
	}

	static {
		try {
			// Protocols other than local get null, so Java's own handlers serve them. URL takes
			// one factory per JVM and throws an Error on any later call, which is ignored so the
			// first factory stays.
			java.net.URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("local") ? null : new java.net.URLStreamHandler() {
				@Override
				protected java.net.URLConnection openConnection(java.net.URL url) {
					return new LocalConnection(url);
				}
			});
		} catch (Error alreadySet) {
		}
	}

	private static HttpServer serve(int status, byte[] body) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of -1 tells HttpServer there is no body, which the empty 404 uses; any
			// other length is declared exactly, since 0 would mean chunked.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	@Test
	public void downloadTaskDownloadsAVariantAndFlashesIt() throws Exception {
		FlashActivity activity = flashScreen();
		byte[] body = Files.readAllBytes(file("served.img", 50000).toPath());
		File target = file("target.img", 5);
		// The download lands in workDirectory under the URL's last segment, which is where the
		// check at the end reads it.
		activity.workDirectory = temp.newFolder("work").getPath() + "/";
		activity.bundledFilePath = target.getPath();
		int toasts = ShadowToast.shownToastCount();
		HttpServer server = serve(200, body);
		try {
			DownloadTask task = new DownloadTask(activity);
			task.execute("local://127.0.0.1:" + server.getAddress().getPort() + "/variant.img");
			KProgressHUD hud = (KProgressHUD) ShadowDialog.getLatestDialog();
			assertTrue(hud.isShowing());
			assertEquals("", task.get(10, TimeUnit.SECONDS));
			// The toast comes from work posted after the background part finishes, so the looper
			// is idled until the toast appears.
			idleUntil(() -> ShadowToast.shownToastCount() > toasts);
			assertFalse(hud.isShowing());
		} finally {
			server.stop(0);
		}
		assertArrayEquals(body, Files.readAllBytes(new File(activity.workDirectory, "variant.img").toPath()));
		assertArrayEquals(body, Files.readAllBytes(target.toPath()));
	}

	@Test
	public void downloadTaskAnswersAnHttpErrorWithItsErrorMessageAndWritesNothing() throws Exception {
		FlashActivity activity = flashScreen();
		File work = temp.newFolder("work");
		activity.workDirectory = work.getPath() + "/";
		File target = file("target.img", 5);
		activity.bundledFilePath = target.getPath();
		HttpServer server = serve(404, new byte[0]);
		try {
			DownloadTask task = new DownloadTask(activity);
			task.execute("local://127.0.0.1:" + server.getAddress().getPort() + "/missing.img");
			KProgressHUD hud = (KProgressHUD) ShadowDialog.getLatestDialog();
			assertEquals(unnamed.StringDecoder.decode(""), task.get(10, TimeUnit.SECONDS));
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(hud.isShowing());
		} finally {
			server.stop(0);
		}
		// Nothing is written on an error: the work folder stays empty and the target keeps its 5
		// bytes.
		assertEquals(0, work.list().length);
		assertEquals(5, target.length());
	}

	@Test
	public void downloadTaskThatBreaksOffFlashesNothingAndSaysWhy() throws Exception {
		FlashActivity activity = flashScreen();
		File work = temp.newFolder("work");
		activity.workDirectory = work.getPath() + "/";
		File target = file("target.img", 5);
		activity.bundledFilePath = target.getPath();
		File part = new File(work, "variant.img");
		int toasts = ShadowToast.shownToastCount();
		// A raw loopback socket with backlog 1 lets the test send less body than it declares,
		// which HttpServer would not do.
		try (java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			// The server promises 50000 bytes, sends 20000, and resets the connection once the download has begun
			new Thread(() -> {
				try (java.net.Socket client = server.accept()) {
					java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(client.getInputStream()));
					while (!request.readLine().isEmpty()) {
					}
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 50000\r\n\r\n".getBytes());
					client.getOutputStream().write(new byte[20000]);
					// Waits up to about 5 s for the partial file to appear, so that the reset
					// lands mid-download.
					for (int i = 0; i < 500 && part.length() == 0; i++) {
						Thread.sleep(10);
					}
					// Lingering with a zero timeout makes close send a TCP reset, so the reader
					// sees an error rather than an early end of stream.
					client.setSoLinger(true, 0);
				} catch (Exception e) {
				}
			}).start();
			DownloadTask task = new DownloadTask(activity);
			task.execute("local://127.0.0.1:" + server.getLocalPort() + "/variant.img");
			KProgressHUD hud = (KProgressHUD) ShadowDialog.getLatestDialog();
			String answer = (String) task.get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();

			assertNotEquals("", answer);
			assertFalse(hud.isShowing());
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(answer, ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		}
		assertFalse(part.exists());
		assertEquals(5, target.length());
	}

	@Test
	public void theIconShowsTheFeedbackDialogAndItsButtonClosesIt() {
		FlashActivity activity = flashScreen();
		Dialog start = ShadowDialog.getLatestDialog();
		// imageview1 opens the feedback dialog, a new iOS-style dialog distinct from the start
		// dialog that flashScreen left showing.
		activity.findViewById(R.id.imageview1).performClick();
		Dialog feedback = ShadowDialog.getLatestDialog();
		assertNotEquals(start, feedback);
		assertTrue(feedback instanceof iOSDialog);
		assertTrue(feedback.isShowing());
		// Its only button carries DismissClickListener, which closes it.
		feedback.findViewById(android.R.id.button1).performClick();
		assertFalse(feedback.isShowing());
	}

	/**
	 * Answers every query with one row, /sdcard/Download/ plus the Uri's last segment, under the
	 * asked-for columns; getPath asks only for DATA, so that value fills it. The other operations
	 * do nothing.
	 */
	public static class DataProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[]{"/sdcard/Download/" + uri.getLastPathSegment()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void getPathReadsFileAndContentUris() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// Uri.fromFile encodes the space and getPath decodes it, so the path comes back exactly as
		// given.
		assertEquals("/sdcard/a b.img", FileUtils.getPath(context, Uri.fromFile(new File("/sdcard/a b.img"))));
		Robolectric.setupContentProvider(DataProvider.class, "picks");
		// c.img is the last segment, so the provider's row is /sdcard/Download/c.img.
		assertEquals("/sdcard/Download/c.img", FileUtils.getPath(context, Uri.parse("content://picks/files/c.img")));
	}
}
