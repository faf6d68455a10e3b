/*
 * Main game activity that adds an ad and platform SDK layer on top of BaseActivity. onCreate
 * builds an AndroidOpenGame, forwards lifecycle and back-press events to it, and sizes the native
 * ad box. Game code reaches this class through static methods. sendMessage posts a Message to the
 * activity's handler, which handles the email and rating requests, while SDK switches on an event
 * code to show or hide native ads, banners and interstitials. The static counters showAD0 and
 * showAD1 make interstitials show from the third counted event onward, and the shared rectangle
 * gives the native ad its position and size.
 */
package com.evnetia.burger.tycoon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.badlogic.gdx.math.Rectangle;
import com.le.utils.DeBug;
import com.evnetia.star.SDKAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import open.sdk.game.AndroidOpenGame;

public class MainActivity extends BaseActivity {
	/**
	 * Codes for sendMessage; only MSG_EMAIL and MSG_Evaluation trigger actions, and codes with no
	 * case or an empty case do nothing.
	 */
	public final static int MSG_GoogleLOGIN = 6;
	public final static int MSG_GoogleEXIT = 7;
	public final static int MSG_GoogleGetData = 8;
	public final static int MSG_GoogleShare = 9;
	public final static int MSG_GooglePutData = 10;
	public final static int MSG_GooglePlusV = 11;
	public final static int MSG_FBLogin = 21;
	public final static int MSG_FBShare = 22;
	public final static int MSG_FBExit = 23;
	public final static int MSG_FBPutData = 24;
	public final static int MSG_FBGetData = 25;
	public final static int MSG_FBInvite = 26;
	public final static int MSG_FBgetOwnData = 27;
	public final static int MSG_EMAIL = 30;
	public final static int MSG_Evaluation = 31;
	public final static int MSG_showGameAdStart = 40;
	public final static int MSG_showGameAdEnd = 41;
	public final static int MSG_gamePauseSOld = 42;
	public final static int MSG_gamePauseSStart = 43;
	public final static int MSG_gamePauseSEnd = 44;
	public final static int MSG_gameAgain = 45;
	public final static int MSG_gameExit = 46;
	public final static int MSG_gameINIT = 47;

	public final static int MSG_show_facebookAD = 60;
	public final static int MSG_hide_facebookAD = 61;

	public static float
	SCREEN_W = 480, SCREEN_H = 800;

	public static MainActivity mainActivity;

	private static AndroidOpenGame androidOpenGame;

	/**
	 * Hides BaseActivity.rectangle; the size methods here fill this one, and showNativeAD reads
	 * it.
	 */
	static Rectangle rectangle = new Rectangle();
	public static boolean nativeAdShow;
	/**
	 * showAD0 counts success events and showAD1 counts pause events; from 3 onward they allow
	 * interstitials until the matching End code resets them to 0.
	 */
	static int showAD0 = 0;
	static int showAD1 = 0;

