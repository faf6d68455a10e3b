/*
 * Base activity for the libGDX backend that keeps the window fullscreen and in portrait. onCreate
 * calls the subclass hook statement, applies the fullscreen system UI flags, runs the backend's
 * onCreate and then calls the hook initialize. This gives subclasses one step before backend setup
 * and one after it. Every setRequestedOrientation call is turned into portrait. Whenever the
 * window gains focus the orientation is checked again, and after any focus change the immersive
 * flags are applied again 700 ms later.
 */
package com.evnetia.burger.tycoon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.le.utils.DeBug;

public abstract class GameActivity extends AndroidApplication {

	protected Activity mActivity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before the backend's onCreate, so subclass work here comes before game setup.
		statement();

		hideNavigationBar();

		super.onCreate(savedInstanceState);

		Log.d(this.getClass().getName(), "onCreate");

		initialize();
	}

	@SuppressLint("NewApi")
	public void hideNavigationBar() {
		if (Build.VERSION.SDK_INT < 14) {
			return;
		}
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN;
	// Sticky immersive mode needs API 19; earlier versions fall back to low-profile, dimmed bars.
	if (Build.VERSION.SDK_INT >= 19) {
			uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void changeScreenOrientation() {
		DeBug.Log(getClass(), "     \u705e\u5fd3\u7bb7\u93c2\u7470\u609c\u951b\ufffd" + (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)+ "       "+ getRequestedOrientation());
		// setRequestedOrientation forces portrait anyway, so this only acts when the current
		// request differs.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	// Always forces portrait, whatever orientation is requested
	public void setRequestedOrientation(int requestedOrientation) {
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		DeBug.Log(getClass(), "onWindowFocusChanged \u7ed0\u6940\u5f5b\u93c0\u7470\u5f49\u9412\ufe3e\u5063   "+hasFocus);
		if (hasFocus){
			changeScreenOrientation();
		}
		 super .onWindowFocusChanged(hasFocus);
		// Runs on every focus change, whether focus is gained or lost, so the bars are hidden
		// again after dialogs or switching apps.
		ImmersiveModeFromCache(this);
	}

	protected void onDestroy() {


		super.onDestroy();

	}

	@Override
	protected void onResume() {
		DeBug.Log(getClass(), "onResume\u93ad\u3220\ue632");
		super.onResume();
	}

	@SuppressLint("NewApi")
	public void ImmersiveMode(View decorView) {
		if (Build.VERSION.SDK_INT >= 19) {
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	public void ImmersiveModeFromCache(final Activity act) {
		if (Build.VERSION.SDK_INT >= 19) {
			// The no-argument Handler posts to the calling thread's looper, and the 700 ms delay
			// lets the flags apply after the focus change settles.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ImmersiveMode(act.getWindow().getDecorView());
				}
			}, 700);
		}
	}

	protected abstract void statement();


	protected abstract void initialize();
}
