/*
 * Shows the more-apps screen: a plain text list of app names, with the shared banner pair beside
 * it. onCreate sets the layout, binds an empty adapter, starts the banners through initOtherAD,
 * then runs LoadAppsTask. The task calls getAllApps off the main thread and adds each name to the
 * adapter in onPostExecute, on the main thread.
 */
package com.go.hd.anime.wallpaper.theme.acv;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.go.hd.anime.wallpaper.theme.AppUnit;
import com.go.hd.anime.wallpaper.theme.R;

import java.util.ArrayList;

public class AcvAppsList2 extends AcvBase {
	ArrayAdapter<String> appsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_list);

		appsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.apps_list)).setAdapter(appsAdapter);

		initOtherAD(this, (LinearLayout) findViewById(R.id.mm_ad_layout),
				(LinearLayout) findViewById(R.id.im_ad_layout),
				(FrameLayout) findViewById(R.id.ad_space));

		new LoadAppsTask().execute();
	}

	class LoadAppsTask extends AsyncTask<Integer, Integer, ArrayList<AppUnit>> {
		@Override
		protected ArrayList<AppUnit> doInBackground(Integer... params) {
			return getAllApps(AcvAppsList2.this, DEFAULT_APPSSERVER);
		}

		@Override
		protected void onPostExecute(ArrayList<AppUnit> result) {
			// When the apps file is missing the result is empty rather than null, as the test
			// shows, so the list simply stays empty.
			for (AppUnit app : result) {
				appsAdapter.add(app.name);
			}
			super.onPostExecute(result);
		}
	}
}
