/*
 * Checks the more-apps screen under Robolectric, reached through the launcher's options menu as a
 * user reaches it. One test writes the apps file into the folder named by ACV_APPS_SERVER_DIR and
 * compares the list with it. The other feeds both banner listeners each success and failure pair,
 * then checks which banner keeps the normal width.
 */
package com.go.hd.anime.wallpaper.theme.acv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.go.hd.anime.wallpaper.theme.MyDatas;
import com.go.hd.anime.wallpaper.theme.R;
import com.inmobi.monetization.IMErrorCode;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.RequestListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AcvAppsList2Test {
	@Before
	public void resetStatics() {
		// Reuses AcvBaseTest's reset so static ad flags left by another test cannot change which
		// banner wins.
		new AcvBaseTest().resetStatics();
	}

	/** Opens More apps from the launcher activity's options menu. */
	static AcvAppsList2 openMoreApps() throws Exception {
		AcvBase launcher = AcvBaseTest.launch();
		AcvBaseTest.optionsMenu(launcher).performIdentifierAction(R.id.more_apps, 0);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(AcvAppsList2.class.getName(), started.getComponent().getClassName());
		AcvAppsList2 list = Robolectric.buildActivity(AcvAppsList2.class, started).setup().get();
		// The list stays empty until the background fetch ends and its onPostExecute has run.
		AcvBaseTest.finishTasks();
		return list;
	}

	@Test
	public void moreAppsListsTheAppsOfTheAppsServer() throws Exception {
		File apps = new File(System.getenv("ACV_APPS_SERVER_DIR"), AcvBase.DEFAULT_APPSSERVER);
		apps.delete();
		assertEquals(0, ((ListView) openMoreApps().findViewById(R.id.apps_list)).getAdapter().getCount());

		apps.getParentFile().mkdirs();
		// The blank line yields no entry, so four lines give three items.
		Files.write(apps.toPath(), "Anime Live\n\nManga Reader\nCosplay HD\n".getBytes("UTF-8"));
		AcvAppsList2 activity = openMoreApps();
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.apps_list)).getAdapter();
		assertEquals(3, adapter.getCount());
		assertEquals("Anime Live", adapter.getItem(0));
		assertEquals("Manga Reader", adapter.getItem(1));
		assertEquals("Cosplay HD", adapter.getItem(2));
		apps.delete();
	}

	@Test
	public void theWinningBannerHasTheNormalSizeAndTheOtherOnePixel() throws Exception {
		AcvAppsList2 activity = openMoreApps();
		int normal = activity.adNormalLayoutParams.width;

		// When both succeed, "0" keeps the Millennial banner at full width and null keeps InMobi.
		// A single success wins either way, and two failures leave both banners at one pixel.
		for (String flag : new String[] { "0", null }) {
			MyDatas.isShowOtherAD = flag;
			assertBanners(activity, true, false, normal, 1);
			assertBanners(activity, false, true, 1, normal);
			assertBanners(activity, true, true, flag == null ? normal : 1, flag == null ? 1 : normal);
			assertBanners(activity, false, false, 1, 1);
		}

		// One more Millennial request fails 30 seconds on, and after onDestroy no further request
		// comes in the next minute.
		int requests = AcvBaseTest.logged("MM AD FAILED");
		AcvBaseTest.idleFor(30_000);
		assertEquals(requests + 1, AcvBaseTest.logged("MM AD FAILED"));
		activity.onDestroy();
		AcvBaseTest.idleFor(60_000);
		assertEquals(requests + 1, AcvBaseTest.logged("MM AD FAILED"));
	}

	static void assertBanners(AcvAppsList2 activity, boolean imSucceeds, boolean mmSucceeds, int imWidth,
			int mmWidth) throws Exception {
		AcvBase.MyIMBannerListener im = activity.new MyIMBannerListener();
		Field field = AcvBase.class.getDeclaredField("mmAdListener");
		field.setAccessible(true);
		// mmAdListener is read by reflection, so the test drives the very listener the activity
		// installed, while the InMobi listener is a new inner instance.
		RequestListener mm = (RequestListener) field.get(activity);

		if (imSucceeds)
			im.onBannerRequestSucceeded(activity.IMAdView);
		else
			im.onBannerRequestFailed(activity.IMAdView, IMErrorCode.NO_FILL);
		if (mmSucceeds)
			mm.requestCompleted(activity.mmAdView);
		else
			mm.requestFailed(activity.mmAdView, new MMException("No ad available"));

		assertEquals(imWidth, activity.imAdLayout.getLayoutParams().width);
		assertEquals(mmWidth, activity.mmAdLayout.getLayoutParams().width);
	}
}
