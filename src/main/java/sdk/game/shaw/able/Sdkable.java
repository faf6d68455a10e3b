/*
 * Declares the contract that a platform backend fulfils for the game: ad display and queries,
 * offer walls, gift ads, rewarded video, app rating, level events and purchase reporting. OpenGame
 * forwards its static calls to an implementation of it. Reward results come back through
 * GameRewardListener or the nested OfferTaskActiveListener.
 */
package sdk.game.shaw.able;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.Actor;

public interface Sdkable {
	/**
	 * Takes the libGDX Application, unlike OpenGame.onCreate, which receives the Sdkable itself.
	 */
	public void onCreate(Application app);
	public void useUmengGame(boolean enable);
	public void setScreenSize(float width, float height);
	public void setViewportSize(float width, float height);
	public void setOffset(float x, float y);
	public boolean hasInterstitial (String type);
	public void showInterstitial(int area, String show);
	public void showNative(int area, int show, float x, float y);
	public void showNative(Actor actor);
	public boolean isNativeWithBanner();
	public boolean isNativeWithNgs();
	public boolean isNativeLoaded();
	public void hideNativeAd();
	public void hideBanner();
	public void showBanner();

	public void dontShowAD();
	
	public boolean getDevAdSwitch();
	public void devAdClick();
	public void devAdClick(Actor actor);
	public void hideIcon();
	public void setRewardListener(GameRewardListener listener);
	public boolean canPlayVideo ();
	public void playVideo();
	public boolean hasBanner();

	// ------------offer---------------
	public boolean hasOffer();
	public void showOffer();
	public void showOffer (int mode);
	public void onEnterOffer(int mode);
	public void onAddOffer(int mode);
	public void setTaskActivedListener(OfferTaskActiveListener callback);
	public void exeActiveTaskReward(OfferTaskActiveListener listener);
	// ------------offer---------------

	// ------------ad gift---------------
	public boolean hasMore ();
	public void showMore();
	public void setGPlusVisibility (boolean bol);
	public boolean isGiftAdAvailable();
	public void showGiftAd();
	// ------------ad gift---------------

	public void rateApp ();

	public void startLevel(String level);
	public void failLevel();
	public void victoryLevel(int time);
	public void appVictory(String level, int time);
	public void buy (String goodsId, int goodsNumber, double totalGoodsPrice);
	public void pay(double dollar, double gems);
	public void bonus(double diamonds, int items);
	public void exit ();

	/**
	 * Callback for offer task rewards. It has a single abstract method, so it can be given as a
	 * lambda, and onReward receives the diamond count as an int.
	 */
	public static interface OfferTaskActiveListener {
		public void onReward (int diamonds);
	}
}
