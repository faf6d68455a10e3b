/*
 * Implements the game's Sdkable interface by forwarding ad, offer-wall, more-games and exit calls
 * to SDKAgent, and level, purchase and event statistics to UMGameAgent. onCreate must run before
 * the other methods. It stores the Application as the static Activity that getInstance returns and
 * the SDK calls use, and it reads the preferences behind isNOAD. It then shows a banner unless
 * NoAD is set, and starts ad loading on the UI thread. The Activity lifecycle methods forward to
 * SDKAgent. Level statistics share the level field: startLevel sets it, and victoryLevel,
 * failLevel and appVictory report under it.
 */
package open.sdk.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.le.utils.DeBug;
import com.evnetia.burger.tycoon.GameActivity;
import com.evnetia.star.ExitListener;
import com.evnetia.star.SDKAgent;
import com.evnetia.star.TaskActiveListener;
import com.umeng.analytics.game.UMGameAgent;

import java.math.BigDecimal;
import java.util.HashMap;

import sdk.game.shaw.able.GameRewardListener;
import sdk.game.shaw.able.Sdkable;

public class AndroidOpenGame implements Sdkable {

	boolean isNormal;
	public float offsetx, offsety;
	public float Width, Height;
	/**
	 * These defaults are overwritten with 768x1136 in onCreate.
	 */
	public float SCREEN_W = 768, SCREEN_H = 1024;
	Preferences preferences;
	/**
	 * Static so getInstance and the UI-thread Runnables can reach it. It stays null until onCreate
	 * runs.
	 */
	public static Activity OpenGameActivity;
	static Activity mActivity;
	Application application;
	public final Rectangle NativeModelSize = new Rectangle(0, 0, 320, 250);

	public int Type_Anchor_UP = 0, Type_Anchor_DOWN = 1;
	int time;
	GameRewardListener mRewardListener;
	boolean formatScreen = false;

