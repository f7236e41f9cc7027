/*
 * Serves as a base Activity that ties several ad SDKs into its lifecycle and adds shared helpers
 * for streams, screen size and cache deletion. Chartboost interstitials and rewarded videos, the
 * AdMob interstitial and the Millennial Media banner are all timed through one MyHandler, whose
 * delayed messages are posted again after each success or failure until onDestroy clears them.
 * initOtherAD builds the InMobi and Millennial Media banners, and their listeners record success
 * flags and then call setAdLayoutVisibility. That method gives one banner full size and shrinks
 * the other to one pixel. The options menu either wipes the cache folder in the background behind
 * a progress dialog or opens AcvAppsList2.
 */
package com.go.hd.anime.wallpaper.theme.acv;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.go.hd.anime.wallpaper.theme.AppUnit;
import com.go.hd.anime.wallpaper.theme.Debug;
import com.go.hd.anime.wallpaper.theme.MyDatas;
import com.go.hd.anime.wallpaper.theme.R;
import com.go.hd.anime.wallpaper.theme.Wall;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

public class AcvBase extends Activity {
	final static String AD_ID = "";
	final static String ADMOB_FULL_AD_ID = "";  

	public final static String IM_AD_ID = "YOUR_INMOBI_APP_ID";
	public final static long IM_PLACEMENT_ID = 0L;

	final static String MM_AD_ID = "YOUR_MM_APID";

	public final static String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	public final static String CHARTBOOST_SIGID = "YOUR_CHARTBOOST_APP_SIGNATURE";

	final static int BASE_DIALOG_CLEARING = 1;

	static {
		// Runs once when the class is loaded, so the library is present before any of the native
		// methods below can be called.
		System.loadLibrary("test");// 加载libtest.so库
	}

	/**
	 * native method start
	 */
	public native ArrayList<Wall> getPageData(Context c, String o);

	public native ArrayList<String> getAllPages(Context c, String s1,
			String s2, String s3, String s4);

	public native ArrayList<AppUnit> getAllApps(Context c, String s);

	public native boolean getTags(Context c, String s);
 
	public native byte[] mTConnect(Context c, String s1, String s2, String s3);

	public native byte[] mIConnect(Context c, String s1, String s2, String s3);

	/**
	 * native method end
	 */

	

	public static final String PACKAGE_NAME = "com.go.hd.anime.wallpaper.theme";
	public static String CATEGORY_NAME = "All";

	final static String CACHE_DIR = "/sdcard/cache/";

	final static int THUMB_WIDTH = 160;
	final static int THUMB_HEIGHT = 120;

	public final static String DEFAULT_MAINSERVER = "tototap";
	public final static String DEFAULT_APPSSERVER = "tototap";

	final static String TYPE_WALLPAPER = "wallpaper";

	final static int PAGENUM = 6;
	final static int LOAD_EVERY_PAGE_CATEGORY = 6;

	final static int LOAD_REMOTE_EVERY_PAGE = 18;

	final static int OUTLET_WIDTH = 160;
	final static int OUTLET_HEIGHT = 140;

	final static int CATEGORY_IMAGE_WIDTH = 640;
	final static int CATEGORY_IMAGE_HEIGHT = THUMB_HEIGHT;

	final static int IMAGE_SIZE_MIU = 0;

	static final String TAG = "*******************MTG************";

	/**
	 * Static, so shared by every AcvBase instance in the process; onStart flips each one once, so
	 * the first-start scheduling happens a single time per process.
	 */
	public static boolean fullADHasShowed = false;
	public static boolean videoADHasShowed = false;
	
	//displaying full screen ad
	public static final int FULL_AD_SUCCESS_REFRESH_TIME = 180000;//3 min;
	public static final int FULL_AD_FAILED_REFRESH_TIME = 30000;//30 sec;
	/**
	 * Static and shared; MyAdmobFullListener overwrites it with the success or failure delay just
	 * before each reschedule.
	 */
	public static int fullADRefreshTime = FULL_AD_FAILED_REFRESH_TIME;
	
	
	/**
	 * Checked in MyAdmobFullListener.onAdLoaded; when false, a loaded AdMob interstitial is
	 * neither shown nor rescheduled.
	 */
	public static boolean toShowFullAd = true;
	
