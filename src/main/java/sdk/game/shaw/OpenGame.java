/*
 * Routes game-side calls for ads, offer walls, gift ads, rewarded video, rating, level tracking
 * and purchases to one Sdkable backend through static methods. The backend is handed in once
 * through onCreate and kept in a static field. Every other method passes its arguments to that
 * backend and returns its answer unchanged. Because nothing can be forwarded until that field is
 * set, onCreate must run before any other call. The int and string constants give callers shared
 * values for ad timing, task filters, event names and page names.
 */
package sdk.game.shaw;

import com.badlogic.gdx.scenes.scene2d.Actor;

import sdk.game.shaw.able.GameRewardListener;
import sdk.game.shaw.able.Sdkable;

public class OpenGame {
	
	public static final int SHOW_NONE = 0; // 不展示广告
	public static final int SHOW_BEFORE = 1; // 前置广告
	public static final int SHOW_AFTER = 2; // 后置广告

	public static final int TASK_ALL = 0; // 所有资源
	public static final int TASK_INSTALL = 1; // 任务下载安装
	public static final int TASK_FOLLOW = 2; // 任务关注

	/*
	 * umeng page event
	 */
	public static final String EVENT_INSTALL = "install"; // 安装
	public static final String EVENT_SHOW = "show"; // 页面展示
	public static final String EVENT_CLICK = "click"; // 页面点击

	public static final String PAGE_HOME = "home"; // 首页
	public static final String PAGE_PAUSE = "pause"; // 暂停
	public static final String PAGE_SUCCESS = "success"; // 胜利
	public static final String PAGE_FAIL = "fail"; // 失败
	public static final String PAGE_EXIT = "exit"; // 退出
	public static final String PAGE_MAIN = "main"; // 主界面
	public static final String PAGE_GIFT = "gift"; // 每日礼包
	public static final String PAGE_APPOUT = "appout"; // APP外部链接
	public static final String PAGE_SWITCHIN = "switchin"; // push 引流切入

	/**
	 * Holds the backend for the whole process. It starts as null, and each onCreate call replaces
	 * it, so the last one passed wins. Every forwarding method dereferences it without a check, so
	 * any call made before onCreate throws NullPointerException.
	 */
	static Sdkable mSdkable;
	public static void onCreate (Sdkable able) {
		mSdkable = able;
	}

	public static void useUmengGame(boolean enable) {
		mSdkable.useUmengGame(enable);
	}

	/**
	 * Screen, viewport and offset values go to the backend exactly as given, with no scaling or
	 * checks here.
	 */
	public static void setScreenSize(float width, float height) {
		mSdkable.setScreenSize(width, height);
	}
	public static void setViewportSize(float width, float height) {
		mSdkable.setViewportSize(width, height);
	}
	public static void setOffset(float x, float y) {
		mSdkable.setOffset(x, y);
	}

	// 是否有插屏广告
	public static boolean hasInterstitial (String placement) {
		return mSdkable.hasInterstitial(placement);
	}
	/**
	 * 显示插屏广告
	 * */
	public static void showInterstitial(int type, String placement) {
		mSdkable.showInterstitial(type, placement);
	}
	/**
	 * 显示原生广告
	 * */
	public static void showNative(int area, int show, float x, float y, boolean fill) {
		mSdkable.showNative(area, show, x, y);
	}
	/**
	 * 原生广告移除IP的时候  是否显示IP的Banner
	 * */
	public static boolean isNativeWithBanner() {
		return mSdkable.isNativeWithBanner();
	}
	/**
	 * 原生广告移除IP的时候  是否加载NGS的原生广告
	 * */
	public static boolean isNativeWithNgs() {
		return mSdkable.isNativeWithNgs();
	}
	/**
	 * 原生广告是否已经加载
	 * */
	public static boolean isNativeLoaded() {
		return mSdkable.isNativeLoaded();
	}
	/**
	 * 隐藏原声广告
	 * */
	public static void hideNativeAd() {
		mSdkable.hideNativeAd();
	}

