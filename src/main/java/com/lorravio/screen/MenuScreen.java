/*
 * Runs the game's main menu as a scene2d stage: a background, a dim overlay, a panel that slides
 * down from the top edge, three mode buttons (story, challenge, endless), a sound/music settings
 * dialog and two mode popups. show builds all of these once and then binds input, render draws the
 * stage and then polls the login state, and hide releases the stage so the next show builds it
 * again. The flags showChallenge, showEndless and showSettings record which overlay is open; the
 * back key reads them to close one overlay, or exits when none is open. A mode is started by
 * setting the game model and switching to the loading screen.
 */
package com.lorravio.screen;

import com.lorravio.manager.DataManager;
import com.lorravio.manager.Social;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeButton;
import com.le.game.LeProgress;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burger.tycoon.DevAd;
import com.evnetia.burger.tycoon.MainActivity;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

public class MenuScreen extends LeScreen {

	/**
	 * Buttons laid out in a row inside the sliding panel, each one's x taken from its index;
	 * addBtn fills it.
	 */
	ArrayList<LeButton> btnList = new ArrayList<LeButton>();
	/**
	 * Logged-in and logged-out images for the Facebook and Google Plus buttons; update swaps
	 * between them when the login state changes.
	 */
	TextureRegion fbLoginRegion ;
	TextureRegion fbRegion ;
	TextureRegion gPlusRegion ;
	TextureRegion gPlusLoginRegion ;
	GameTexture menuGameTexture ;
	GameTexture pauseTexture ;
	/**
	 * A 480x854 overlay, the size of the whole virtual screen, shown behind whichever dialog or
	 * popup is open and hidden once it closes.
	 */
	Image dimImage;
	boolean showSettings;
	SetSound settingsDialog;
	LeButton btnStory;
	LeButton btnFB;
	LeButton btnGPlus;
	LeButton btnChallenge;
	LeButton btnEndless;
	Image panelBgImage;
	Image panelToggleImage;
	Group panelGroup;
	/**
	 * Changes only when a slide finishes, and picks the next slide target and the arrow rotation.
	 */
	boolean panelOpen;
	Image panelArrowImage;
	Texture menuBjTexture;
	/**
	 * Read once when the screen object is built; update keeps them in step with MainActivity
	 * afterwards.
	 */
	boolean loggedInFb = MainActivity.fbLogin();
	boolean loggedInGPlus = MainActivity.googleLogin();
	boolean showChallenge;
	Group challengeGroup;
	boolean showEndless;
	Group endlessGroup;
	BitmapFont bitmapFont;
	TextureAtlasManager textureAtlasManager ;
	
	public MenuScreen(MyGame game) {
		super(game);
	}
	