	public static float Width = 0;
	public static float Height = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = this;
		androidOpenGame = new AndroidOpenGame();
		androidOpenGame.onCreate(this);
		getADSize();
		ViewSystem();

	}

	public static MainActivity getInstance() {
		return mainActivity;
	}

	@Override
	protected void onResume() {
		super.onResume();
		androidOpenGame.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		androidOpenGame.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		androidOpenGame.onDestroy();
		super.onDestroy();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		androidOpenGame.onBackPressed();
	}

	public static void exitgame() {
		androidOpenGame.exit();
	}

	/**
	 * Entry point for game code; the message is handled on the handler's looper thread, where the
	 * intents are started.
	 */
	public static void sendMessage(int what, int arg1, int arg2) {
		Message message = new Message();
		message.what = what;
		message.arg1 = arg1;
		message.arg2 = arg2;
		sendMessage(message);
	}

	/**
	 * Created in a field initializer with the no-argument constructor, so it binds to the looper
	 * of the thread that builds the activity.
	 */
	private Handler m_handler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case MSG_GoogleLOGIN:
				break;
			case MSG_GooglePlusV:
				break;
			case MSG_GoogleEXIT:
				break;
			case MSG_GoogleGetData:
				break;
			case MSG_GoogleShare:
				break;
			case MSG_GooglePutData:
				break;
			case MSG_EMAIL:
				startSendEmailIntent("contact the support team",
						"So sorry that this game makes you confused. If you have any idea, please send us an email. We appreciate that so much! ");
                break;
			case MSG_Evaluation:
				rateApp();
                break;
			}
		}

	};

	private static void sendMessage(Message msg) {
		mainActivity.m_handler.sendMessage(msg);
	}


	public static void SDK(int code, int v1, int v2) {
		switch (code) {
		case MSG_show_facebookAD:
			showNativeAD();
			break;

		case MSG_hide_facebookAD:
			// Only acts while a native ad is marked shown, and then brings the banner back.
			if (nativeAdShow) {
				nativeAdShow = false;
				androidOpenGame.hideNativeAd();
				showBanner();
			}
			break;
		case MSG_gamePauseSOld:
			// For example, the first two pause events only count, and the third and later ones
			// show interstitial slot 0 until MSG_gamePauseSEnd resets the count.
			showAD1++;
			if (showAD1 >= 3) {
				androidOpenGame.showInterstitial(0, "pause");
			}

			break;
		// Below the threshold a native ad is shown instead; at or above it, slot 1 is shown, plus
		// the native ad when isNativeWithNgs is true.
		case MSG_gamePauseSStart:
			showAD1++;
			if (showAD1 >= 3) {
				androidOpenGame.showInterstitial(1, "pause");
				if (androidOpenGame.isNativeWithNgs()) {
					showNativeAD();
				}

			} else {
				showNativeAD();
			}
			break;
		case MSG_gamePauseSEnd:
			// Resets only once the threshold was reached; otherwise the count carries on.
			if (showAD1 >= 3) {
				showAD1 = 0;
				androidOpenGame.showInterstitial(2, "pause");
			}
			break;
		// Same pacing as the pause start, counted separately for success events, with no native ad
		// below the threshold.
		case MSG_showGameAdStart:
			showAD0++;
			if (showAD0 >= 3) {
				androidOpenGame.showInterstitial(1, "success");
				if (androidOpenGame.isNativeWithNgs()) {
					showNativeAD();
				}
			}
			break;
		case MSG_showGameAdEnd:
			if (showAD0 >= 3) {
				showAD0 = 0;
				androidOpenGame.showInterstitial(2, "success");
			}
			break;
		}
	}

	/**
	 * Hides BaseActivity.getADSize; it builds the same 16:9 box, but from the visible window frame
	 * rather than the display metrics.
	 */
	public static void getADSize() {

		Rect frame = new Rect();
		getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		float width = frame.width();
		float height = frame.height();
		float sizeH = width / 320 * 180;
		float wid = 16f / 9 * sizeH;
		rectangle.set(height * 0.5f - wid * 0.5f, width * 0.5f - sizeH * 0.665f, wid, sizeH);
	}

	public static void getClosetimeADSize() {
		Rect frame = new Rect();
		getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		float width = frame.width();
		float height = frame.height();

		// Never below 1, so the box only shrinks on frames wider than 480:800. Example: 1200x1600
		// gives ratio 1.25, sizeH 513 and wid 763.5; the box keeps its aspect ratio.
		float sizeRatio = Math.max(1, (width / height) / (SCREEN_W / SCREEN_H));
		System.out.println("suofang bili --> " + sizeRatio);


		// For 720x1280 the ratio is max(1, 0.5625/0.6) = 1, so sizeH is 384.75, wid is about 572.6
		// and x = 640 - 286.3 = 353.7.
		float sizeH = width / 320 * 171 / sizeRatio;
		float wid = sizeH * 1.4883721f;
		rectangle.set(height * 0.5f - wid * 0.5f, width * 0.5f - sizeH * 0.665f, wid, sizeH);
		DeBug.Log(MainActivity.class, "      " + rectangle + " 宽:  " + width + "       高：" + height);
	}

	public static void hiddenBanner() {
		androidOpenGame.hideBanner();
	}

	public static void showBanner() {
		androidOpenGame.showBanner();
	}

	/**
	 * Shows the native ad in the rectangle when the "main" placement has one, and the banner when
	 * it has none, so one replaces the other.
	 */
	private static void showNativeAD() {
		if (SDKAgent.hasNative("main")) {
			nativeAdShow = true;
			androidOpenGame.showNative((int) rectangle.x, (int) rectangle.y, (int) rectangle.width,(int) rectangle.height);
		} else {
			nativeAdShow = false;
		}
		if (!SDKAgent.hasNative("main")) {
			showBanner();
		} else {
			hiddenBanner();
		}
	}

	public static void rateApp() {
		try {
			String packageNameStr = "market://details?id=" + getInstance().getPackageName();
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageNameStr));
			getInstance().startActivity(rateIntent);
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

	String[] gol = {

			"LEADERBOARD_ID_1", "LEADERBOARD_ID_2", "LEADERBOARD_ID_3", "LEADERBOARD_ID_4" };

	final String[] all = new String[] { "\u93c3\u72b2\u6556\u59af\u2033\u7d21", "\u93b8\u621e\u57ac1\u9352\u55db\u6313",
			"\u93b8\u621e\u57ac5\u9352\u55db\u6313", "\u93b8\u621e\u57ac10\u9352\u55db\u6313", "\u93ac\u7ed8\ue701" };
	final String[] mItems = new String[] { "\u93c3\u72b2\u6556\u59af\u2033\u7d21", "\u93b8\u621e\u57ac1\u9352\u55db\u6313",
			"\u93b8\u621e\u57ac5\u9352\u55db\u6313", "\u93b8\u621e\u57ac10\u9352\u55db\u6313" };
	public boolean showRanking = false;

	/**
	 * Both report no login and always return false.
	 */
	public static boolean fbLogin() {
		return false;
	}

	public static boolean googleLogin() {
		return false;
	}

}