	/**
	 * 隐藏ad Banner
	 * */
	public static void hideBanner() {
		mSdkable.hideBanner();
	}
	/**
	 * 显示ad Banner
	 * */
	public static void showBanner() {
		mSdkable.showBanner();
	}

	/**
	 * 一键清广告
	 * */
	public static void dontShowAD() {
		mSdkable.dontShowAD();
	}

	/**
	 * 获取开发者广告开关
	 * */
	public static boolean getDevAdSwitch () {
		return mSdkable.getDevAdSwitch();
	}

	public static void devAdClick() {
		mSdkable.devAdClick();
	}
	/**
	 * 点击需茫有参数
	 * */
	public static void devAdClick(Actor actor) {
		// This overload hands the clicked scene2d Actor on to the backend, while the no-argument
		// form above passes nothing.
		mSdkable.devAdClick(actor);
	}

	/**
	 * 只用于 NGS icon 的隐藏
	 */
	public static void hideIcon () {
		mSdkable.hideIcon();
	}
	
	/**
	 * The listener is not stored in this class; holding it is left to the backend.
	 */
	public static void setRewardListener (GameRewardListener listener) {
		mSdkable.setRewardListener(listener);
	}
	public static boolean canPlayVideo () {
		return mSdkable.canPlayVideo();
	}
	public static void playVideo () {
		mSdkable.playVideo();
	}
	
	/**
	 * double digits with int. *
	 * param : bonus double . *
	 * param : bonus int . *
	 * */
	public static void bonus (double diamonds, int items) {
		mSdkable.bonus(diamonds, items);
	}
	
	public static boolean hasBanner() {
		return mSdkable.hasBanner();
	}
	
	// _______________offer_________________
	public static boolean hasOffer() {
		return mSdkable.hasOffer();
	}
	public static void showOffer() {
		// The local onEnterOffer hook runs first, before the backend opens the offer, and the int
		// overload below keeps the same order.
		onEnterOffer();
		mSdkable.showOffer();
	}
	public static void showOffer(int type) {
		onEnterOffer();
		mSdkable.showOffer(type);
	}
	public static void onEnterOffer() {
	}
	public static void onAddOffer() {
	}
	public static void setTaskActivedListener(Sdkable.OfferTaskActiveListener listener) {
		mSdkable.setTaskActivedListener(listener);
	}
	/**
	 * The listener travels with this call itself, separate from the one registered through
	 * setTaskActivedListener.
	 */
	public static void exeActiveTaskReward(Sdkable.OfferTaskActiveListener listener) {
		mSdkable.exeActiveTaskReward(listener);
	}
	// _______________offer_________________
	
	
	// _______________gift ad_________________
	public static boolean hasMore() {
		return mSdkable.hasMore();
	}
	public static void showMore() {
		mSdkable.showMore();
	}
	public static void setGPlusVisibility(boolean visible) {
		mSdkable.setGPlusVisibility(visible);
	}
	public static boolean isGiftAdAvailable() {
		return mSdkable.isGiftAdAvailable();
	}
	public static void showGiftAd() {
		mSdkable.showGiftAd();
	}
	// _______________gift ad_________________
	
	
	
	public static void rateApp() {
		mSdkable.rateApp();
	}
	
	public static void startLevel (String level) {
		mSdkable.startLevel(level);
	}
	public static void failLevel () {
		mSdkable.failLevel();
	}
	public static void victoryLevel (int time) {
		mSdkable.victoryLevel(time);
	}
	public static void appVictory (String level, int time) {
		mSdkable.appVictory(level, time);
	}
	/**
	 * The three purchase values reach the backend unchanged and in the same order.
	 */
	public static void buy (String goodsId, int goodsNumber, double totalGoodsPrice) {
		mSdkable.buy(goodsId, goodsNumber, totalGoodsPrice);
	}
	public static void pay(double dollar, double gems) {
		mSdkable.pay(dollar, gems);
	}
	/**
	 * Forwards the exit request; what exiting does is left to the backend.
	 */
	public static void exit() {
		mSdkable.exit();
	}
}
