/*
 * Shows one character as a rotated Spine animation with an order bubble built from its demand
 * list. play switches the mood animation and picks an anger sound by the actor's name. Callers
 * fill the list from getDemand, then call showDemand: addDemand builds the bubble, the countdown
 * bar and one actor per demand, all at scale zero. The bubble pops in first, then scaleDemand pops
 * in each demand in turn and then the bar. Only then does the countdown start and draw begins
 * putting ok marks on demands whose flag is set. check, getProgress and removeDemand are for later
 * polling and cleanup.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.AnimationState;
import com.le.game.LeActor;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.le.utils.ZTime;
import com.mg.spine.SpineWidget;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

public class NpcActor extends Group implements Constant {
	/**
	 * Fetched once when the actor is built, so the game screen and its atlas manager must already
	 * exist at that point.
	 */
	private TextureAtlasManager manager = MyGame.getInstance().gameScreen.textureAtlasManager;
	SpineWidget npcWidget;
	/**
	 * Seconds. Progress.initTime turns this into milliseconds for the countdown.
	 */
	private int waitTime;
	/**
	 * Index into the mood animation names. play uses it to skip a request for the mood already
	 * showing.
	 */
	private int moodState;
	private int num,index;
	private boolean isMove;
	private boolean showDemand;
	/**
	 * Demands in display order. addDemand builds demandActorList in the same order, so index i
	 * refers to the same demand in both lists, and draw and scaleDemand rely on this.
	 */
	ArrayList<DemandInfo> list = new ArrayList<>();
	/**
	 * Index of the next demand actor for scaleDemand to pop in.
	 */
	int scaleNum = 0;
	private boolean flag;
	private boolean isJS;
	ArrayList<Actor> demandActorList = new ArrayList<>();
	Group dialog;
	private TextureRegion ok;
	private int money;
	private int ID;
	private int rewardTime;

	/**
	 * Builds a new widget from the given widget's atlas and skeleton data, so the passed widget
	 * itself is not added to this group. The rotation of 270 and the offset of 203 stand the
	 * figure inside the 200 by 280 bounds.
	 */
	public NpcActor(SpineWidget resources, float scale, int time) {
		npcWidget = new SpineWidget(resources.atlas, resources.skeletonData, scale);
		npcWidget.setRotation(270);
		npcWidget.setPosition(0,203);
		npcWidget.setTimeScale(0.5f);
		addActor(npcWidget);
		setBounds(getX(), getY(), 200, 280);
		showDemand = false;
		waitTime = time;
		ok = manager.uiTextureAtlas.findRegion("ok");
	}

	/**
	 * Passes a scale of 0 to the four-argument form, so the result depends on how SpineWidget
	 * treats that scale.
	 */
	public void resetActor(String atlas, String skeletonData, int time){
		resetActor(atlas, skeletonData, 0,time);
	}

	/**
	 * Detaches the current widget before adding the replacement, so only one figure is drawn. It
	 * also hides the demand marks and takes the new wait time for the next addDemand.
	 */
	public void resetActor(String atlas, String skeletonData, float scale, int time){
		npcWidget.remove();
		npcWidget = new SpineWidget(atlas, skeletonData, scale);
		npcWidget.setRotation(270);
		npcWidget.setPosition(0,203);
		addActor(npcWidget);
		setBounds(getX(), getY(), 200, 280);
		showDemand = false;
		waitTime = time;
	}

	public void play(int i, boolean isloop) {
		// Returning early also skips the anger sound, so it plays once when the mood changes to
		// angry and not again on repeat calls.
		if (moodState == i)return;
		if (i == angry){
			String name = getName();
			// Names not listed here play no sound, but the animation still changes.
			switch (name){
				case "les":
					SoundManager.playSound(YXangerWoman);
					break;
				case "man":
					SoundManager.playSound(YXangerMan);
					break;
				case "boy1":
				case "boy2":
					SoundManager.playSound(YXangerBoy);
					break;
				case "girl":
					SoundManager.playSound(YXangerGirl);
					break;
				case "women":
					SoundManager.playSound(YXangerWoman);
					break;
			}
		}
		this.moodState = i;
		npcWidget.play(mood[i], isloop);
	}

	/**
	 * This overload passes the listener to the widget in place of the loop flag and plays no
	 * sound.
	 */
	public void play(int i, boolean isloop,AnimationState.AnimationStateListener listener) {
		if (this.moodState == i)return;
		this.moodState = i;
		npcWidget.play(mood[i], listener);
	}

	public int getMoodState() {
		return moodState;
	}

	public void addDemand() {
		dialog = new Group();
		Dialog bg = new Dialog();
		dialog.addActor(bg);
		dialog.setSize(bg.getWidth(), bg.getHeight());

		// The bar gets its duration now, but the countdown only starts in startJS, after every
		// demand has popped in.
		progress = new Progress();
		progress.initTime(waitTime);

		// The bubble scales out from near its top-right corner.
		dialog.setOrigin(dialog.getWidth()-34,dialog.getHeight());
		// bg.bottom is the left edge of the bubble's left piece, so the bar sits 5 pixels to the
		// right of it, roughly at mid-height.
		progress.setPosition(bg.bottom+5, dialog.getY() + dialog.getHeight() * 0.5f - progress.getHeight() * 0.4f);
		Tools.setOriginCenter(progress);
		dialog.setScale(0);
		progress.setScale(0);
		addActor(dialog);
		addActor(progress);

		int type = list.size();
		float x = 0, y = 0;
		Actor actor;
		for (int i = 0; i < type; i++) {
			DeBug.Log(getClass(),"\u93c4\u5267\u305a-0-111111111111");
			DemandInfo info = list.get(i);
			// A hamburger demand is drawn as a built group, and the name that group reports is
			// written back to the DemandInfo. Any other demand is an image named after the demand
			// with a "_show" suffix.
			if (info.getType() == Hamburger) {
				GHamburgGroup ghb = new GHamburgGroup();
				ghb.doHamburg(info.getName());
				actor = ghb;
				actor.setScale(0);
				Tools.setOriginCenter(actor);
				info.setName(ghb.getName());
				DeBug.Log(getClass(),"\u93c4\u5267\u305a-0-22222222222");
			} else {
				String name = info.getName();
				DeBug.Log(getClass(),"\u93c4\u5267\u305a\u935a\u5d85\u74e7\u951b\ufffd" + name);
				actor = new Image(manager.showTextureAtlas.findRegion(name + "_show"));
				actor.setName(info.getName());
				actor.setScale(0);
				Tools.setOriginCenter(actor);
				DeBug.Log(getClass(),"\u93c4\u5267\u305a-0-3333333333");
			}
			dialog.addActor(actor);
			demandActorList.add(actor);

			// place each demand inside the bubble by demand count and slot
			if (type == 5){
				switch (i){
					case 0:
						x = 102-actor.getWidth()*0.5f*0.6f; y=115-actor.getHeight()*0.6f;
						break;
					case 1:
						if (actor instanceof GHamburgGroup){
							x = 41-actor.getWidth()*0.5f*0.6f; y=115-actor.getHeight()*0.6f;
						}else {
							x = 41-actor.getWidth()*0.5f*0.7f; y=115-actor.getHeight()*0.7f;
						}
						break;
					case 2:
						x = 122-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						break;
					case 3:
						x = 72-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						break;
					case 4:
						x = 22-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						break;
				}
			}else if(type == 4){
				switch (i){
					case 0:
						x = 102-actor.getWidth()*0.5f*0.6f; y=115-actor.getHeight()*0.6f;
						break;
					case 1:
						if (actor instanceof GHamburgGroup){
							x = 41-actor.getWidth()*0.5f*0.6f; y=115-actor.getHeight()*0.6f;
						}else {
							x = 41-actor.getWidth()*0.5f*0.7f; y=115-actor.getHeight()*0.7f;
						}
						break;
					case 2:
						x = 41-actor.getWidth()*0.5f*0.6f; y=60-actor.getHeight()*0.6f;
						break;
					case 3:
						x = 112-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						break;
				}
			}else if(type == 3){
				switch (i){
					case 0:
						if (list.get(0).getType() != Hamburger){
							x = 122-actor.getWidth()*0.5f*0.7f; y=115-actor.getHeight()*0.7f;
						}else {
							x = 102-actor.getWidth()*0.5f*0.6f; y=115-actor.getHeight()*0.6f;
						}
						break;
					case 1:
						if (list.get(1).getType() != Hamburger){
							x = 122-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						}else {
							x = 41-actor.getWidth()*0.5f*0.6f; y=115-actor.getHeight()*0.6f;
						}
						break;
					case 2:
						if (list.get(1).getType() == Hamburger){
							x = 112-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						}else {
							x = 72-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						}
						break;
				}
			}else if(type == 2){
				switch (i){
					case 0:
						// When both demands are hamburgers they share the middle row at y 88, one
						// at x 102 and one at x 41.
						if (list.get(0).getType() == Hamburger && list.get(1).getType() == Hamburger){
							x = 102-actor.getWidth()*0.5f*0.6f; y=88-actor.getHeight()*0.6f;
						}else if (list.get(0).getType() != Hamburger || list.get(1).getType() == Hamburger){
							x = 112-actor.getWidth()*0.5f*0.7f; y=115-actor.getHeight()*0.7f;
						}else {
							x = 102-actor.getWidth()*0.5f*0.6f; y=115-actor.getHeight()*0.6f;
						}
						break;
					case 1:
						if (list.get(0).getType() == Hamburger && list.get(1).getType() == Hamburger){
							x = 41-actor.getWidth()*0.5f*0.6f; y=88-actor.getHeight()*0.6f;
						}else {
							x = 112-actor.getWidth()*0.5f*0.7f; y=60-actor.getHeight()*0.7f;
						}
						break;
				}
			}else if(type == 1){
				if (list.get(0).getType() != Hamburger){
					x = 122-actor.getWidth()*0.5f*0.7f; y=88-actor.getHeight()*0.7f;
				}else {
					x = 102-actor.getWidth()*0.5f*0.6f; y=88-actor.getHeight()*0.6f;
				}
			}
			// If the count is not between 1 and 5, no case matches and x and y keep their earlier
			// values, starting at 0, 0.
			actor.setPosition(x, y);
		}
		DeBug.Log(getClass(),"   \u93c8\u590a\u5691\u6d93\ue048\u6e36\u59f9\u50a6\u7d30  "+demandActorList.size());
	}

	/**
	 * Needs at least one demand actor, since it reads index scaleNum at once. Each pop-in
	 * animation calls this method again from its callback, so the demands appear one after
	 * another. After the last one, the bar pops in, the countdown starts and showDemand turns on.
	 */
	private void scaleDemand() {
		DeBug.Log(getClass(),"scaleNum::"+scaleNum);
		Actor actor = demandActorList.get(scaleNum);
		float scale = 0;
		if (actor instanceof Image){
			scale = 0.7f;
		}else if(actor instanceof GHamburgGroup){
			scale = 0.6f;
		}
		// A copy is needed because the anonymous Runnable can only capture a final local, and it
		// pins the exact scale once the bounce ends.
		final float finalScale = scale;
		actor.addAction(Actions.sequence(Actions.scaleTo(scale, scale, 0.1f, Interpolation.bounceOut), Actions.run(new Runnable() {
			@Override
			public void run() {
				actor.setScale(finalScale);
				scaleNum++;
				if (scaleNum < demandActorList.size()) {
					scaleDemand();
				} else {
					progress.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f, Interpolation.bounceOut), Actions.run(new Runnable() {
						@Override
						public void run() {
							progress.startJS();
							showDemand = true;
						}
					})));
				}
			}
		})));
	}

	public void showDemand() {
		addDemand();
		// The demands pop in only after this 0.2 second bubble animation ends, because scaleDemand
		// is chained as its last step.
		dialog.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.bounceOut), Actions.run(new Runnable() {
			@Override
			public void run() {
				scaleDemand();
			}
		})));
	}

	/**
	 * Must follow showDemand, because dialog and progress are first created in addDemand.
	 */
	public void removeDemand() {
		setMove(true);
		showDemand = false;
		dialog.remove();
		progress.remove();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (showDemand) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getFlag()) {
					Actor actor = demandActorList.get(i);
					// The mark is centred on the demand's actor. The position adds this actor's,
					// the bubble's and the demand's offsets to get batch coordinates.
					batch.draw(ok, getX() + dialog.getX() + actor.getX() + actor.getWidth() * 0.5f - ok.getRegionWidth() * 0.5f,
							getY() + dialog.getY() + actor.getY() + actor.getHeight() * 0.5f - ok.getRegionHeight() * 0.5f);
				}
			}
		}
	}

	/**
	 * Needs the bar from addDemand. Pausing just clears the flag that lets updateTime count down.
	 */
	public void setPause(boolean pause){
		progress.JS = !pause;
	}

	public boolean getPause(){
		return !progress.JS;
	}

	public void setFlag(boolean bool){
		flag = bool;
	}

	public boolean getFlag(){
		return flag;
	}

	public void setMove(boolean move){
		this.isMove = move;
	}

	public boolean getIsMove(){
		return this.isMove;
	}

	public void setJS(boolean bool){
		isJS = bool;
	}

	public boolean getJS(){
		return isJS;
	}

	public void setID(int id){
		ID = id;
	}

	public int getID(){
		return ID;
	}

	public void setNum(int num){
		this.num = num;
	}

	public int getNum(){
		return num;
	}

	public void setIndex(int num){
		this.index = num;
	}

	public int getIndex(){
		return index;
	}

	public void addMoney(int money){
		this.money += money;
	}

	public void addTime(int time){
		this.rewardTime += time;
	}

	public int getRewardTime(){
		return this.rewardTime;
	}

	public int getMoney(){
		return this.money;
	}

	public ArrayList<DemandInfo> getDemand(){
		return list;
	}

	public boolean getShow(){
		return showDemand;
	}

	/**
	 * Returns true for an empty list too, since the loop then never clears the flag.
	 */
	public boolean check() {
		boolean isQuest = true;
		for (DemandInfo info:list){
			if (!info.getFlag()){
				isQuest = false;
				break;
			}
		}
		if (isQuest) {
			DeBug.Log(getClass(),"\u7039\u5c7e\u579a-00-0000------------------------");
		}
		return isQuest;
	}

	/**
	 * This is the filled height in pixels from the bar's last draw, truncated, and not a
	 * percentage.
	 */
	public int getProgress(){
		return (int) progress.progress;
	}

	Progress progress;
	/**
	 * A vertical countdown bar. The fill texture shrinks from the top as the remaining time falls,
	 * and the frame texture is drawn over it.
	 */
	class Progress extends LeActor {
		TextureAtlas uiAtlas;
		Texture diRegion = manager.progress[0];
		Texture tiaoRegion = manager.progress[1];
		/**
		 * Total countdown in milliseconds.
		 */
		long time;
		/**
		 * Filled height in pixels. It starts full and is recomputed on each draw.
		 */
		float progress;
		boolean JS;
		long start;
		long currentTime;
		ZTime zTime;

		public Progress() {
			setSize(diRegion.getWidth(), diRegion.getHeight());
			progress = tiaoRegion.getHeight();
			zTime = new ZTime(0);
		}

		@Override
		public void act(float v) {
			super.act(v);
			currentTime = updateTime();
		}

		@Override
		public void draw(Batch batch, float v) {
			super.draw(batch, v);
			// The fill height is the full height times the remaining time over the total time. For
			// a 10 second wait with 5000 ms left, the fill is half height and starts half a
			// texture height up, so it empties from the top down.
			batch.draw(tiaoRegion, getX(), getY() + (tiaoRegion.getHeight() - tiaoRegion.getHeight() * currentTime/time), getOriginX(), getOriginY(),
					tiaoRegion.getWidth(), tiaoRegion.getHeight()*currentTime/time, getScaleX(), getScaleY(), 0, 0, 0, tiaoRegion.getWidth(),
					(int) (tiaoRegion.getHeight()*currentTime/time), false, false);
			batch.draw(diRegion, getX(), getY(), getOriginX(), getOriginY(),
					tiaoRegion.getWidth(), tiaoRegion.getHeight(), getScaleX(), getScaleY(), 0, 0, 0, tiaoRegion.getWidth(),
					tiaoRegion.getHeight(), false, false);
			progress = tiaoRegion.getHeight()*currentTime/time;
		}

		public void initTime(int seconds) {
			time = seconds * 1000;
			zTime.countdownStart(time);
		}

		public void startJS() {
			JS = true;
		}

		private long updateTime() {
			if (!DataManager.getInstance().hand1 && !DataManager.getInstance().hand){
				// The countdown only moves while neither hand flag is set, startJS has run and the
				// wait is under 999 seconds, so a wait of 999 seconds or more stays full.
				if (JS && time/1000 < 999) zTime.countDown();
			}
			return zTime.s_timeRemain;
		}

		public int oupTime(){
			return zTime.oupTime();
		}
	}

	/**
	 * Draws the bubble background from three textures placed right to left: a fixed piece at xx, a
	 * middle piece stretched num times, and a left cap. Demand actors are its children and are
	 * drawn on top.
	 */
	class Dialog extends Group {
		float xx = 130, yy = 18;
		int shan = 0;
		Texture[] dialog = manager.dialog;
		/**
		 * Comes from Dialog's own private getNum, which counts demands. It is not the outer
		 * actor's num field.
		 */
		int num = getNum();
		float bottom;

		public Dialog() {
			setSize(dialog[0].getWidth() + num * dialog[1].getWidth() + dialog[2].getWidth(), dialog[0].getHeight());
			// The x of the left cap's left edge. addDemand places the bar just right of it.
			bottom = xx - dialog[2].getWidth() - dialog[1].getWidth() * num;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// In the last five seconds of the countdown, the bubble is tinted with a fixed
			// yellowish colour instead of white.
			if (progress.oupTime() <= 5){
				shan++;
				batch.setColor(new Color(0.84313f, 0.84705f, 0.53725f, 1f));
			}else {
				batch.setColor(Color.WHITE);
			}

			batch.draw(dialog[0],
					xx, yy,
					getOriginX(), getOriginY(),
					dialog[0].getWidth(), dialog[0].getHeight(),
					getScaleX(), getScaleY(),
					0,
					0, 0, dialog[0].getWidth(), dialog[0].getHeight(), false, false);
			batch.draw(dialog[1],
					xx-dialog[1].getWidth()*num, yy,
					getOriginX(), getOriginY(),
					dialog[1].getWidth(), dialog[1].getHeight(),
					num, getScaleY(),
					0,
					0, 0, dialog[1].getWidth(), dialog[1].getHeight(), false, false);
			batch.draw(dialog[2],
					xx - dialog[2].getWidth() - dialog[1].getWidth()*num, yy,
					getOriginX(), getOriginY(),
					dialog[2].getWidth(), dialog[2].getHeight(),
					getScaleX(), getScaleY(),
					0,
					0, 0, dialog[2].getWidth(), dialog[2].getHeight(), false, false);
			super.draw(batch, parentAlpha);
		}

		/**
		 * One or two demands give 3 middle tiles, three demands give 5, and four or more give 7.
		 * Two hamburgers at the front also force 7, since they sit side by side.
		 */
		private int getNum() {
			int count = list.size();
			int i = 3;
			if (count > 3) {
				i = 7;
			} else if (count == 3) {
				i = 5;
			}
			if (count > 1 && list.get(0).getType() == Hamburger && list.get(1).getType() == Hamburger) {
				i = 7;
			}
			return i;
		}
	}
}