	@Override
	public void show() {
		// The stage, input handler and all menus are built on each show after a hide, which clears
		// isHave. Otherwise a show only rebinds input and re-adds the icon below.
		if (!isHave) {
			// MainActivity.show is static, so MSG_gameINIT is sent only on the first build while
			// that flag stays set.
			if (!MainActivity.show) {
				MainActivity.show = true;
				MainActivity.sendMessage(MainActivity.MSG_gameINIT, 0, 0);
			}
			
			textureAtlasManager = game.textureAtlasManager ;
			
			isHave = true;
			DeBug.logHeap(MenuScreen.this.getClass());
			
			// A new batch and stage are made on each build; hide disposes them.
			gBatch = new SpriteBatch();
			mStage = new Stage(new StretchViewport(SCREEN_WIDTH, SCREEN_HIGHT));

			multiplexer = new InputMultiplexer() {
				// Set by a BACK press and cleared by any key release, so holding BACK acts once,
				// not once per repeat event.
				boolean keyDown = false;

				@Override
				public boolean keyDown(int keycode) {

					if (Keys.BACK == keycode) {
						DeBug.Log(getClass(), " - --  --  - - - - - - - - -\u9417\u2543\u608a\u95bf\ue1bf\ue766\u93b8\u5909\u7b05");
						if (keyDown) {
							return false;
						}
						keyDown = true;
						
						// Closes the challenge popup first, then the endless popup, then the
						// settings dialog; the game exits only when none of them is open.
						if (showChallenge) {
							removeChallenge();
						}else if (showEndless) {
							removeEndless();
						}else if (showSettings) {
							settingsDialog.removeDialog();
						}else {
							MainActivity.exitgame() ;
						}
						return false;
					}
					return false;
				}

				@Override
				public boolean keyUp(int keycode) {
					keyDown = false;
					return super.keyUp(keycode);
				}

			};
			
			menuGameTexture = textureAtlasManager.menuGameTexture;
			pauseTexture = textureAtlasManager.pauseAtlas;
			menuBjTexture = textureAtlasManager.menuBjTexture ;
			Image bj = new Image(menuBjTexture);
			// Added right after the background and hidden; each dialog later raises itself above
			// it.
			dimImage = new Image(textureAtlasManager.aTexture);
			dimImage.setWidth(480);
			dimImage.setHeight(854);
			dimImage.setPosition(0, 0);
			dimImage.setVisible(false);
			
			mStage.addActor(bj);
			mStage.addActor(dimImage);
			
			// The SetSound constructor reads textureAtlasManager and pauseTexture, so it must run
			// after both are assigned above.
			settingsDialog = new SetSound();
			mStage.addActor(settingsDialog);
			
			// Must be set before the two init calls below, which build their label styles from
			// this font.
			bitmapFont = textureAtlasManager.bitmapFont;
			
			addBtn();
			
			initChallengeMenu();
			
			initEndlessMenu();
			
		}
		// Runs on every show, including ones that skip the build, so the input binding and the
		// icon come back after the screen is shown again.
		Social.googlePlus(0);
		startGame();
		// staticIco is a game-wide actor that is moved onto this stage and pinned to the
		// bottom-right corner: x = 480 minus its width, y = 0.
		mStage.addActor(game.staticIco) ;
		game.staticIco.setPosition(480-game.staticIco.getWidth(), 0);
		// If a dialog's overlay is showing, the icon goes just under it so the dim covers it too.
		if (dimImage.isVisible()) {
			game.staticIco.setZIndex(dimImage.getZIndex()-1);
		}
	}
	
	


	@Override
	public void dispose() {
		// The null checks let dispose run before the first build has made these objects.
		if (gBatch != null) gBatch.dispose();
		if (mStage != null) mStage.dispose();
	}

	

	@Override
	public void hide() {
		// The next show builds the menu again, so the mode locks and best scores are current, and
		// this one's batch and stage are released.
		isHave = false;
		dispose();
	}

	

	
	
	@Override
	public void resize(int width, int height) {
		
	}

	

