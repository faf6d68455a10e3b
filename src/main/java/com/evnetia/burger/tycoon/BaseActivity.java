/*
 * Hosts the libGDX game in an Android activity. onCreate builds a MyGame and passes it to the
 * backend with a default configuration, and keeps this activity in a static field so that static
 * helpers can reach it. onPause pauses background music, and onResume replays it on every resume
 * after the first. Static helpers fit a 16:9 ad box into the shared rectangle, open the store page
 * for rating, print signing-key hashes and start an email intent. They find the activity through
 * static instance fields, so onCreate must have run first.
 */
package com.evnetia.burger.tycoon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.Rectangle;
import com.le.game.SoundManager;
import com.le.utils.DeBug;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BaseActivity extends GameActivity {
	MyGame myGame;
	public static GameActivity mainActivity;

	static Rectangle rectangle = new Rectangle();
	public String userName;
	public static boolean nativeAdShow, show;

	/**
	 * Stays true until the first onResume has passed, so only later resumes restart the music.
	 */
	boolean isInit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = this;
		myGame = new MyGame(this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// This two-argument initialize is the libGDX backend call that creates the game view and
		// starts the loop; it is not the empty no-argument hook below.
		initialize(myGame, cfg);

	}

	public void ViewSystem() {
		ViewGroup vg = (ViewGroup) mainActivity.getWindow().getDecorView();
		int counts = vg.getChildCount();
		System.out.println("View\u93ac\u7ed8\u669f" + counts);
	}

	public static GameActivity getInstance() {
		return mainActivity;
	}

	@Override
	protected void onResume() {
		super.onResume();
		DeBug.Log("\u93ad\u3220\ue632-------------------");
		// Resume background music only after the first resume
		if (!isInit) {
			if (myGame.getMusic()) {
				SoundManager.playBgm(SoundManager.currentType);
			}

		} else {
			isInit = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		DeBug.Log("\u5bee\ufffd\u6fee\ufffd-------------------");
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.pauseBgm();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public static void getADSize() {
		DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
		float width = dm.widthPixels;
		float height = dm.heightPixels;
		// The box height is 180/320 of the pixel width and its width is 16/9 of that; for example,
		// 720 px gives sizeH 405 and wid 720.
		float sizeH = width / 320 * 180;
		float wid = 16f / 9 * sizeH;
		// x is taken from half the height and y from half the width; for 720x1280 metrics, x = 640
		// - 360 = 280 and y = 360 - 269.3 = 90.7.
		rectangle.set(height * 0.5f - wid * 0.5f, width * 0.5f - sizeH * 0.665f, wid, sizeH);
	}

	public static void rateApp() {
		// Without a store app the ActivityNotFoundException is swallowed, so rating quietly does
		// nothing.
		try {
			String packageNameStr = "market://details?id=" + MainActivity.getInstance().getPackageName();
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageNameStr));
			MainActivity.getInstance().startActivity(rateIntent);
		} catch (ActivityNotFoundException anfe) {
		}
	}

	@SuppressLint("NewApi")
	public static void getKeyHash(Activity act) {
		PackageInfo info;
		try {
			info = act.getPackageManager().getPackageInfo(act.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				System.out.println("KeyHash:" + Base64.encodeToString(md.digest(), 0));
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
		}

	}

	/**
	 * ACTION_SENDTO with a mailto URI limits handlers to email apps; the subject and body travel
	 * as extras.
	 */
	protected void startSendEmailIntent(String subject, String msg) {
		Intent email = new Intent(android.content.Intent.ACTION_SENDTO);
		email.setData(Uri.parse("mailto:support@studio.example"));
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		email.putExtra(android.content.Intent.EXTRA_TEXT, msg);
		MainActivity.getInstance().startActivity(email);
	}

	@Override
	protected void statement() {

	}

	@Override
	protected void initialize() {

	}
}
