/*
 * Tests the shared base activity under Robolectric with ad SDK stubs that never have an ad. Each
 * ad request therefore shows up only as a failure: a log line under Debug.TAG for Chartboost, a
 * listener call for AdMob. Static helpers here launch the launcher activity, open its menu, drain
 * AsyncTasks and advance the main looper's clock, and the more-apps tests reuse them.
 */
package com.go.hd.anime.wallpaper.theme.acv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;

import com.go.hd.anime.wallpaper.theme.Debug;
import com.go.hd.anime.wallpaper.theme.MyDatas;
import com.go.hd.anime.wallpaper.theme.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AcvBaseTest {
	/**
	 * Message prefixes logged once for each failed Chartboost load, counted by logged.
	 */
	static final String INTERSTITIAL_FAILED = "DID FAIL TO LOAD INTERSTITIAL";
	static final String VIDEO_FAILED = "DID FAIL TO LOAD REWARDED VIDEO";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * These statics can carry over between tests, so each test starts with no ad shown yet, AdMob
	 * off, full ads allowed and the banner flag unset.
	 */
	@Before
	public void resetStatics() {
		AcvBase.fullADHasShowed = false;
		AcvBase.videoADHasShowed = false;
		AcvBase.isShowAdmobAD = false;
		AcvBase.toShowFullAd = true;
		MyDatas.isShowOtherAD = null;
	}

	/** Starts the manifest's MAIN/LAUNCHER activity as the launcher does: created, started, resumed. */
	static AcvBase launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Resolving through the package manager follows the manifest, so the test breaks if the
		// launcher entry changes or stops extending AcvBase.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		AcvBase started = (AcvBase) Robolectric.buildActivity(activity, intent).setup().get();
		// Runs startup posts that are already due; delayed retries wait until idleFor moves the
		// clock.
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	/**
	 * Opening the menu makes Robolectric build it, and the shadow then returns it for lookups and
	 * actions.
	 */
	static Menu optionsMenu(Activity activity) {
		activity.openOptionsMenu();
		return shadowOf(activity).getOptionsMenu();
	}

	/** Waits for the AsyncTasks started so far, then runs their onPostExecute. */
	static void finishTasks() throws Exception {
		// The serial executor runs tasks in order, so when this marker counts down, every task
		// queued earlier has finished doInBackground. The idle then delivers their onPostExecute,
		// and the ten-second bound fails the test instead of hanging it.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		// Moves the main looper's clock forward and runs each post that falls due within the span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int logged(String prefix) {
		// Counts messages under Debug.TAG that start with the prefix, so the count grows as a test
		// advances time.
		return (int) ShadowLog.getLogsForTag(Debug.TAG).stream().filter(item -> item.msg.startsWith(prefix)).count();
	}

	@Test
	public void startCreatesStartsAndResumesTheLauncherActivity() throws Exception {
		AcvBase activity = launch();

		assertTrue(activity.isResumed());
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.screenWidth);
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.screenHeight);
		// The Chartboost session runs with the delegate: the first interstitial was asked for.
		assertEquals(1, logged(INTERSTITIAL_FAILED));
		// With AdMob off from the reset, no interstitial is created.
		assertNull(activity.itAd);
	}

	@Test
	public void optionsMenuHoldsClearCacheAndMoreApps() throws Exception {
		Menu menu = optionsMenu(launch());

		assertEquals("Clear cache", menu.findItem(R.id.clear).getTitle().toString());
		assertEquals("More apps", menu.findItem(R.id.more_apps).getTitle().toString());
	}

	@Test
	public void clearCacheEmptiesTheCacheFolderAndMakesItAgain() throws Exception {
		File cache = new File(AcvBase.CACHE_DIR + AcvBase.PACKAGE_NAME);
		new File(cache, "thumbs").mkdirs();
		Files.write(new File(cache, "a.jpg").toPath(), new byte[] { 1 });
		Files.write(new File(cache, "thumbs/b.jpg").toPath(), new byte[] { 2 });
		AcvBase activity = launch();

		optionsMenu(activity).performIdentifierAction(R.id.clear, 0);
		// The dialog is found by its id while the delete is still running in its task.
		ProgressDialog dialog = (ProgressDialog) shadowOf(activity).getDialogById(AcvBase.BASE_DIALOG_CLEARING);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.clearCache), shadowOf(dialog).getMessage().toString());
		finishTasks();
		assertNull(shadowOf(activity).getDialogById(AcvBase.BASE_DIALOG_CLEARING));
		// An empty array rather than null shows the folder still exists after clearing.
		assertArrayEquals(new String[0], cache.list());

		cache.delete();
		optionsMenu(activity).performIdentifierAction(R.id.clear, 0);
		finishTasks();
		assertTrue(cache.isDirectory());
	}

	@Test
	public void chartboostRetriesFailedLoadsAndWaitsAfterADisplay() throws Exception {
		AcvBase activity = launch();
		assertEquals(1, logged(INTERSTITIAL_FAILED));
		assertEquals(0, logged(VIDEO_FAILED));

		// Failed interstitials retry every 30 s: still one at 29 s, two at 30 s and three at 60 s,
		// by which time one rewarded video has also failed.
		idleFor(29_000);
		assertEquals(1, logged(INTERSTITIAL_FAILED));
		idleFor(1_000);
		assertEquals(2, logged(INTERSTITIAL_FAILED));
		idleFor(30_000);
		assertEquals(3, logged(INTERSTITIAL_FAILED));
		assertEquals(1, logged(VIDEO_FAILED));

		// Drops the queued retries so only the waits started by the display callbacks remain.
		activity.mHandler.removeCallbacksAndMessages(null);
		activity.delegate.didDisplayInterstitial("Leaderboard");
		activity.delegate.didDisplayRewardedVideo("Achievements");
		// A display delays the next request by 180 s: none at 179 s, then one interstitial and one
		// video at 180 s.
		idleFor(179_000);
		assertEquals(3, logged(INTERSTITIAL_FAILED));
		assertEquals(1, logged(VIDEO_FAILED));
		idleFor(1_000);
		assertEquals(4, logged(INTERSTITIAL_FAILED));
		assertEquals(2, logged(VIDEO_FAILED));
	}

	@Test
	public void backFinishesWhenNoInterstitialIsOpen() throws Exception {
		AcvBase activity = launch();

		activity.onBackPressed();

		assertTrue(activity.isFinishing());
	}

	@Test
	public void admobReloadsAfterAFailureAndShowsALoadedAd() throws Exception {
		// Set before launch, since the activity checks it at startup to create itAd.
		AcvBase.isShowAdmobAD = true;
		AcvBase activity = launch();
		int[] failures = { 0 };
		activity.itAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				failures[0]++;
			}
		});
		// The replaced listener sees the retried load fail 30 s after startup, not before.
		idleFor(29_000);
		assertEquals(0, failures[0]);
		idleFor(1_000);
		assertEquals(1, failures[0]);

		LoadedAd ad = new LoadedAd(activity);
		AcvBase.MyAdmobFullListener listener = activity.new MyAdmobFullListener(ad, activity.admobRequest);
		// onAdLoaded shows the ad only while toShowFullAd is true, and a show queues the next load
		// 180 s later.
		AcvBase.toShowFullAd = false;
		listener.onAdLoaded();
		assertEquals(0, ad.shown);
		AcvBase.toShowFullAd = true;
		listener.onAdLoaded();
		assertEquals(1, ad.shown);
		idleFor(179_000);
		assertEquals(0, ad.loads);
		idleFor(1_000);
		assertEquals(1, ad.loads);

		listener.onAdLoaded();
		// onDestroy drops the load queued by this show, so the count stays at one.
		activity.onDestroy();
		idleFor(180_000);
		assertEquals(1, ad.loads);
	}

	/**
	 * Always reports loaded and only counts show and load calls, so a test can see what the
	 * listener does with a ready ad.
	 */
	static class LoadedAd extends InterstitialAd {
		int shown, loads;

		LoadedAd(Activity activity) {
			super(activity);
		}

		@Override
		public boolean isLoaded() {
			return true;
		}

		@Override
		public void show() {
			shown++;
		}

		@Override
		public void loadAd(com.google.android.gms.ads.AdRequest request) {
			loads++;
		}
	}

	@Test
	public void delAllFileIsTrueOnlyWhenItMetASubfolder() throws Exception {
		File root = tmp.getRoot();
		// Gives false for a missing path and for a plain file.
		assertFalse(AcvBase.delAllFile(new File(root, "missing").getPath()));
		File plain = new File(root, "plain");
		Files.write(plain.toPath(), new byte[] { 1 });
		assertFalse(AcvBase.delAllFile(plain.getPath()));

		File onlyFiles = tmp.newFolder("files");
		Files.write(new File(onlyFiles, "a").toPath(), new byte[] { 1 });
		// A folder of plain files is emptied yet still gives false.
		assertFalse(AcvBase.delAllFile(onlyFiles.getPath()));
		assertEquals(0, onlyFiles.list().length);

		File nested = tmp.newFolder("nested", "sub");
		Files.write(new File(nested, "b").toPath(), new byte[] { 1 });
		// Meeting a subfolder gives true, and the parent is left empty.
		assertTrue(AcvBase.delAllFile(nested.getParent()));
		assertEquals(0, nested.getParentFile().list().length);
	}

	@Test
	public void is2byteReadsTheWholeStream() throws Exception {
		AcvBase activity = launch();
		byte[] data = new byte[2500];
		// The 2500 bytes cycle through all 256 byte values; null input gives null.
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}

		assertArrayEquals(data, activity.is2byte(new ByteArrayInputStream(data)));
		assertNull(activity.is2byte(null));
	}

	@Test
	public void inputStream2StringJoinsLinesWithNothingBetween() throws Exception {
		AcvBase activity = launch();

		// Both newline and CR-LF breaks are dropped and nothing goes between lines, so a, b and c
		// give abc.
		assertEquals("abc", activity.inputStream2String(new ByteArrayInputStream("a\nb\r\nc".getBytes("UTF-8"))));
	}
}