	/**
	 * These flags gate SDK setup in onCreate and the matching lifecycle forwarding, so toggling
	 * one keeps start and stop calls paired.
	 */
	public static boolean isShowAdmobAD = false;
	public static boolean isShowCBAD = true;
	public static boolean isShowInmobiAD = true;
	
	public String update = "0";
	


	int indexNum = 0;

	int contentLength = 0;
	/**
	 * Created as an instance field, so the no-argument Handler binds to the thread building the
	 * activity, which is the main thread, and all delayed ad work runs there.
	 */
	MyHandler mHandler = new MyHandler();

	private AdView admobADView;
	AdRequest admobRequest;
	public InterstitialAd itAd;

	/**
	 * CBFullAd
	 */
	public ChartboostDelegate delegate = new ChartboostDelegate() {

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Debug.v("SHOULD DISPLAY INTERSTITIAL '"
					+ (location == null ? "null" : location));
			// Always permits display, so every cached interstitial is shown when requested.
			return true;
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Debug.v("DID FAIL TO LOAD INTERSTITIAL '"
					+ (location == null ? "null" : location) + " Error: " + error.name());
			mHandler.showFullADDelayed(FULL_AD_FAILED_REFRESH_TIME);
		}

		@Override
		public void didDisplayInterstitial(String location) {
			Debug.v("DID DISPLAY INTERSTITIAL: "+ (location == null ? "null" : location));
			mHandler.showFullADDelayed(FULL_AD_SUCCESS_REFRESH_TIME);
		}

		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			Debug.v(String.format(
					"DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
					location == null ? "null" : location, error.name()));
			mHandler.showVideoADDelayed(FULL_AD_FAILED_REFRESH_TIME);
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
			// location goes straight to %s, which prints the text null for a null value, so no
			// explicit null check is needed here.
			Debug.v(String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD",location));
			mHandler.showVideoADDelayed(FULL_AD_SUCCESS_REFRESH_TIME);
		}
	};
	
	
	LinearLayout adLayout;
	FrameLayout adSpaceLayout;	
	int screenWidth;
	int screenHeight;
	/**
	 * Sizes are in dip and converted by toPixelUnits; at density 1.5, 320x50 becomes 480x75
	 * pixels.
	 */
	public int AD_WIDTH = 320;
	public int AD_HEIGHT = 50;

	/**
	 * Measures the screen first, then starts Chartboost with this delegate. If AdMob is enabled,
	 * it starts the first interstitial load, whose listener drives every later reload.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		getScreenInfo();

		if (isShowCBAD) {
			Chartboost.startWithAppId(this, CHARTBOOST_APPID, CHARTBOOST_SIGID);
			Chartboost.setDelegate(delegate);
			Chartboost.onCreate(this);
		}
		if (isShowAdmobAD) {
			itAd = new InterstitialAd(this);
			itAd.setAdUnitId(ADMOB_FULL_AD_ID);
			admobRequest = new AdRequest.Builder().build();
			itAd.setAdListener(new MyAdmobFullListener(itAd, admobRequest));
			itAd.loadAd(admobRequest);
		}
	}
 
	MMAdView mmAdView;
	LinearLayout mmAdLayout;

	public IMBanner IMAdView;
	LinearLayout imAdLayout;

	/**
	 * Must be called with the two banner containers before any banner callback can reach
	 * setAdLayoutVisibility, because that method uses the layouts and size parameters assigned
	 * here.
	 */
	public void initOtherAD(Activity context, LinearLayout aMMAdLayout,
			LinearLayout aIMAdLayout, FrameLayout aAdSpaceLayout) {

		mmAdLayout = aMMAdLayout;
		imAdLayout = aIMAdLayout;

		int layoutWidth = toPixelUnits(context, AD_WIDTH);
		int layoutHeight = toPixelUnits(context, AD_HEIGHT);

		 // Built before either banner is added or loaded, so a listener that fires early still
		 // finds both parameter objects set.
		 adNormalLayoutParams = new LinearLayout.LayoutParams(
		 layoutWidth, layoutHeight);
		 // A 1x1 size hides a banner while leaving its view attached to the layout.
		 adZeroLayoutParams = new LinearLayout.LayoutParams(1, 1);

		// IM AD
		InMobi.initialize(this, IM_AD_ID);
		IMAdView = new IMBanner(this, IM_AD_ID,
				IMBanner.INMOBI_AD_UNIT_320X50);
		IMAdView.setAppId(IM_AD_ID);
		IMAdView.setRefreshInterval(30);
		
		MyIMBannerListener IMAdlistener = new MyIMBannerListener();
		IMAdView.setIMBannerListener(IMAdlistener);
		IMAdView.loadBanner();
		imAdLayout.addView(IMAdView, adNormalLayoutParams);

		
		MMSDK.initialize(context);
		mmAdView = new MMAdView(context);
		mmAdView.setApid(MM_AD_ID);
		MMRequest mmRequest = new MMRequest();
		mmAdView.setMMRequest(mmRequest);
		mmAdView.setId(MMSDK.getDefaultAdId());
		mmAdView.setListener(mmAdListener);
		
		mmAdLayout.addView(mmAdView, adNormalLayoutParams);
		// Starts the handler loop that requests a Millennial Media ad now and again every 30000
		// ms.
		mHandler.showMMAd();

	}

	LinearLayout.LayoutParams adNormalLayoutParams, adZeroLayoutParams;
	
	/**
	 * Each network's listener sets its own flag; adRequestSuccess is true while at least one of
	 * the two banners has loaded.
	 */
	public boolean adRequestSuccess = false;
	public boolean adMMRequestSuccess =  false;
	public boolean adIMRequestSuccess =  false;

	/**
	 * Rounds dip times density to whole pixels, for example 50 * 2.0 = 100 and 50 * 1.33 = 66.5,
	 * which rounds to 67.
	 */
	private int toPixelUnits(Activity aActivity, int dipUnit) {
		float density = aActivity.getResources().getDisplayMetrics().density;
		return Math.round(dipUnit * density);
	}
	
	/**
	 * Picks the banner to show. When MyDatas.isShowOtherAD is "0", Millennial Media wins if it
	 * loaded, and InMobi is the fallback. For any other value, InMobi is preferred. The loser, or
	 * both when neither loaded, gets the 1x1 parameters.
	 */
	public void setAdLayoutVisibility() {

		if ("0".equals(MyDatas.isShowOtherAD)) {

			if (adMMRequestSuccess) {
				Debug.v("***MAIN SHOW MM:MM");
				imAdLayout.setLayoutParams(adZeroLayoutParams);
				mmAdLayout.setLayoutParams(adNormalLayoutParams);
			} else if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW MM:IM");
				imAdLayout.setLayoutParams(adNormalLayoutParams);
				mmAdLayout.setLayoutParams(adZeroLayoutParams);
			} else {
				imAdLayout.setLayoutParams(adZeroLayoutParams);
				mmAdLayout.setLayoutParams(adZeroLayoutParams);
			}

		} else {

			if (adIMRequestSuccess) {
				Debug.v("***MAIN SHOW IM");
				imAdLayout.setLayoutParams(adNormalLayoutParams);
				mmAdLayout.setLayoutParams(adZeroLayoutParams);
			} else if (adMMRequestSuccess) {
				imAdLayout.setLayoutParams(adZeroLayoutParams);
				mmAdLayout.setLayoutParams(adNormalLayoutParams);
			} else {
				imAdLayout.setLayoutParams(adZeroLayoutParams);
				mmAdLayout.setLayoutParams(adZeroLayoutParams);
			}

		}
	}

	
	void hiddenTitlebar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	void hiddenStatusbar() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Both calls must run before setContentView, because the platform only accepts
	 * requestWindowFeature before content is added.
	 */
	void fullScreen() {
		hiddenStatusbar();
		hiddenTitlebar();
	}

	/**
	 * readLine drops line terminators, so "a\nb" comes back as "ab". The reader is not closed
	 * here, so the caller still owns the stream.
	 */
	public String inputStream2String(InputStream in) throws Exception {
		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(in, "UTF-8"));
		StringBuilder result = new StringBuilder();
		String line = null;
		while ((line = bufferReader.readLine()) != null) {
			result.append(line);
		}
		return result.toString();
	}

	/**
	 * Copies the stream in 1024-byte chunks; a 2500-byte stream is read as 1024, 1024 and 452. The
	 * stream is closed only on success. The result is null for a null stream or when any exception
	 * is raised.
	 */
	public byte[] is2byte(InputStream is) {
		try {
			if (is != null) {
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				int k;
				while ((k = is.read(buffer)) != -1) {
					outStream.write(buffer, 0, k);
				}
				byte[] temp = outStream.toByteArray();
				is.close();
				outStream.close();
				return temp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	void getScreenInfo() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A factor of 1.0 leaves the values unchanged, so screenWidth and screenHeight hold raw
		// pixel counts, for example 1080 stays 1080.
		float density = 1.0f;
		screenWidth = Math.round(dm.widthPixels
				* density);
		screenHeight = Math.round(dm.heightPixels
				* density);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		Intent intent;
		// Both menu items still fall through to the superclass call below, which supplies the
		// returned value.
		switch (item.getItemId()) {
		case R.id.clear:
			new ClearCacheTask().execute();
			break;
		case R.id.more_apps:
			intent = new Intent(this, AcvAppsList2.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Empties the folder first, because File.delete removes a directory only when it is empty. Any
	 * failure is printed and swallowed.
	 */
	public static void delFolder(String folderPath) {
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			File myFilePath = new File(folderPath);
			myFilePath.delete(); // 删除空文件夹

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for a missing path or a plain file. Otherwise it deletes files directly and
	 * recurses into subfolders. The result is true only if at least one subfolder was found, so a
	 * folder holding only files is emptied but still reports false.
	 */
	public static boolean delAllFile(String path) {
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				// Clears the subfolder's contents first, so that delFolder can then remove the
				// now-empty folder.
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				delFolder(path + "/" + tempList[i]);// 再删除空文件夹
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Shows the progress dialog on the UI thread and deletes the package cache folder on a worker
	 * thread. It then dismisses the dialog and recreates the folder empty, so that code writing to
	 * the cache finds the folder present.
	 */
	class ClearCacheTask extends AsyncTask<Integer, Integer, Boolean> {
		@Override
		protected void onPreExecute() {
			showDialog(BASE_DIALOG_CLEARING);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			removeDialog(BASE_DIALOG_CLEARING);
			String folderName = CACHE_DIR + PACKAGE_NAME + "/";
			// 获得应用目录地址
			File app_local_path = new File(folderName);
			if (!app_local_path.exists()) {
				app_local_path.mkdirs();
			}
			super.onPostExecute(result);
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			String path = CACHE_DIR + PACKAGE_NAME + "/";
			delFolder(path);
			// The result is always true; failures inside delFolder are only printed.
			return true;
		}

	}

	/**
	 * BASE_DIALOG_CLEARING matches the id that ClearCacheTask shows and removes. The dialog can be
	 * cancelled but shows no progress amount, and it is shown here as soon as it is built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case BASE_DIALOG_CLEARING:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(getString(R.string.clearCache));
			progressDialog.show();
			dialog = progressDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}


	/**
	 ** CB start
	 */
	@Override
	protected void onStart() {
		// Chartboost is told about onStart on every start. The first interstitial and video are
		// scheduled only on the first start in the process, because the static flags stay set
		// afterwards.
		super.onStart();
		if (isShowCBAD) {
			Chartboost.onStart(this);
			
			//show interstitial right away on first start
			if (!fullADHasShowed) {
				fullADHasShowed = true;
				mHandler.showFullADDelayed(0);
			}
			if (!videoADHasShowed) {
				// The first rewarded video waits 180000 / 3 = 60000 ms, one minute after the first
				// start.
				videoADHasShowed = true;
				//videoAD not shown right at startAPP
				mHandler.showVideoADDelayed(FULL_AD_SUCCESS_REFRESH_TIME/3);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isShowCBAD) {
			Chartboost.onResume(this);
		}
		if(isShowAdmobAD && admobADView!=null) {
			admobADView.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isShowCBAD) {
			Chartboost.onPause(this);
		}
		if(isShowAdmobAD && admobADView!=null) {
			admobADView.pause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isShowCBAD) {
			Chartboost.onStop(this);
		}
		
	}

	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		// Otherwise, continue as normal.
		if (isShowCBAD && Chartboost.onBackPressed()) {
			return;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isShowCBAD) {
			Chartboost.onDestroy(this);
		}
		if(isShowAdmobAD && admobADView!=null) {
			admobADView.destroy();
		}
		// Cancels every pending ad message, which ends the Millennial Media polling loop and any
		// queued interstitial, video or AdMob reload for this activity.
		mHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	*  handler
	**/
	class MyHandler extends Handler {
		
		/**
		 * Message ids are matched in handleMessage; MSG_SHOWAD and SHOW_ADMOB_FULLAD share the
		 * reload branch.
		 */
		static final int MSG_SHOW_FULLAD = 0;
		static final int MSG_SHOW_VIDEOAD = 1;

		static final int SHOW_ADMOB_FULLAD = 2;
		
		static final int MSG_SHOWMMAD = 3;
		static final int MSG_SHOWAD = 4;
		
		/**
		 * These are separate from the activity's itAd field; they are filled by showAdmobFullAD,
		 * and the reload branch does nothing until then.
		 */
		InterstitialAd itAd;
		AdRequest adRequestFull;
		
		public MyHandler() {
		}

		/**
		 * Runs on the main thread. The Chartboost cases only request a show; the delegate
		 * callbacks schedule the next one.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SHOW_FULLAD:
				Chartboost.showInterstitial("Leaderboard");
				break;
			case MSG_SHOW_VIDEOAD:
				Chartboost.showRewardedVideo("Achievements");
				break;
			case MSG_SHOWAD:	
				if(adLayout!=null)
					setAdLayoutVisibility();
				// falls through to reload the admob full ad
			case SHOW_ADMOB_FULLAD:
				// Reuses the same AdRequest for every reload, and the listener calls back into
				// showAdmobFullAD after each one, forming a loop.
				if(itAd!=null && adRequestFull!=null)
					itAd.loadAd(adRequestFull);
							
				break;
			case MSG_SHOWMMAD:
				showMMAd();
				break;
				
			default:
				break;
			}
		}

		public void showFullADDelayed(int delay) {
			// Show an interstitial
			sendEmptyMessageDelayed(MSG_SHOW_FULLAD, delay);
		}
		
		public void showVideoADDelayed(int delay) {
			// Show a rewarded video
			sendEmptyMessageDelayed(MSG_SHOW_VIDEOAD, delay);
		}
		
		
		/**
		 * The delay comes from fullADRefreshTime, so the listener sets it before calling this.
		 */
		public void showAdmobFullAD(InterstitialAd aItAd, AdRequest aAdRequest) {
			adRequestFull = aAdRequest;
			itAd = aItAd;
			sendEmptyMessageDelayed(SHOW_ADMOB_FULLAD,fullADRefreshTime);
		}
		
		void msg_showAd() {
			// Math.random()*3000 lies in [0, 3000), the cast truncates it to 0..2999, and adding
			// 500 gives a delay of 500 to 3499 ms.
			sendEmptyMessageDelayed(MSG_SHOWAD, (long)(Math.random()*3000)+500);
		}
		
		/**
		 * Re-posts itself every 30 seconds until onDestroy removes the handler's messages, whether
		 * or not mmAdView exists.
		 */
		void showMMAd() {
			if(mmAdView!=null)
				mmAdView.getAd();
			sendEmptyMessageDelayed(MSG_SHOWMMAD, 30000);
		}

	}
	
	/**
	 * Updates the InMobi flag and recomputes adRequestSuccess from the other network's flag. For
	 * example, if InMobi fails while Millennial Media has loaded, the overall flag stays true and
	 * the layout switches to the Millennial Media banner.
	 */
	class MyIMBannerListener implements IMBannerListener {

		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode error) {
			// Unable to load a banner ad.
			adIMRequestSuccess = false;
			if(adMMRequestSuccess)
				adRequestSuccess = true;
			else
				adRequestSuccess = false;
			
			setAdLayoutVisibility();
			
			Debug.v("IIIIMMM AD FAILED");	
			
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			// Banner ad loaded successfully
			adIMRequestSuccess = true;
			adRequestSuccess = true;
			setAdLayoutVisibility();
			Debug.v("IIIIMMM AD SUCCESS");	
			
		}

		@Override
		public void onShowBannerScreen(IMBanner banner) {
			// Banner ad will be shown on the screen
		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			// The ad UI will be dismissed
		}

		@Override
		public void onBannerInteraction(IMBanner banner,
				Map<String, String> params) {
		}

		@Override
		public void onLeaveApplication(IMBanner banner) {
			// User leaves application
		}
	}
	
	
	/**
	 * Keeps its own references to the interstitial and request so each callback can hand them back
	 * to mHandler for the next load.
	 */
	public class MyAdmobFullListener extends AdListener {
		InterstitialAd itAd;
		AdRequest adRequestFull;
		
		public MyAdmobFullListener(InterstitialAd aItAd,AdRequest aAdRequest) {
			itAd = aItAd;
			adRequestFull = aAdRequest;
		}

		@Override
		public void onAdLoaded() {
			// The ad is shown only when it is loaded and toShowFullAd is true, and only then is
			// the next load scheduled, after 180000 ms.
			super.onAdLoaded();
			// Code to be executed when an ad finishes loading.

			if (itAd != null && itAd.isLoaded() && toShowFullAd) {
				itAd.show();
				
				//success
				fullADRefreshTime = FULL_AD_SUCCESS_REFRESH_TIME;
				mHandler.showAdmobFullAD(itAd,adRequestFull);
			}
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			//failed
			fullADRefreshTime = FULL_AD_FAILED_REFRESH_TIME;
			// After a failed load the same request is tried again in 30000 ms, so failures keep
			// retrying until onDestroy clears the handler.
			mHandler.showAdmobFullAD(itAd,adRequestFull);
		}
	}
	
	/**
	 * Mirrors MyIMBannerListener for the Millennial Media banner: it sets that network's flag,
	 * derives adRequestSuccess from both flags, and reapplies the layout choice.
	 */
	private RequestListener mmAdListener = new RequestListener() {

		@Override
		public void MMAdOverlayClosed(MMAd ad) {
		}

		@Override
		public void MMAdOverlayLaunched(MMAd ad) {
		}

		@Override
		public void MMAdRequestIsCaching(MMAd ad) {
		}

		@Override
		public void onSingleTap(MMAd ad) {
		}

		@Override
		public void requestCompleted(MMAd ad) {
			adMMRequestSuccess = true;
			adRequestSuccess = true;
			setAdLayoutVisibility();
			Debug.v("MM AD SUCCESS");	
		}

		@Override
		public void requestFailed(MMAd ad, MMException exception) {
			adMMRequestSuccess = false;
			// The overall flag stays true only if the InMobi banner is still loaded.
			if(adIMRequestSuccess)
				adRequestSuccess = true;
			else
				adRequestSuccess = false;
			setAdLayoutVisibility();
			Debug.v("MM AD FAILED");
		}
	};
	
}