	@Override
	public void onCreate(Application app) {
		application = app;
		// The Application passed in must also be an Activity, or this cast throws.
		OpenGameActivity = (Activity) app;
		mActivity = OpenGameActivity;
		setViewportSize(768, 1136);

		SDKAgent.onCreate(mActivity);
		SDKAgent.setCoinUnit("gems");

		// 设置屏幕方向
		SDKAgent.setScreenDirection(3);
		// 设置启动游戏时弹出插屏的tag
		SDKAgent.showInterstitial("home");
		// 是否点击首页按钮时也显示插屏
		SDKAgent.setHomeShowInterstitial(true);
		// 设置导航栏透明
		SDKAgent.setTransparentNavBar(true);
		// 是否打印调试信息
		SDKAgent.setDebug(false);
		// isNOAD and showBanner read these preferences, so calling them before this line would
		// fail.
		preferences = ((GameActivity) OpenGameActivity).getPreferences("yo");
		if (!isNOAD()) {
			showBanner();
		}

		// Ad loading is posted to the Activity's UI thread.
		OpenGameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SDKAgent.onLoadAds(OpenGameActivity);
			}
		});

	}

	public boolean isNOAD() {
		// With no stored value, NoAD defaults to false, so ads show.
		return preferences.getBoolean("NoAD", false);
	}

	@Override
	public void setScreenSize(float w, float h) {
		Width = w;
		Height = h;
	}

	@Override
	public void setViewportSize(float w, float h) {
		SCREEN_W = w;
		SCREEN_H = h;
	}

	@Override
	public void setOffset(float x, float y) {
		offsetx = x;
		offsety = y;
	}

	public static Activity getInstance() {
		return mActivity;
	}

	@Override
	public boolean hasInterstitial(String tag) {
		return SDKAgent.hasInterstitial(tag);
	}

	@Override
	public void showInterstitial(int type, String tag) {
		SDKAgent.showInterstitial(true, type, tag);
	}

	/**
	 * Rounds half away from zero, because ROUND_HALF_UP works on the magnitude. For example, 2.5
	 * gives 3 and -2.5 gives -3.
	 */
	private int getRound(float f) {
		BigDecimal dec = new BigDecimal(f);
		return dec.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	@Override
	public void showNative(int x, int y, float width, float height) {

		Rectangle resultRect = getRect(x, y, width, height);
		// Casting to int drops fractions, so 12.9 becomes 12. The SDK takes width and height
		// before x and y.
		SDKAgent.showNative(mActivity, (int) resultRect.width, (int) resultRect.height, (int) resultRect.x, (int) resultRect.y, "success");
		isNativeWithBanner();
		// The banner is hidden while the native ad shows; hideNativeAd brings it back.
		hideBanner();

	}

	private Rectangle getRect(float x, float y, float width, float height) {
		return new Rectangle(x, y, width, height);
	}

	/**
	 * 判断是否存在NavigationBar
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasMenuKey = false;
		// hasPermanentMenuKey needs API 14; older devices count as having no menu key.
		if (Build.VERSION.SDK_INT >= 14) {
			hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		}

		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		DeBug.Log(AndroidOpenGame.class, "checkDeviceHasNavigationBar: 导航栏 has Menu Key" + hasMenuKey);
		DeBug.Log(AndroidOpenGame.class, "checkDeviceHasNavigationBar: 导航栏 has Back Key" + hasBackKey);

		// A navigation bar is assumed only when the device has neither a permanent menu key nor a
		// hardware back key.
		return !hasMenuKey && !hasBackKey;
	}

	@Override
	public boolean hasBanner() {
		// Reports true whatever the NoAD setting is; showBanner does its own NoAD check.
		return true;
	}

	@Override
	public boolean isNativeLoaded() {
		return SDKAgent.hasNative("main");
	}

	@Override
	public boolean isNativeWithBanner() {
		return false;
	}

	@Override
	public boolean isNativeWithNgs() {
		return true;
	}

	@Override
	public void hideNativeAd() {
		SDKAgent.hideNative(mActivity);
		DeBug.Log(AndroidOpenGame.class, "hideNativeAd: will showBanner");
		// The banner comes back after the native ad closes, unless NoAD is set.
		showBanner();
	}

	@Override
	public void hideBanner() {
		SDKAgent.hideBanner(AndroidOpenGame.getInstance());
	}

	@Override
	public void showBanner() {
		if (isNOAD()) {
			return;
		}
		// 80 is passed to the SDK unchanged.
		SDKAgent.showBanner(AndroidOpenGame.getInstance(), 80);
	}

	@Override
	public boolean isGiftAdAvailable() {
		return SDKAgent.hasInterstitialGift("gift");
	}

	@Override
	public void showGiftAd() {
		SDKAgent.showInterstitialGift("gift");
	}

	public boolean onBackPressed() {
		return false;
	}

	@Override
	public boolean hasOffer() {
		return SDKAgent.hasOffer();
	}

	@Override
	public void showOffer() {
		SDKAgent.showOffer();
	}

	@Override
	public void showOffer(int type) {
		SDKAgent.showOffer(type);

	}

	@Override
	public void setTaskActivedListener(final Sdkable.OfferTaskActiveListener offerTaskActiveListener) {
			// Adapts the SDK's callback, which takes a Context, to the game's listener, which gets
			// only the amount.
			SDKAgent.setTaskActivedListener(new TaskActiveListener() {
			@Override
			public void onReward(Context context, int amount) {
				offerTaskActiveListener.onReward(amount);
			}
		});
	}

	@Override
	public void exeActiveTaskReward(OfferTaskActiveListener offerTaskActiveListener) {
		SDKAgent.exeActiveTaskReward();
	}

	@Override
	public boolean hasMore() {
		return SDKAgent.hasMore();
	}

	@Override
	public void showMore() {
		SDKAgent.showMore();
	}

	@Override
	public void dontShowAD() {
		hideNativeAd();
		// hideNativeAd may show the banner again, so it is hidden after that.
		hideBanner();
	}

	@Override
	public boolean getDevAdSwitch() {
		boolean hasIcon = SDKAgent.hasIcon();
		DeBug.Log(AndroidOpenGame.class, "getDevAdSwitch: " + hasIcon);
		return SDKAgent.hasIcon();
	}

	@Override
	public void devAdClick() {
		SDKAgent.iconClick();
	}

	@Override
	public void devAdClick(Actor actor) {
	}

	@Override
	public void setRewardListener(GameRewardListener rl) {
		mRewardListener = rl;
	}

	@Override
	public boolean canPlayVideo() {
		boolean hasVideo = SDKAgent.hasVideo("main");
		DeBug.Log(AndroidOpenGame.class, "canPlayVideo: " + hasVideo);
		return hasVideo;
	}

	@Override
	public void playVideo() {
		// The reward comes only with a video that is shown, and only to a listener that is set.
		if (canPlayVideo()) {
			SDKAgent.showVideo("main");
			// The reward is given only when a video was available and a listener is set, right
			// after showVideo is called.
			if (mRewardListener != null) mRewardListener.reward();
		}
	}

	@Override
	public void hideIcon() {
		SDKAgent.hideIcon(mActivity);
	}

	@Override
	public void setGPlusVisibility(boolean show) {
		DeBug.Log(AndroidOpenGame.class, "00000000显示G+" + show);
		OpenGameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	@Override
	public void rateApp() {
		// The store Intent is started on the UI thread. If no app can handle the market URI, the
		// exception is swallowed and nothing happens.
		OpenGameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					String uri = "market://details?id=" + OpenGameActivity.getPackageName();
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					OpenGameActivity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
	}

	@Override
	public void exit() {
		// The SDK shows an exit prompt. onNo leaves the game running, and onExit shuts it down.
		SDKAgent.showExit(mActivity, new ExitListener() {
		@Override
		public void onExit() {
			Gdx.app.exit();
	
			SDKAgent.exit(mActivity);	
			// Exiting libGDX and the SDK is followed by killing the process, so nothing runs after
			// this.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		
		@Override
		public void onNo() {
		}
		});
	}

	public void onStart() {
	}

	public void onResume() {
		SDKAgent.onResume(getInstance());
	}

	public void onPause() {
		SDKAgent.onPause(getInstance());
	}

	public void onStop() {
	}

	public void onDestroy() {
		SDKAgent.onDestroy(getInstance());
	}

	/**
	 * Holds "level_" until startLevel runs, and that value is what gets reported if nothing was
	 * started.
	 */
	private String level = "level_";

	@Override
	public void startLevel(String level) {
		// For example, startLevel("3") stores "level_3" for the victory and failure reports that
		// follow.
		this.level = "level_" + level;
		DeBug.Log(AndroidOpenGame.class, "统计进入新关卡：" + this.level);
		UMGameAgent.startLevel(this.level);
	}

	@Override
	public void victoryLevel(int time) {
		DeBug.Log(AndroidOpenGame.class, "统计胜利关卡：" + this.level);
		UMGameAgent.finishLevel(this.level);
	}

	@Override
	public void failLevel() {
		DeBug.Log(AndroidOpenGame.class, "统计失败关卡：" + this.level);
		UMGameAgent.failLevel(this.level);
	}

	@Override
	public void appVictory(String time, int starLevel) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关卡编号", this.level);
		// Each value is prefixed with the level; for "level_3" and time "45" this gives
		// "level_3用时45".
		map.put("用时", this.level + "用时" + time);
		map.put("星级", this.level + "星级" + starLevel);
		DeBug.Log(AndroidOpenGame.class, "胜利_" + "关卡_" + this.level + "  用时_" + time + "  星级_" + starLevel);
		UMGameAgent.onEvent(OpenGameActivity, "victory", map);
	}

	@Override
	public void onEnterOffer(int cnt) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The count is sent as a string, because the event map takes only strings.
		map.put("进入积分墙次数", "" + cnt);
		DeBug.Log(AndroidOpenGame.class, map.toString());
		UMGameAgent.onEvent(OpenGameActivity, "offer", map);
	}

	@Override
	public void onAddOffer(int offerLevel) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("积分墙奖励次数", "" + offerLevel);
		DeBug.Log(AndroidOpenGame.class, map.toString());
		UMGameAgent.onEvent(OpenGameActivity, "addoffer", map);
	}

	@Override
	public void buy(String itemId, int amount, double price) {
		UMGameAgent.buy(itemId, amount, price);

	}

	@Override
	public void pay(double money, double coins) {
		// The third argument to pay is always 1.
		UMGameAgent.pay(money, coins, 1);
	}

	@Override
	public void bonus(double coins, int level) {
		UMGameAgent.bonus(coins, level);
	}

	@Override
	public void showNative(Actor actor) {
	}

	@Override
	public void useUmengGame(boolean bool) {

	}
}