	@Override
	public void render(float arg0) {
		// Clears to white before the stage draws.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		mStage.act();
		mStage.draw();
		
		// Checked every frame, so the icon shows or hides as soon as the ad state changes.
		game.staticIco.setVisible(DevAd.isAdOn(MainActivity.getInstance()));
		
		update(arg0);
	}

	
	@Override
	public void cleanGame() {
		
	}

	
	@Override
	public void update(float delta) {
		// Google Plus only ever goes from logged out to logged in here, while Facebook follows
		// MainActivity both ways and falls back to the plain image on logout.
		if (!loggedInGPlus) {
			if (MainActivity.googleLogin()) {
				loggedInGPlus = true ;
				btnGPlus.setDrawable(gPlusLoginRegion);
			}
		}
		if (!loggedInFb) {
			if (MainActivity.fbLogin()) {
				loggedInFb = true ;
				btnFB.setDrawable(fbLoginRegion);
			}
		}else {
			if (!MainActivity.fbLogin()) {
				loggedInFb = false ;
				btnFB.setDrawable(fbRegion);
			}
		}
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void startGame() {
		SoundManager.playBgm(bgmMenu);
		// Clearing first stops repeated shows from adding the stage to the multiplexer more than
		// once.
		multiplexer.clear();
		multiplexer.addProcessor(mStage);
		Gdx.input.setInputProcessor(multiplexer);
		// Without this, BACK would go to the system instead of reaching the multiplexer's keyDown.
		Gdx.input.setCatchBackKey(true);
	}
	private void addBtn(){
		
		// The panel is sized to its jbj1 background, and the toggle tab and arrow are placed at
		// negative y so they hang below its bottom edge.
		panelGroup = new Group();
		panelBgImage = new Image(menuGameTexture.findRegion("jbj1"));
		panelToggleImage = new Image(menuGameTexture.findRegion("jbj0"));
		panelArrowImage = new Image(menuGameTexture.findRegion("j"));
		
		panelGroup.addActor(panelBgImage);
		panelGroup.addActor(panelToggleImage);
		panelGroup.addActor(panelArrowImage);
		
		panelGroup.setSize(panelBgImage.getWidth(), panelBgImage.getHeight());
		panelToggleImage.setPosition(panelGroup.getWidth()*0.5f - panelToggleImage.getWidth()*0.5f, -panelToggleImage.getHeight()+0.36f);
		panelArrowImage.setPosition(panelGroup.getWidth()*0.5f - panelArrowImage.getWidth()*0.5f, -panelArrowImage.getHeight()*0.9f);
		// y = 854 is the top edge of the virtual screen, so the panel body starts above the
		// visible area and only the hanging tab shows; opening moves it down by its own height.
		panelGroup.setPosition(5, 854);
		Tools.setOriginCenter(panelArrowImage);
		// The arrow sits over the toggle tab and must not take the touch, or clicks on the tab's
		// middle would be lost.
		panelArrowImage.setTouchable(Touchable.disabled);
		
		
		LeButton btnPing = new LeButton(menuGameTexture.findRegion("ping"));
		LeButton btnSet = new LeButton(menuGameTexture.findRegion("set"));
		LeButton btnShare = new LeButton(menuGameTexture.findRegion("share"));
		LeButton btnInvite = new LeButton(menuGameTexture.findRegion("invite"));
		fbLoginRegion = menuGameTexture.findRegion("fjiang");
		gPlusLoginRegion = menuGameTexture.findRegion("gjiang");
		fbRegion = menuGameTexture.findRegion("facebook");
		gPlusRegion = menuGameTexture.findRegion("gplus");
		
		// The starting image comes from the login state read when the screen object was built.
		btnFB = new LeButton( loggedInFb?fbLoginRegion:fbRegion);
		btnGPlus = new LeButton( loggedInGPlus?gPlusLoginRegion:gPlusRegion);
		
		btnList.add(btnSet);
		
		btnStory = new LeButton(menuGameTexture.findRegion("story"));
		
		String challengeName = "challengeg";
		
		// The challenge mode is unlocked once getMaxLv exceeds unLockChallenge; the locked
		// "challengeg" button is marked with setTouch(1), and its click handler ignores clicks
		// while that mark is set.
		if (DataManager.getInstance().getMaxLv() > unLockChallenge) {
			challengeName = "challengek";
		}
		
		btnChallenge = new LeButton(menuGameTexture.findRegion(challengeName));
		if (challengeName == "challengeg") {
			btnChallenge.setTouch(1);
		}
		
		String endlessName = "endlessg";
		
		if (DataManager.getInstance().getMaxLv() > unLockEndless) {
			endlessName = "endlessk";
		}
		btnEndless = new LeButton(menuGameTexture.findRegion(endlessName));
		if (endlessName == "endlessg") {
			btnEndless.setTouch(1);
		}
		
		// The three mode buttons are centred vertically on y = 550, starting at x = 70, and each
		// one starts at the right edge of the one before.
		btnChallenge.setPosition(70, 550 - btnChallenge.getHeight()*0.5f);
		btnEndless.setPosition(btnChallenge.getX()+btnChallenge.getWidth(), 550 - btnEndless.getHeight()*0.5f);
		btnStory.setPosition(btnEndless.getX()+btnEndless.getWidth(), 550 - btnStory.getHeight()*0.5f);
		
		for (int i = 0; i < btnList.size(); i++) {
			LeButton btnMenu = btnList.get(i);
			// x = 20 + i * width and vertically centred in the panel, so the first button sits at
			// x = 20.
			btnMenu.setPosition(20+i*btnMenu.getWidth(), panelGroup.getHeight()*0.5f - btnMenu.getHeight()*0.5f);
			panelGroup.addActor(btnMenu);
		}
		mStage.addActor(panelGroup);
		mStage.addActor(btnChallenge);
		mStage.addActor(btnEndless);
		mStage.addActor(btnStory);
		
		
		panelToggleImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// panelOpen flips only after the 0.1 s move ends, so a click during the move is
				// ignored.
				if (panelGroup.hasActions()) return;
				SoundManager.playSound(YXbtn);
				// Passes 1 when the panel is about to open and 0 when it is about to close; show
				// also sends 0.
				Social.googlePlus(panelOpen?0:1);
				// Chooses the target from the state before the click. Open slides back to 854;
				// closed slides down by the panel height.
				float targetY = panelOpen?854:854-panelGroup.getHeight() ;
				// The move takes 0.1 s, and only after it finishes does the flag flip and the
				// arrow turn to 180 (open) or 0 (closed).
				panelGroup.addAction(Actions.sequence(
						Actions.moveTo(5, targetY, 0.1f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								panelOpen = !panelOpen;
								panelArrowImage.setRotation(panelOpen?180:0);
							}
						})
						));
			}
		});
		btnGPlus.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Social.google() ;
			}
		});
		btnFB.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Social.facebook();
			}
		});
		btnPing.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Social.evaluation() ;
			}
		});
		btnInvite.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Social.invite() ;
			}
		});
		btnShare.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Social.share();
			}
		});
		btnSet.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				settingsDialog.showDialog();
			}
		});
		
		btnStory.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Switching screens calls this screen's hide, which disposes the stage holding
				// this very button.
				game.setGameModel(zhengchangModel);
				game.setScreen(game.loadingScreen);
			}
		});
		btnChallenge.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// getTouch() is 0 only for a button built from the unlocked region, so a locked
				// button does nothing when clicked.
				if (btnChallenge.getTouch() == 0) {
					game.setGameModel(tiaozhanModel);
					// The model and currentLV(999) are set before the popup opens; the popup's own
					// buttons then only go to the loading screen.
					DataManager.getInstance().currentLV(999) ;
					showChallengeMenu() ;
				}
			}
		});
		btnEndless.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (btnEndless.getTouch() == 0) {
					game.setGameModel(wujinModel);
					DataManager.getInstance().currentLV(999);
					showEndlessMenu() ;
				}
			}
		});
	}
	
	
	
	
	/**
	 * The settings dialog holds a sound toggle and a music toggle, each a group made of a
	 * clickable icon, a progress fill and a knob that slides between onY (on) and offY (off). The
	 * dialog starts at scale 0, showDialog grows it and pops its parts in, and removeDialog
	 * shrinks it away. draw reads each knob's y every frame, so the fill follows the knob while it
	 * moves.
	 */
	class SetSound extends Group implements Constant{
		
		ArrayList<Actor> btnActors = new ArrayList<Actor>();
		int surprise ;
		Image soundImage;
		Image musicImage;
		LeProgress soundProgress;
		LeProgress musicProgress;
		Group soundGroup;
		Group musicGroup;
		/**
		 * X_ms is the knob's x inside its group and is also added to the groups' y.
		 */
		final float X_ms = 8;final float offY = 72;final float onY = 12;
		Image btnsound;
		float sound = 0;
		float music = 0;
		Image btnmusic;
		boolean bSound = false;
		boolean bMusic = true;
		Texture onTexture;

		public SetSound() {
			// The knobs start in the positions saved in MyGame.
			bSound = MyGame.getInstance().getSound() ;
			bMusic = MyGame.getInstance().getMusic() ;
			onTexture = textureAtlasManager.onTexture;

			Image bjImage = new Image(pauseTexture.findRegion("pausebj"));
			setSize(bjImage.getWidth(), bjImage.getHeight());
			// Vertically centred on 427, half of 854; horizontally its left edge is 0.45 of its
			// width left of 240, not half.
			setPosition(240-getWidth()*0.45f, 427-getHeight()*0.5f);

			soundGroup = new Group();
			musicGroup = new Group();

			soundImage = new Image(pauseTexture.findRegion("sound"));
			musicImage = new Image(pauseTexture.findRegion("music"));

			soundGroup.setSize(soundImage.getWidth(), soundImage.getHeight());
			musicGroup.setSize(musicImage.getWidth(), musicImage.getHeight());

			soundProgress = new LeProgress(onTexture);
			musicProgress = new LeProgress(onTexture);

			btnsound = new Image(pauseTexture.findRegion("btnMS"));
			btnmusic = new Image(pauseTexture.findRegion("btnMS"));

			soundGroup.setPosition(78, X_ms + 80);
			musicGroup.setPosition(78 + 67, X_ms + 80);
			
		

			// Only a starting region; draw overwrites both regions every frame.
			soundProgress.setRegion(21, 29, soundProgress.getWidth(), soundProgress.getHeight());
			musicProgress.setRegion(21, 29, musicProgress.getWidth(), musicProgress.getHeight());

			btnsound.setPosition(X_ms, bSound?onY:offY);
			btnmusic.setPosition(X_ms, bMusic?onY:offY);

			// Knobs and fills take no touches, so a tap on them reaches soundImage or musicImage,
			// which hold the listeners.
			btnsound.setTouchable(Touchable.disabled);
			btnmusic.setTouchable(Touchable.disabled);
			soundProgress.setTouchable(Touchable.disabled);
			musicProgress.setTouchable(Touchable.disabled);
			
			LeButton close = new LeButton(pauseTexture.findRegion("btnClose"));
			close.setPosition((getWidth() - close.getWidth()*0.7f), -close.getHeight()*0.3f);

			soundGroup.addActor(soundImage);
			musicGroup.addActor(musicImage);

			soundGroup.addActor(soundProgress);
			musicGroup.addActor(musicProgress);

			soundGroup.addActor(btnsound);
			musicGroup.addActor(btnmusic);
			
			addActor(bjImage);
			addActor(musicGroup);
			addActor(soundGroup);
			addActor(close);
			
			
			Tools.setOriginCenter(this);
			Tools.setOriginCenter(soundGroup);
			Tools.setOriginCenter(musicGroup);
			
			// The dialog and the three parts that pop in all start at scale 0, so nothing shows
			// until showDialog.
			setScale(0);
			close.setScale(0);
			soundGroup.setScale(0);
			musicGroup.setScale(0);
			
			// Order in which surprise pops the parts in: music, then sound, then close.
			btnActors.add(musicGroup);
			btnActors.add(soundGroup);
			btnActors.add(close);
			
			close.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					removeDialog();
					super.clicked(event, x, y);
				}
			});
			
			soundImage.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// The target comes from the state before the click: on moves the knob to 72,
					// off moves it to 12; then the flag flips and is saved through MyGame.
					float endY = bSound?offY:onY;
					DeBug.Log(getClass(), "\u941c\u677f\u6e6a\u95ca\u866b\u6665\u9428\u52ed\u59f8\u93ac\u4f79\u69f8\u951b\ufffd" + bSound +"\u7ec9\u8bf2\u59e9\u93c2\u7470\u609c\u93c4\ue224\u7d30" + endY);
					bSound = !bSound;
					MyGame.getInstance().setSound(bSound) ;
					btnsound.addAction(Actions.sequence(Actions.moveTo(X_ms, endY, 0.15f),Actions.run(new Runnable() {
						
						@Override
						public void run() {
							// Snaps the knob exactly onto the target once the 0.15 s move ends.
							btnsound.setPosition(X_ms, endY);
						}
					})));
				}
			});
			musicImage.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					float endY = bMusic?offY:onY;
					bMusic = !bMusic;
					MyGame.getInstance().setMusic(bMusic) ;
					btnmusic.addAction(Actions.sequence(Actions.moveTo(X_ms, endY, 0.15f),Actions.run(new Runnable() {
						
						@Override
						public void run() {
							btnmusic.setPosition(X_ms, endY);
						}
					})));
				}
			});
		}

		public void showDialog(){
			// The overlay is brought to the front first and then the dialog, so the dialog ends up
			// just above it.
			showSettings = true ;
			dimImage.toFront();
			toFront();
			dimImage.setVisible(true);
			addAction(Actions.sequence(Actions.scaleTo(1,1,0.2f),Actions.run(new Runnable() {
				
				@Override
				public void run() {
					setScale(1);
					// The index is reset before the chain starts, so every opening pops in all
					// three parts again.
					surprise = 0 ;
					surprise();
				}
			}) ));
		}
		// pops the dialog's controls in one after another
		public void surprise(){
			// Each step starts a 0.5 s elastic grow on the current part and, 0.05 s later, moves
			// to the next; the parts start 0.05 s apart and overlap, and the chain stops once the
			// index reaches the list size, which is 3.
			if (surprise >= btnActors.size()) {
				return ;
			}
			btnActors.get(surprise).addAction( Actions.parallel(		
					Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.elasticOut),
					Actions.sequence(Actions.delay(0.05f),Actions.run(new Runnable(){
				@Override
				public void run() {
					surprise ++;
					surprise();
				}
			}) )));
		}

		public void removeDialog(){
			showSettings = false;
			// The parts are set to scale 0 at once so the next opening can pop them in again; the
			// overlay stays until the 0.3 s shrink ends.
			for (Actor at : btnActors) {
				at.setScale(0.0f);
			}
			addAction(Actions.sequence(Actions.scaleTo(0,0,0.3f),Actions.run(new Runnable() {
				@Override
				public void run() {
					dimImage.setVisible(false);
					setScale(0);
				}
			}) ));
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			

				// The fill height is 72 minus the knob's y: 0 with the knob off at 72, and 60 with
				// it on at 12, which gives a region y of the progress height minus 60, plus 29.
				sound = 72-btnsound.getY();

				soundProgress.setRegion(21, soundProgress.getHeight()-sound+29, soundProgress.getWidth(), sound);

				music = 72-btnmusic.getY();

				musicProgress.setRegion(21, musicProgress.getHeight()-music+29, musicProgress.getWidth(), music);
				
			
		}
	}
	
	/**
	 * Builds the endless popup as a 415x598 panel centred on (240, 427), holding a play button, a
	 * ranking button and either the best record or a noRecords image. It is added to the stage at
	 * scale 0, so it is hidden until showEndlessMenu.
	 */
	private void initEndlessMenu() {
		endlessGroup = new Group();
		Image image = new Image(menuGameTexture.findRegion("endless"));
		image.setWidth(415);
		image.setHeight(598);
		endlessGroup.addActor(image);
		endlessGroup.setSize(image.getWidth(), image.getHeight());
		endlessGroup.setPosition(240-endlessGroup.getWidth()*0.5f, 427-endlessGroup.getHeight()*0.5f);
		
		LeButton close = new LeButton(menuGameTexture.findRegion("close"));
		close.setPosition((endlessGroup.getWidth() - close.getWidth()*0.7f), -close.getHeight()*0.4f);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.WHITE);
		LeButton btn = new LeButton(menuGameTexture.findRegion("play"));
		btn.setPosition(endlessGroup.getWidth() - 150, endlessGroup.getHeight()-btn.getHeight() - 25 );
		LeButton btn1 = new LeButton(menuGameTexture.findRegion("ranking"));
		btn1.setPosition(btn.getX()-10, 40 );
		int time = DataManager.getInstance().getEndless() ;
		// A stored value of 0 is taken as no record, and the noRecords image is shown instead of a
		// number.
		if (time != 0) {
			Group timeLa = Tools.creatTextLable(13+btn.getX(), 273, time+"", 0.8f, 0, labelStyle);  
			endlessGroup.addActor(timeLa);
		}else {
			Image noRecords = new Image(menuGameTexture.findRegion("noRecords"));
			noRecords.setPosition(btn.getX()+13, 130);
			endlessGroup.addActor(noRecords);
		}
		endlessGroup.addActor(btn);
		endlessGroup.addActor(btn1);
		
		btn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The game model was already set to wujinModel by the endless button, so this only
				// switches to the loading screen.
				game.setScreen(game.loadingScreen);
			}
		});
		btn1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Endless passes 0 here; the challenge ranking buttons pass 1 to 3.
				Social.googleData(0) ;
			}
		});
		
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				removeEndless();
			}
		});
		
		endlessGroup.addActor(close);
		
		Tools.setOriginCenter(endlessGroup);
		
		mStage.addActor(endlessGroup);
		endlessGroup.setScale(0);
	}
	private void showEndlessMenu(){
		showEndless = true ;
		dimImage.setVisible(true);
		endlessGroup.toFront();
		
		// Putting the overlay just under the raised popup keeps the popup on top and covers the
		// menu buttons below it.
		dimImage.setZIndex(endlessGroup.getZIndex()-1);
		endlessGroup.addAction(Actions.sequence(Actions.scaleTo(1,1,0.3f),Actions.run(new Runnable(){
			@Override
			public void run() {
				// Sets the exact end scale once the 0.3 s grow finishes.
				endlessGroup.setScale(1.0f);
			}
		}) ));
	}
	
	private void removeEndless(){
		showEndless = false ;
		// The overlay is hidden only after the shrink finishes, so the popup stays dimmed behind
		// while it closes.
		endlessGroup.addAction(Actions.sequence(Actions.scaleTo(0,0,0.3f),Actions.run(new Runnable(){
			@Override
			public void run() {
				endlessGroup.setScale(0.0f);
				dimImage.setVisible(false);
			}
		}) ));
	}
	
	/**
	 * Builds the challenge popup in the same way as the endless one, but with three columns, one
	 * per minuteN region, each with a play button, a ranking button and that index's best record
	 * or a noRecords image.
	 */
	private void initChallengeMenu() {
		challengeGroup = new Group();
		Image image = new Image(menuGameTexture.findRegion("tiaobj"));
		image.setWidth(415);
		image.setHeight(598);
		challengeGroup.addActor(image);
		challengeGroup.setSize(image.getWidth(), image.getHeight());
		challengeGroup.setPosition(240-challengeGroup.getWidth()*0.5f, 427-challengeGroup.getHeight()*0.5f);
		
		LeButton close = new LeButton(menuGameTexture.findRegion("close"));
		close.setPosition((challengeGroup.getWidth() - close.getWidth()*0.7f), -close.getHeight()*0.4f);
		
		LeButton btns[] = new LeButton[3];
		LeButton btn1s[] = new LeButton[3];
		Image noRecordsImages[] = new Image[3];
		Group Labels[] = new Group[3];
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.WHITE);
		for (int i = 0 ; i < btns.length ; i++) {
			btns[i] = new LeButton(menuGameTexture.findRegion("minute"+(i+1)));
			// x = width - 150 - i * (button width + 53): column 0 sits at the right, and each next
			// column moves left by one button width plus 53.
			btns[i].setPosition(challengeGroup.getWidth() - 150 - i*(btns[i].getWidth()+53), challengeGroup.getHeight()-btns[i].getHeight() - 25 );
			btn1s[i] = new LeButton(menuGameTexture.findRegion("ranking"));
			btn1s[i].setPosition(btns[i].getX()-10, 40 );
			int time = DataManager.getInstance().getChallenge(i) ;
			if (time != 0) {
				Labels[i] = Tools.creatTextLable(13+btns[i].getX(), 273, time+"", 0.8f, 0, labelStyle);  
				challengeGroup.addActor(Labels[i]);
			}else {
				noRecordsImages[i] = new Image(menuGameTexture.findRegion("noRecords"));
				noRecordsImages[i].setPosition(btns[i].getX()+13, 130);
				challengeGroup.addActor(noRecordsImages[i]);
			}
			challengeGroup.addActor(btns[i]);
			challengeGroup.addActor(btn1s[i]);
			// A final copy of the loop index for the listeners: play stores it with
			// setChallengeTime before loading, and ranking sends it plus 1, giving 1 to 3.
			final int type = i ;
			btns[i].addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					DataManager.getInstance().setChallengeTime(type);
					game.setScreen(game.loadingScreen);
				}
			});
			btn1s[i].addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					Social.googleData(type+1) ;
				}
			});
		}
		
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				removeChallenge();
			}
		});
		
		challengeGroup.addActor(close);
		
		Tools.setOriginCenter(challengeGroup);
		
		mStage.addActor(challengeGroup);
		challengeGroup.setScale(0);
	}
	
	private void showChallengeMenu(){
		showChallenge = true ;
		dimImage.setVisible(true);
		challengeGroup.toFront();
		
		// The same layering as the endless popup: the overlay sits just below the raised challenge
		// popup.
		dimImage.setZIndex(challengeGroup.getZIndex()-1);
		challengeGroup.addAction(Actions.sequence(Actions.scaleTo(1,1,0.3f),Actions.run(new Runnable(){
			@Override
			public void run() {
				challengeGroup.setScale(1.0f);
			}
		}) ));
	}
	
	private void removeChallenge(){
		showChallenge = false ;
		// Clears the flag at once, so a second BACK press during the 0.3 s shrink moves on to the
		// next open overlay or exits.
		challengeGroup.addAction(Actions.sequence(Actions.scaleTo(0,0,0.3f),Actions.run(new Runnable(){
			@Override
			public void run() {
				challengeGroup.setScale(0.0f);
				dimImage.setVisible(false);
			}
		}) ));
	}	
}
