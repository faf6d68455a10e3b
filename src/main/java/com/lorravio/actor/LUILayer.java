/*
 * Builds and runs the in-game HUD as a scene2d Group: a gold label, a customer counter, a clock
 * and a pause button. It also holds overlay panels for pausing, for round results, for a good/bad
 * prompt and for the ready/go intro. act() polls DataManager on every call to refresh the labels,
 * and it hands the result-screen counter to whichever result panel is showing. The inner classes
 * share the outer fields. showClosingTime freezes the clock and blocks pausing, aImage dims the
 * game behind any panel, and gameModel chooses between counting up and counting down. startTime
 * arms the clock, and ReadyGo.startGame captures startGameGold before play begins.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.manager.Social;
import com.lorravio.manager.TextureAtlasManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.le.game.LeActor;
import com.le.game.LeButton;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.le.utils.ZTime;
import com.mg.spine.GameTexture;
import com.evnetia.burger.tycoon.MainActivity;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Implements Constant so that SCREEN_WIDTH, SCREEN_HIGHT, the mode ids zhengchangModel, wujinModel
 * and tiaozhanModel, and the sound ids can be used below without qualification.
 */
public class LUILayer extends Group implements Constant {
    GameTexture uiTextureAtlas;
    Image aImage;
    /**
     * The two result panels. act() advances adClosingTime while its show flag is true and
     * closingTime otherwise, so only one counter runs at a time.
     */
    ClosingTime closingTime;
    ADClosingTime adClosingTime;
    public PauseDialog pauseDialog;
    public ADPauseDialog adPauseDialog;
    LeButton pauseBtn;
    BitmapFont textFont;
    BitmapFont closeTimeFnt;
    TimeGroup tGroup;
    Group timeLabel;
    Group goldLabel;
    Group customerLabel;
    int customtotal;
    GameScreen gameScreen;
    TextureAtlasManager textureAtlasManager;
    /**
     * Set by either result panel's showDialog and cleared only when that panel has finished
     * sliding out. While it is true, TimeGroup stops the clock and both PauseDialog.showDialog and
     * call() do nothing.
     */
    boolean showClosingTime;
    /**
     * Gold values for the result counter. startGameGold is read when "go" appears, endGameGold is
     * read when a result panel opens, and visualGold steps from the first toward the second.
     */
    int startGameGold;
    int visualGold;
    int endGameGold;
    /**
     * Copy of the mode passed to startTime. TimeGroup and the home/back screen choices read it,
     * while the label code calls gameScreen.game.getGameModel() directly.
     */
    int gameModel;
    /**
     * Latest d_total read in act(). ClosingTime.showDialog adds it to the saved money to get
     * endGameGold.
     */
    int money;

    /**
     * Static, so both result panels and their labels share a single Color instance.
     */
    static Color closetimeColor = new Color(0.5607f, 0.1294f, 0.03921f, 1);
    /**
     * Shared clock. startTime arms it, TimeGroup advances it on each act, and addTime extends the
     * countdown.
     */
    ZTime zTime;

    public LUILayer(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        zTime = new ZTime(0);
        textureAtlasManager = gameScreen.textureAtlasManager;
        uiTextureAtlas = gameScreen.textureAtlasManager.uiTextureAtlas;

        pauseBtn = new LeButton(uiTextureAtlas.findRegion("pause"));
        // Places the button 5 units in from the right screen edge and 3 up from the bottom.
        pauseBtn.setPosition(SCREEN_WIDTH - pauseBtn.getWidth() - 5, 3);

        textFont = gameScreen.textureAtlasManager.textFont;
        closeTimeFnt = MyGame.getInstance().textureAtlasManager.closeTimeFnt;
        // Starts as "$0" at font scale 0.7. The first act() replaces the text with the real total.
        goldLabel = getLabelGroup("goldUI", new Color(1, 1, 1, 1), "$0", 0.7f);
        goldLabel.setPosition(240, -60);
        Label.LabelStyle lableStyle = new Label.LabelStyle(textFont, Color.WHITE);
        customerLabel = Tools.creatTextLable(new TextureRegion(gameScreen.textureAtlasManager.peopleRect), 1, 1, 434, 339.5f, "1/10", 0, 67, 0.8f, Align.center, lableStyle);

        // Must run before addActor(timeLabel) below, because it creates both timeLabel and tGroup.
        timeLableGroup();

        // Children draw in the order they are added. The HUD labels come first, aImage is added
        // after them so it dims them, the dialogs sit above aImage, and readyGo is added last so
        // it stays on top.
        addActor(goldLabel);
        addActor(customerLabel);
        addActor(timeLabel);
        addActor(pauseBtn);

        // The listener refers to pauseDialog, which is only assigned further down. This works
        // because clicks can only arrive after the constructor has finished.
        pauseBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                pauseDialog.showDialog();
            }
        });

        // The button stays invisible and unusable until showPuaseBtn or guide(3) turns it on.
        hiddenPauseBtn();

        // A full-screen dimmer. It is shown together with every pause or result panel and hidden
        // again when that panel closes.
        aImage = new Image(gameScreen.textureAtlasManager.aTexture);
        aImage.setWidth(SCREEN_WIDTH);
        aImage.setHeight(SCREEN_HIGHT);
        aImage.setPosition(0, 0);
        aImage.setVisible(false);

        closingTime = new ClosingTime();

        adClosingTime = new ADClosingTime();

        pauseDialog = new PauseDialog();

        adPauseDialog = new ADPauseDialog();

        ev = new Ev();

        addActor(aImage);
        addActor(closingTime);
        addActor(adClosingTime);
        addActor(pauseDialog);
        addActor(adPauseDialog);
        addActor(ev);
        // Centres the prompt vertically on y 427. Ev.showDialog moves it beside closingTime before
        // it grows in.
        ev.setPosition(63, 427 - ev.getHeight() * 0.5f);
        gameTimeString = "00:00";

        readyGo = new ReadyGo();
        addActor(readyGo);
    }

    /**
     * Sets alpha to 0 and calls setTouch(1). PauseDialog.showDialog opens only when getTouch()
     * returns 0, so this also blocks pausing, not just the picture.
     */
    public void hiddenPauseBtn() {
        pauseBtn.setColor(1, 1, 1, 0);
        pauseBtn.setTouch(1);
    }

    /**
     * Fades the button in over 0.3 s. Touch is restored to 0 only in the final run, so pausing
     * stays blocked until the fade has finished.
     */
    public void showPuaseBtn() {
        pauseBtn.addAction(sequence(alpha(1, 0.3f), run(new Runnable() {
            @Override
            public void run() {
                pauseBtn.setColor(1, 1, 1, 1);
                pauseBtn.setTouch(0);
            }
        })));
    }

    public void addTime(long time) {
        DataManager dataManager = DataManager.getInstance();
        // Keeps a running total of added time in DataManager. The long sum is cast to int, so for
        // example 3000 plus 5000 stores 8000. tGroup then extends the live countdown by the same
        // amount.
        dataManager.d_endlessaddtime = (int) (dataManager.d_endlessaddtime + time);
        tGroup.addTime(time);
    }


    /**
     * Returns a goldRect image with a label on top. The image is rotated 90 inside a group rotated
     * 270 about its centre, so the picture ends up at a net 360 (upright) while the label is
     * turned 270. color and f set the label's colour and font scale; changelabel sets its position
     * later.
     */
    private Group getLabelGroup(String name, Color color, String text, float f) {
        Group group = new Group();
        Image img = new Image(textureAtlasManager.goldRect);
        group.addActor(img);
        group.setSize(img.getWidth(), img.getHeight());
        img.setRotation(90);

        Label.LabelStyle lableStyle = new Label.LabelStyle(textFont, color);
        Label label = new Label(text, lableStyle);
        label.setFontScale(f);
        label.setAlignment(Align.left);
        group.addActor(label);
        Tools.setOriginCenter(group);
        group.setRotation(270);
        return group;
    }

    /**
     * Builds timeLabel the same way: a timeRect image rotated 90 about its own centre, inside a
     * group rotated 270 about its centre. tGroup holds the clock text at 0.8 scale and offset
     * (-23, 65).
     */
    private void timeLableGroup() {
        Image img = new Image(textureAtlasManager.timeRect);
        Tools.setOriginCenter(img);
        img.setRotation(90);

        tGroup = new TimeGroup();
        tGroup.setScale(0.8f);
        tGroup.setPosition(-23, 65);

        timeLabel = new Group();
        timeLabel.setSize(img.getWidth(), img.getHeight());
        Tools.setOriginCenter(timeLabel);
        timeLabel.addActor(img);
        timeLabel.addActor(tGroup);
        timeLabel.setPosition(120, 3);
        timeLabel.setRotation(270);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // Polled on every call so the HUD follows DataManager without callbacks. The value is also
        // kept in money for ClosingTime.showDialog.
        money = DataManager.getInstance().d_total.getInt();
        changelabel("$" + money, goldLabel, -88, 2);
        String customer;
        // zhengchangModel shows served customers over the round target, for example "4/10". Other
        // modes show only d_customer, after a leading space.
        if (gameScreen.game.getGameModel() == zhengchangModel) {
            customer = DataManager.getInstance().customer + "/" + customtotal;
        } else {
            customer = " " + DataManager.getInstance().d_customer;
        }
        Tools.findLabelchangeText(customerLabel, 1, 1, 167, 4, customer, 3, 38, Align.center);

        // Only one result panel advances its counter per call. Each updateClosingTime returns at
        // once unless its own counting has been armed.
        if (adClosingTime.show) {
            adClosingTime.updateClosingTime();
        } else {
            closingTime.updateClosingTime();
        }
    }

    /**
     * Sets the text of every Label child, sizes it to its preferred size and moves it to (x, y).
     * The gold group has a single label, so act() places it at (-88, 2).
     */
    private void changelabel(String text, Group group, float x, float y) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label) {
                Label label = (Label) actor;
                label.setText(text);
                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(x, y);
            }
        }
    }

    public void startTime(int customtotal, int gameModel, float Minutes) {
        this.gameModel = gameModel;
        DeBug.Log(getClass(), "\u5a13\u544a\u5799\u59af\u2033\u7d21: " + this.gameModel);
        // The countdown gets 2000 plus the round length in milliseconds. For example, Minutes 2
        // gives 2000 + 120000 = 122000. In zhengchangModel only the 2000 is passed, because
        // TimeGroup counts up in that mode.
        zTime.countdownStart(2000 + (gameModel == zhengchangModel ? 0 : (long) (Minutes * 60 * 1000)));
        // Counting up starts the display at "00:00". Countdown modes show the formatted remaining
        // time, with 2 subtracted from oupTime().
        gameTimeString = gameModel == zhengchangModel ? "00:00" : Tools.getTimeFormat(zTime.oupTime() - 2);
        this.customtotal = customtotal;
        // Stores the round target in d_allP. The result panels pass it to getStarJS when they work
        // out the star count.
        DataManager.getInstance().d_allP = this.customtotal;
    }

    /**
     * Resets only the displayed string and the blink counter. zTime keeps its state until the next
     * startTime arms it again.
     */
    public void clearGame() {
        gameTimeString = "00:00";
        tGroup.shan = 0;
    }

    /**
     * The clock label. act advances zTime, formats the result into gameTimeString and writes it
     * out with a blinking colon.
     */
    class TimeGroup extends Group {
        Label timeLabel;
        private int time;

        public int getTime() {
            return time;
        }

        public void addTime(long time) {
            zTime.countDownAddTime(time);
        }

        public TimeGroup() {
            Label.LabelStyle lableStyle = new Label.LabelStyle(textFont, Color.WHITE);
            timeLabel = new Label("00:00", lableStyle);
            timeLabel.setAlignment(Align.bottomLeft);
            // Bottom-left aligned and dropped 40 units, so the text sits below the group's origin
            // inside the rotated timeLabel.
            timeLabel.setPosition(6, -40);
            addActor(timeLabel);
        }

        /**
         * Counts act calls that got past the guard and drives both blink patterns. clearGame
         * resets it to 0.
         */
        public int shan = 0;
        /**
         * While true, the label text is not rewritten, so it keeps showing whatever it showed
         * last.
         */
        boolean shijianbugou;

        @Override
        public void act(float delta) {
            super.act(delta);
            // The clock is frozen while the game is paused, while a result panel is up, while
            // gameGroup is not in play, or while DataManager's hand or hand1 flag is set.
            if (zTime == null || gameScreen.getPause() || showClosingTime || !gameScreen.gameGroup.isGame || DataManager.getInstance().hand1 || DataManager.getInstance().hand)
                return;
            // zhengchangModel counts up and never sets the warning flag, so its colon always
            // blinks normally.
            if (gameModel == zhengchangModel) {
                zTime.countUP();
                time = zTime.oup();
                shijianbugou = false;
            } else {
                zTime.countDown();
                time = zTime.oupTime();
                // At 10 or less, the flag follows shan % 12. It is true when the remainder is 0–5
                // and false for 6–11, so the label freezes for half of every 12 calls.
                if (time <= 10) {
                    if (shan % 12 < 6) {
                        shijianbugou = true;
                    } else {
                        shijianbugou = false;
                    }
                }
                // At zero, the npcLayer dialog is asked to open and the group's alpha is restored
                // to 1. This check repeats on every call that gets past the guard while time stays
                // at 0 or below.
                if (time <= 0) {
                    shijianbugou = false;
                    DeBug.Log(getClass(), "mmmmmmmmmmmmmmmmm");
                    gameScreen.gameGroup.npcLayer.showDialog();
                    setColor(1, 1, 1, 1);
                }
            }
            gameTimeString = Tools.getTimeFormat(time);

            // blinks the colon; hidden while the low-time warning flashes
            shan++;
            if (!shijianbugou) {
                // Expects gameTimeString in the five-character "mm:ss" form. The colon is kept
                // when shan % 18 is below 9 and replaced by a space otherwise, so "01:07" with
                // shan 10 shows "01 07".
                String string = gameTimeString.substring(0, 2) + (shan % 18 < 9 ? ":" : " ") + gameTimeString.substring(3, 5);
                timeLabel.setText(string);
            }
        }
    }

    /**
     * Pause panel with sound and music toggles and close and home buttons. It grows from scale 0,
     * and surprise() then pops its buttons in one after another.
     */
    public class PauseDialog extends Group {
        /**
         * Index into btnActors of the next button that surprise() will pop.
         */
        int surprise;

        public PauseDialog() {
            // The field initializers for bSound and bMusic run before this body, so these
            // assignments win and the knobs start at the stored settings.
            bSound = MyGame.getInstance().getSound();
            bMusic = MyGame.getInstance().getMusic();
            pauseAtlas = gameScreen.textureAtlasManager.pauseAtlas;
            onTexture = gameScreen.textureAtlasManager.onTexture;
            Image bj = new Image(pauseAtlas.findRegion("pausebj"));
            Image zi = new Image(pauseAtlas.findRegion("pausezi"));

            setSize(bj.getWidth(), bj.getHeight());
            // Placed with 0.35 of its width left of x 240 rather than half, which moves the panel
            // right of centre. It is centred vertically on y 427.
            setPosition(240 - getWidth() * 0.35f, 427 - getHeight() * 0.5f);

            zi.setPosition(getWidth() - zi.getWidth() * 0.4f, getHeight() * 0.5f - zi.getHeight() * 0.5f);

            soundGroup = new Group();
            musicGroup = new Group();
            soundImage = new Image(pauseAtlas.findRegion("sound"));
            musicImage = new Image(pauseAtlas.findRegion("music"));
            soundGroup.setSize(soundImage.getWidth(), soundImage.getHeight());
            musicGroup.setSize(musicImage.getWidth(), musicImage.getHeight());

            // Each toggle gets a fill strip. draw() resizes the strip every frame to match its
            // knob.
            soundProgress = new Progress(onTexture);
            musicProgress = new Progress(onTexture);

            btnsound = new Image(pauseAtlas.findRegion("btnMS"));
            btnmusic = new Image(pauseAtlas.findRegion("btnMS"));
            soundGroup.setPosition(95, 88);
            musicGroup.setPosition(162, 88);
            soundProgress.setRegion(21, 29, soundProgress.getWidth(), soundProgress.getHeight());
            musicProgress.setRegion(21, 29, musicProgress.getWidth(), musicProgress.getHeight());

            // A knob sits at onY 12 when its setting is on and at offY 72 when it is off.
            btnsound.setPosition(X_ms, bSound ? onY : offY);
            btnmusic.setPosition(X_ms, bMusic ? onY : offY);

            // Knobs and fills ignore touch, so taps on them fall through to soundImage or
            // musicImage, which carry the click listeners.
            btnsound.setTouchable(Touchable.disabled);
            btnmusic.setTouchable(Touchable.disabled);
            soundProgress.setTouchable(Touchable.disabled);
            musicProgress.setTouchable(Touchable.disabled);
            LeButton closeBtn = new LeButton(pauseAtlas.findRegion("btnClose"));
            LeButton homeBtn = new LeButton(pauseAtlas.findRegion("home"));
            homeBtn.setPosition(30, getHeight() * 0.5f - homeBtn.getHeight() * 0.5f);

            closeBtn.setPosition(getWidth() - closeBtn.getWidth() * 0.7f, -closeBtn.getHeight() * 0.3f);

            soundGroup.addActor(soundImage);
            musicGroup.addActor(musicImage);
            soundGroup.addActor(soundProgress);
            musicGroup.addActor(musicProgress);
            soundGroup.addActor(btnsound);
            musicGroup.addActor(btnmusic);
            addActor(bj);
            addActor(zi);
            addActor(musicGroup);
            addActor(soundGroup);
            addActor(closeBtn);
            addActor(homeBtn);
            // Origins are centred so every scale animation grows from the middle of the actor.
            Tools.setOriginCenter(this);
            Tools.setOriginCenter(soundGroup);
            Tools.setOriginCenter(musicGroup);
            // Everything starts at scale 0. showDialog or call() makes the panel visible.
            setScale(0);
            closeBtn.setScale(0);
            homeBtn.setScale(0);
            soundGroup.setScale(0);
            musicGroup.setScale(0);


            // The order of the adds sets the pop order in surprise(): music, sound, home, close.
            btnActors.add(musicGroup);
            btnActors.add(soundGroup);
            btnActors.add(homeBtn);
            btnActors.add(closeBtn);
            closeBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Type 0 resumes the round.
                    removeDialog(0);
                    super.clicked(event, x, y);
                }
            });
            homeBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Type 1 clears the round and goes to a menu screen.
                    removeDialog(1);
                    super.clicked(event, x, y);
                }
            });
            soundImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The target is chosen from the old value before it is flipped, so a setting
                    // that was on slides its knob to offY.
                    float moveY = bSound ? offY : onY;
                    DeBug.Log(getClass(), "\u941c\u677f\u6e6a\u95ca\u866b\u6665\u9428\u52ed\u59f8\u93ac\u4f79\u69f8\u951b\ufffd" + bSound + "\u7ec9\u8bf2\u59e9\u93c2\u7470\u609c\u93c4\ue224\u7d30" + moveY);
                    bSound = !bSound;
                    MyGame.getInstance().setSound(bSound);
                    // The knob slides over 0.15 s and the run then snaps it to the exact spot.
                    // draw() reads the knob's y on each frame, so the fill tracks the slide.
                    btnsound.addAction(sequence(moveTo(X_ms, moveY, 0.15f), run(new Runnable() {
                        @Override
                        public void run() {
                            btnsound.setPosition(X_ms, moveY);
                        }
                    })));
                }
            });
            musicImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    float moveY = bMusic ? offY : onY;
                    bMusic = !bMusic;
                    MyGame.getInstance().setMusic(bMusic);
                    btnmusic.addAction(sequence(moveTo(X_ms, moveY, 0.15f), run(new Runnable() {
                        @Override
                        public void run() {
                            btnmusic.setPosition(X_ms, moveY);
                        }
                    })));
                }
            });
        }

        public void showDialog() {
            // Opens only when the pause button is enabled (touch 0) and no result panel is
            // showing.
            if (pauseBtn.getTouch() == 0 && !showClosingTime) {
                MainActivity.getADSize();

                MainActivity.SDK(MainActivity.MSG_gamePauseSStart, 0, 0);
                aImage.setVisible(true);
                // The game is paused before the panel is chosen, so the choice below never affects
                // pausing.
                gameScreen.setPause(true);

                // When MainActivity.nativeAdShow is set, the full-screen ADPauseDialog is shown
                // instead and this panel stays at scale 0. removeDialog later delegates to that
                // panel through its show flag.
                if (MainActivity.nativeAdShow) {
                    adPauseDialog.showDialog();
                } else {
                    // Leftover pop actions are cleared so an animation from an earlier opening
                    // cannot finish after the reset.
                    for (Actor actor : btnActors) {
                        actor.clearActions();
                        actor.setScale(0);
                    }
                    // Grows over 0.2 s, snaps to exactly 1, then restarts the button chain from
                    // index 0.
                    addAction(sequence(scaleTo(1, 1, 0.2f), run(new Runnable() {
                        @Override
                        public void run() {
                            setScale(1);
                            surprise = 0;
                            surprise();
                        }
                    })));
                }
            }
        }

        /**
         * Pops the buttons in as a chain. Each button starts a 0.5 s elastic scale, and 0.05 s
         * later the next one starts, so the animations overlap. With four buttons the starts are
         * at 0, 0.05, 0.10 and 0.15 s. The surprise field must be reset to 0 before the first
         * call. After the last button, SDK(MSG_gamePauseSEnd) runs 0.2 s later.
         */
        public void surprise() {
            if (surprise >= btnActors.size()) {
                addAction(delay(0.2f, run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(MainActivity.MSG_gamePauseSEnd, 0, 0);
                    }
                })));
                return;
            }
            btnActors.get(surprise).addAction(parallel(scaleTo(1, 1, 0.5f, Interpolation.elasticOut), sequence(delay(0.05f), run(new Runnable() {
                @Override
                public void run() {
                    surprise++;
                    surprise();
                }
            }))));
        }

        /**
         * Knob x and its off and on y values. draw() measures the fill as offY minus the knob's y,
         * so the fill height ranges from 0 to 60.
         */
        final float X_ms = 8;
        final float offY = 72;
        final float onY = 12;
        /**
         * Fill heights, recomputed in draw() on every frame.
         */
        float sound = 0;
        float music = 0;
        boolean bSound = false;
        boolean bMusic = true;
        /**
         * Initialized before the constructor body runs, which is required because the constructor
         * adds to it.
         */
        ArrayList<Actor> btnActors = new ArrayList<Actor>();
        GameTexture pauseAtlas;
        Texture onTexture;
        Group soundGroup;
        Group musicGroup;
        Image soundImage;
        Image musicImage;
        Progress soundProgress;
        Progress musicProgress;
        Image btnsound;
        Image btnmusic;

        public void removeDialog(final int type) {
            // If the ad panel is the one showing, that panel does all the closing.
            if (adPauseDialog.show) {
                adPauseDialog.removeDialog(type);
            } else {
                MainActivity.SDK(MainActivity.MSG_hide_facebookAD, 0, 0);
                MainActivity.SDK(MainActivity.MSG_gameAgain, 0, 0);
                // The buttons vanish at once while the panel shrinks over 0.3 s. The game stays
                // paused until the run at the end of the shrink.
                for (Actor actor : btnActors) {
                    actor.setScale(0);
                }
                addAction(sequence(scaleTo(0, 0, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        aImage.setVisible(false);
                        gameScreen.setPause(false);
                        setScale(0);
                        // Type 1 also clears the round. zhengchangModel returns to chooseScreen
                        // and every other mode to menuScreen.
                        if (type == 1) {
                            gameScreen.gameGroup.clearGame();
                            if (gameModel == zhengchangModel) {
                                MyGame.getInstance().setScreen(MyGame.getInstance().chooseScreen);
                            } else {
                                MyGame.getInstance().setScreen(MyGame.getInstance().menuScreen);
                            }
                        }
                    }
                })));
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Knob y 72 gives a fill of 0, y 12 gives 60, and y 42 in mid-slide gives 30. The
            // strip's y is height - fill + 29, so its top edge stays at height + 29 and the fill
            // grows downward.
            sound = offY - btnsound.getY();
            soundProgress.setRegion(21, soundProgress.getHeight() - sound + 29,
                    soundProgress.getWidth(), sound);

            music = offY - btnmusic.getY();
            musicProgress.setRegion(21, musicProgress.getHeight() - music + 29,
                    musicProgress.getWidth(), music);

        }
    }

    /**
     * Full-screen pause panel with only home and continue. It is used when
     * MainActivity.nativeAdShow is set, and its show flag tells PauseDialog.removeDialog to hand
     * the closing to it.
     */
    public class ADPauseDialog extends Group {

        public ADPauseDialog() {
            setSize(SCREEN_WIDTH, SCREEN_HIGHT);
            LeButton homeBtn = new LeButton(gameScreen.textureAtlasManager.pauseAtlas.findRegion("home"));
            LeButton continueBtn = new LeButton(gameScreen.textureAtlasManager.pauseAtlas.findRegion("continue"));
            // Home sits 15 units above the vertical centre and continue sits below it.
            homeBtn.setPosition(330f, getHeight() * 0.5f + homeBtn.getHeight() * 0.5f + 15);
            continueBtn.setPosition(330f, getHeight() * 0.5f - continueBtn.getHeight() * 1.5f - 15);
            continueBtn.setScale(0);
            homeBtn.setScale(0);
            setScale(0);

            btnActors.add(homeBtn);
            btnActors.add(continueBtn);

            addActor(homeBtn);
            addActor(continueBtn);
            continueBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    removeDialog(0);
                    super.clicked(event, x, y);
                }
            });
            homeBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    removeDialog(1);
                    super.clicked(event, x, y);
                }
            });


        }

        /**
         * Popped in order by surprise(): home first, then continue.
         */
        ArrayList<Actor> btnActors = new ArrayList<Actor>();
        int surprise;

        public void showDialog() {
            // Appears at full scale at once, with no grow animation. Only the buttons pop in.
            setScale(1);
            show = true;
            for (Actor actor : btnActors) {
                actor.clearActions();
                actor.setScale(0);
            }

            surprise = 0;
            surprise();
        }

        /**
         * True from showDialog until removeDialog. PauseDialog.removeDialog checks it.
         */
        boolean show;

        /**
         * Unlike PauseDialog, this unpauses and switches screens immediately. Only hiding the
         * panel itself waits 0.1 s, and show is already false by then.
         */
        public void removeDialog(final int type) {
            MainActivity.SDK(MainActivity.MSG_hide_facebookAD, 0, 0);
            MainActivity.SDK(MainActivity.MSG_gameAgain, 0, 0);
            for (Actor actor : btnActors) {
                actor.setScale(0);
            }
            aImage.setVisible(false);
            gameScreen.setPause(false);
            if (type == 1) {
                gameScreen.gameGroup.clearGame();
                if (gameModel == zhengchangModel) {
                    MyGame.getInstance().setScreen(MyGame.getInstance().chooseScreen);
                } else {
                    MyGame.getInstance().setScreen(MyGame.getInstance().menuScreen);
                }
            }
            show = false;
            addAction(delay(0.1F, run(new Runnable() {
                @Override
                public void run() {
                    setScale(0);
                }
            })));
        }

        /**
         * Same chain as PauseDialog.surprise, but SDK(MSG_gamePauseSEnd) follows after 0.1 s.
         */
        public void surprise() {
            if (surprise >= btnActors.size()) {
                addAction(delay(0.1f, run(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.SDK(MainActivity.MSG_gamePauseSEnd, 0, 0);
                    }
                })));
                return;
            }
            btnActors.get(surprise).addAction(parallel(scaleTo(1, 1, 0.5f, Interpolation.elasticOut), sequence(delay(0.05f), run(new Runnable() {
                @Override
                public void run() {
                    surprise++;
                    surprise();
                }
            }))));
        }

    }

    /**
     * Result panel. It waits off the right edge, slides in, counts the total over 30 act calls and
     * saves the round. It then shows stars and buttons that fit the current mode.
     */
    class ClosingTime extends Group {
        private Image closingTimeImage;
        private LeButton btn_continue;
        private LeButton btn_TZcontinue;
        private LeButton btn_TZrestart;
        private LeButton btn_TZranking;
        /**
         * starBJ holds the empty star backgrounds and star the filled stars, which grow over them.
         * Each array has three entries.
         */
        private Image[] starBJ;
        private Image[] star;
        private Group hightScoreGroup;
        Image renImage;
        Image goldImage;

        public ClosingTime() {
            initCosingTime();
        }

        public void initCosingTime() {
            GameTexture closingTime0 = gameScreen.textureAtlasManager.closingTime0;
            GameTexture closingTime1 = gameScreen.textureAtlasManager.closingTime1;

            Label.LabelStyle lableStyle = new Label.LabelStyle(closeTimeFnt, closetimeColor);
            closingTimeImage = new Image(closingTime0.findRegion("closingTime"));
            renImage = new Image(closingTime0.findRegion("ren1"));
            goldImage = new Image(closingTime0.findRegion("gold0"));
            // Icon positions for zhengchangModel. updateRenGoldPosition moves them for other modes
            // each time the panel opens.
            renImage.setPosition(104.944435F, 311.35962F);
            goldImage.setPosition(99.57406F, 158.53798F);
            btn_continue = new LeButton(closingTime1.findRegion("continue"));
            // The single continue button is centred vertically and used in zhengchangModel. The
            // three TZ buttons serve the other modes.
            btn_continue.setPosition(24, closingTimeImage.getHeight() * 0.5f - btn_continue.getHeight() * 0.5f);
            btn_TZcontinue = new LeButton(closingTime1.findRegion("continue0"));
            btn_TZrestart = new LeButton(closingTime1.findRegion("restart"));
            btn_TZranking = new LeButton(closingTime1.findRegion("gjiang"));

            btn_TZcontinue.setPosition(5, closingTimeImage.getHeight() * 0.5f + 5);
            btn_TZrestart.setPosition(5, closingTimeImage.getHeight() * 0.5f - btn_TZrestart.getHeight() - 5);
            btn_TZranking.setPosition(btn_TZcontinue.getX() + btn_TZcontinue.getWidth() + 3, btn_TZcontinue.getY() + btn_TZcontinue.getHeight() * 0.5f - btn_TZranking.getHeight() * 0.5f);

            // All buttons start at scale 0. addBtn pops only the ones for the current mode.
            btn_continue.setScale(0);
            btn_TZcontinue.setScale(0);
            btn_TZrestart.setScale(0);
            btn_TZranking.setScale(0);

            starBJ = new Image[3];
            star = new Image[3];
            setSize(closingTimeImage.getWidth(), closingTimeImage.getHeight());
            // x = SCREEN_WIDTH parks the panel just past the right edge until showDialog slides it
            // in.
            setPosition(SCREEN_WIDTH, 427 - getHeight() * 0.5f);

            addActor(closingTimeImage);
            addActor(btn_continue);
            addActor(btn_TZcontinue);
            addActor(btn_TZrestart);
            addActor(btn_TZranking);
            addActor(renImage);
            addActor(goldImage);


            Group postGroup = Tools.creatTextLable(162.37036F, 350, "Post:", 1, 0, lableStyle);
            addActor(postGroup);


            for (int i = 0; i < starBJ.length; i++) {
                starBJ[i] = new Image(closingTime0.findRegion("dstar"));
                star[i] = new Image(closingTime0.findRegion("lstar"));
                // Each background overhangs the panel's right edge by half its width. Its y is 448
                // - (i + 2) × height + 20, so a star 50 high lands at 368, 318 and 268.
                starBJ[i].setPosition(
                        closingTimeImage.getWidth() - starBJ[i].getWidth() * 0.5f,
                        448 - (i + 2) * starBJ[i].getHeight() + 20
                );
                star[i].setPosition(starBJ[i].getX(), starBJ[i].getY());
                star[i].setScale(0);
                Tools.setOriginCenter(star[i]);
                addActor(starBJ[i]);
                addActor(star[i]);
            }
            Tools.setOriginCenter(this);
            BitmapFont digital_Fnt = gameScreen.textureAtlasManager.closingtimeFont;

            // The label names total, customer and jobTitle are what the switches in
            // updateClosingTime, showDialog and reduction match on.
            creatLabel(digital_Fnt, "" + DataManager.getInstance().getMoney(), "total", 1, closetimeColor, goldImage.getX(), goldImage.getY() - 50);
            creatLabel(digital_Fnt, "0/0", "customer", 1, closetimeColor, renImage.getX(), renImage.getY() - 50);
            creatLabel(closeTimeFnt, getJobTitle(DataManager.getInstance().getMaxLv()), "jobTitle", 1, closetimeColor, postGroup.getX(), postGroup.getY() - 200);

            Label.LabelStyle digital_lableStyle = new Label.LabelStyle(digital_Fnt, Color.WHITE);
            // The high-score group stays fully transparent until addBtn fades it in outside
            // zhengchangModel.
            hightScoreGroup = Tools.creatTextLable(gameScreen.textureAtlasManager.closingTime0.findRegion("goldK"), 1, 1, btn_TZranking.getX() + 17, 0, "", 1, 58.5f, 0.8f, Align.top, digital_lableStyle);


            addActor(hightScoreGroup);
            hightScoreGroup.setColor(1, 1, 1, 0);

            btn_continue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);
                }
            });

            btn_TZcontinue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);
                }
            });
            btn_TZrestart.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(1);
                }
            });
            btn_TZranking.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                }
            });
        }

        ArrayList<Label> textLabels = new ArrayList<Label>();

        /**
         * Each label is centred horizontally in its own group at -prefWidth / 2. The group is
         * rotated 270, so every setText is followed by resizing and re-centring the label.
         */
        private void creatLabel(BitmapFont digital_Fnt, String message, String name, float scale, Color closetimeFntColor, float x, float y) {
            Group letterGroup = new Group();
            Label.LabelStyle lableStyle = new Label.LabelStyle(digital_Fnt, closetimeFntColor);

            Label letterLabel = new Label(message, lableStyle);
            letterLabel.setFontScale(scale);
            letterLabel.setName(name);
            letterLabel.setPosition(-letterLabel.getPrefWidth() * 0.5f, 0);
            letterGroup.addActor(letterLabel);

            letterGroup.setPosition(x, y);
            letterGroup.setRotation(270);

            textLabels.add(letterLabel);

            addActor(letterGroup);
        }

        /**
         * Runs once per act() while updateTheDigital is set, for exactly 30 calls: refresh counts
         * them, and on the 30th the counter stops and the round result is saved. In mode 0 the
         * "total" label steps visualGold by a thirtieth of the gold difference, times five (at
         * least 1), clamped so it never passes endGameGold. Example: start 100, end 700 gives surplus 20 and
         * a step of 100, so the label reaches 700 on the sixth call and holds there.
         */
        private void updateClosingTime() {
            if (!updateTheDigital) return;
            String finalResult = "";
            for (Label label : textLabels) {
                String name = label.getName();
                switch (name) {
                    case "jobTitle":
                        finalResult = getJobTitle(DataManager.getInstance().getMaxLv());
                        label.setText(finalResult);
                        break;
                    case "customer":
                        if (gameScreen.game.getGameModel() == zhengchangModel) {
                            finalResult = DataManager.getInstance().customer + "/" + customtotal;
                        } else {
                            finalResult = " " + DataManager.getInstance().d_customer;
                        }
                        label.setText(finalResult);
                        break;
                    case "total":
                        if (gameScreen.game.getGameModel() == zhengchangModel) {
                            // Integer division truncates toward zero. Start 100 and end 110 gives
                            // surplus 0, so the step is max(0, 1) = 1 and ten calls reach 110.
                            // Start 110 and end 100 also gives 0, and min(111, 100) jumps straight
                            // to 100.
                            int surplus = (endGameGold - startGameGold) / 30;

                            if (surplus >= 0) {
                                visualGold = Math.min(visualGold + Math.max(surplus * 5, 1), endGameGold);
                            } else {
                                // A negative surplus counts down, clamped by Math.max. Start 700
                                // and end 100 gives surplus -20 and a step of -100, which reaches
                                // 100 on the sixth call.
                                visualGold = Math.max(visualGold + surplus * 5, endGameGold);

                            }
                            finalResult = "" + visualGold;
                            label.setText("" + finalResult);
                            System.out.println(finalResult + "  \u7f01\u64b6\u757b\u93c3\u8dfa\ufffd\ufffd:     " + endGameGold + "    \u5bee\ufffd\u6fee\u5b2b\u6902\u934a\ufffd:      " + startGameGold);
                        } else {
                            finalResult = "" + DataManager.getInstance().d_total.getInt();
                            label.setText(finalResult);
                        }
                        break;
                }

                // On the last of the 30 calls, refresh is 29 before the increment, and the label
                // is set once more to this pass's finalResult.
                if (refresh >= 29) {
                    label.setText(finalResult);
                }

                // Re-centres the label after its text changed, keeping it centred in its rotated
                // group.
                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(-label.getPrefWidth() * 0.5f, 0);
            }
            refresh++;
            if (refresh >= 30) {
                updateTheDigital = false;
                DataManager.getInstance().d_total.getInt();
                DataManager dataManager = DataManager.getInstance();
                // Stars come from getStarJS, given the round target stored in d_allP and
                // customtotal minus d_customer.
                starNum = dataManager.getStarJS(dataManager.d_allP, customtotal - DataManager.getInstance().d_customer);
                switch (gameScreen.game.getGameModel()) {
                    // This branch handles zhengchangModel and any mode not listed below. It saves
                    // money plus the round total, the level, the stars, the clock value and the
                    // round total.
                    default:
                        dataManager.saveData(dataManager.getMoney() + dataManager.d_total.getInt(), dataManager.getCurrentLv(), starNum, tGroup.getTime(), dataManager.d_total.getInt());
                        Social.facebookData(dataManager.getCurrentLv(), dataManager.d_total.getInt());
                        // The zero delay moves addStar into this group's action processing instead
                        // of starting it inside the label loop.
                        addAction(sequence(delay(0), run(new Runnable() {
                            @Override
                            public void run() {
                                addStar(0);
                            }
                        })));
                        break;
                    // Saves the endless score, shows the buttons straight away without stars, and
                    // posts the score to Social under slot 0.
                    case wujinModel:
                        dataManager.saveEndless(dataManager.d_total.getInt());
                        addBtn();
                        Social.googlePutData(0, dataManager.d_total.getInt());
                        break;
                    case tiaozhanModel:
                        // Challenge scores are posted under slot challengeType + 1, so they never
                        // share slot 0 with endless mode.
                        dataManager.saveChallenge(dataManager.getChallengeType(), dataManager.d_total.getInt());
                        addBtn();
                        Social.googlePutData(dataManager.getChallengeType() + 1, dataManager.d_total.getInt());
                        break;
                }
            }
        }

        private int getValue(int vlue, int value) {
            if (vlue <= 30) {
                value = value + 1;
            } else {
                value += vlue / 30;
            }
            if (value < vlue) {
                return value;
            }
            return vlue;
        }

        private int getTo(int target, int start, int current) {
            if (target > current) {
                if (Math.abs(target - start) <= 30) {
                    current++;
                } else {
                    current += target / 30;
                }
                if (current < target) {
                    return current;
                }
            } else {
                if (Math.abs(target - start) <= 30) {
                    current--;
                } else {
                    current -= target / 30;
                }
                if (current > target) {
                    return current;
                }
            }
            return target;
        }

        /**
         * Returns null when no label matches. Every caller asks for one of the names created in
         * initCosingTime.
         */
        private Label findLabel(String name) {
            for (Label label : textLabels) {
                if (label.getName().equals(name)) {
                    return label;
                }
            }
            return null;
        }

        /**
         * Outside zhengchangModel both icons move 20 units right. The customer and total label
         * groups are then placed 40 and 50 units below their icons.
         */
        private void updateRenGoldPosition() {
            if (gameScreen.game.getGameModel() == zhengchangModel) {
                renImage.setPosition(104.944435F, 311.35962F);
                goldImage.setPosition(99.57406F, 158.53798F);
            } else {
                renImage.setPosition(104.944435F + 20F, 311.35962F);
                goldImage.setPosition(99.57406F + 20F, 158.53798F);
            }
            findLabel("customer").getParent().setPosition(renImage.getX(), renImage.getY() - 40);
            findLabel("total").getParent().setPosition(goldImage.getX(), goldImage.getY() - 50);
        }

        /**
         * endGameGold takes the saved money plus money, the d_total value last sampled in act(),
         * and the count starts from startGameGold, which is captured when "go" appears. Outside
         * mode 0 both start points are 0 and the star backgrounds are hidden. The counter begins
         * only after a 0.3 s slide and a 0.5 s wait.
         */
        public void showDialog() {
            MainActivity.SDK(MainActivity.MSG_show_facebookAD, 0, 0);
            endGameGold = DataManager.getInstance().getMoney() + money;
            visualGold = startGameGold;

            // Before any text is set, the icons and label groups are moved to where they belong
            // for this mode.
            updateRenGoldPosition();
            String customer;
            // Outside zhengchangModel no stars are earned. Filled stars are reset, the backgrounds
            // are hidden and the count starts from 0.
            if (gameScreen.game.getGameModel() != zhengchangModel) {
                customer = " " + DataManager.getInstance().d_customer;
                for (int i = 0; i < star.length; i++) {
                    star[i].setScale(0);
                    starBJ[i].setVisible(false);
                }
                startGameGold = 0;
                visualGold = 0;
            } else {
                customer = DataManager.getInstance().customer + "/" + customtotal;
            }
            for (Label label : textLabels) {
                String labName = label.getName();
                switch (labName) {
                    case "jobTitle":
                        label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                    case "customer":
                        label.setText(customer);
                        break;
                    case "total":
                        label.setText("" + startGameGold);
                        break;
                }

                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(-label.getPrefWidth() * 0.5f, 0);
            }
            // Freezes the clock and blocks pausing until removeClosingTimeDialog finishes.
            showClosingTime = true;
            aImage.setVisible(true);

            // The target is the panel centred on x 240 and then shifted 52 right. A panel 300 wide
            // stops at 142.
            final float x = 240 - getWidth() * 0.5f + 52;
            final float y = getY();
            // Slides in over 0.3 s, snaps into place, waits 0.5 s, then arms the counter.
            addAction(sequence(moveTo(x, y, 0.3f), run(new Runnable() {
                @Override
                public void run() {
                    setPosition(x, y);
                }
            }), delay(0.5f), run(new Runnable() {
                @Override
                public void run() {
                    updateTheDigital();
                }
            })));
        }

        int vbusinesshours;//开始营业
        int vsales;//营业额
        int vdiscard;//放弃
        int vloss;//流失
        int vcustomer;//接待顾客
        int vlosscustomer;//不满客户

        //总收益
        int vtotal;

        /**
         * Arms updateClosingTime by setting refresh back to 0, so the next 30 act calls animate
         * the labels and then save.
         */
        private void updateTheDigital() {
            refresh = 0;
            vbusinesshours = 0;
            vsales = 0;
            vdiscard = 0;
            vloss = 0;
            vcustomer = 0;
            vlosscustomer = 0;
            vtotal = DataManager.getInstance().getMoney();
            updateTheDigital = true;
        }

        /**
         * Shows the stars one after another, each growing over 0.1 s with a sound and a StarActor,
         * and then calls addBtn. With starNum 0 it goes straight to addBtn. starNum must be at
         * most 3, the length of star.
         */
        private void addStar(final int num) {
            if (num < starNum) {
                SoundManager.playSound(YXstar);
                addActor(new StarActor(star[num]));
                star[num].addAction(sequence(scaleTo(1, 1, 0.1f), delay(0f), run(new Runnable() {
                    @Override
                    public void run() {
                        star[num].setScale(1);
                        addStar(num + 1);
                    }
                })));
            } else {
                addBtn();
            }
        }

        /**
         * Tells MainActivity the ad phase is starting and resets every button to scale 0. Only the
         * buttons for the current mode are then bounced in over 0.3 s.
         */
        private void addBtn() {
            MainActivity.sendMessage(MainActivity.MSG_showGameAdStart, 0, 0);
            btn_TZrestart.setScale(0);
            btn_TZcontinue.setScale(0);
            btn_TZranking.setScale(0);
            btn_continue.setScale(0);
            if (MyGame.getInstance().getGameModel() == zhengchangModel) {
                btn_continue.addAction(sequence
                        (scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_continue.setScale(1);
                                        // Until DataManager's getEvGood() is true, each result
                                        // screen calls showClosingTime() on it. When
                                        // getShowClosingTime() then reads 8, the button is
                                        // disabled and the ev prompt opens. Ev.removeDialog
                                        // enables the button again.
                                        if (!DataManager.getInstance().getEvGood()) {
                                            DataManager.getInstance().showClosingTime();
                                            if (DataManager.getInstance().getShowClosingTime() == 8) {
                                                btn_continue.setTouchable(Touchable.disabled);
                                                ev.showDialog();
                                            }
                                        }
                                    }
                                }),
                                delay(0.1f, run(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.SDK(MainActivity.MSG_showGameAdEnd, 0, 0);
                                    }
                                }))));
            } else {
                // Outside zhengchangModel, restart, continue and ranking bounce in together, and
                // the stored best score fades in next to ranking.
                btn_TZrestart.addAction(sequence
                        (scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_TZrestart.setScale(1);
                                        if (!DataManager.getInstance().getEvGood()) {
                                            DataManager.getInstance().showClosingTime();
                                            if (DataManager.getInstance().getShowClosingTime() == 8) {
                                                btn_TZrestart.setTouchable(Touchable.disabled);
                                                btn_TZcontinue.setTouchable(Touchable.disabled);
                                                ev.showDialog();
                                            }
                                        }
                                    }
                                }),
                                delay(0.1f, run(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.SDK(MainActivity.MSG_showGameAdEnd, 0, 0);
                                    }
                                }))));


                btn_TZcontinue.addAction
                        (sequence(scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_TZcontinue.setScale(1);
                                    }
                                })));
                btn_TZranking.addAction
                        (sequence(scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_TZcontinue.setScale(1);
                                    }
                                })));

                // In tiaozhanModel the best score is the one for the current challenge type. In
                // any other mode it is the endless best.
                int value;
                if (MyGame.getInstance().getGameModel() == tiaozhanModel) {
                    DataManager dataManager = DataManager.getInstance();
                    value = DataManager.getInstance().getChallenge(dataManager.getChallengeType());
                } else {
                    value = DataManager.getInstance().getEndless();
                }
                Tools.findLabelchangeText(hightScoreGroup, 1, 1, btn_TZranking.getX() + 17, btn_TZranking.getX() + btn_TZranking.getHeight() * 0.7f, value + "", 1, 58.5f, Align.center);
                hightScoreGroup.setColor(1, 1, 1, 0);
                hightScoreGroup.addAction(sequence(alpha(1, 0.5f), run(new Runnable() {
                    @Override
                    public void run() {
                        hightScoreGroup.setColor(1, 1, 1, 1);
                    }
                })));
            }

        }

        private void removeClosingTimeDialog(final int state) {
            MainActivity.SDK(MainActivity.MSG_hide_facebookAD, 0, 0);
            // The round is cleared at once, before the 0.3 s slide-out starts.
            gameScreen.gameGroup.clearGame();
            MainActivity.SDK(MainActivity.MSG_gameAgain, 0, 0);
            final float x = SCREEN_WIDTH;
            final float y = 427 - getHeight() * 0.5f;
            // swingIn slides the panel back off the right edge. The screen change, the flag reset
            // and the label reset all wait until it has arrived.
            addAction(sequence(moveTo(x, y, 0.3f, Interpolation.swingIn), run(new Runnable() {
                @Override
                public void run() {
                    showClosingTime = false;
                    setPosition(x, y);
                    aImage.setVisible(false);
                    if (state == 0) {
                        MyGame myGame = MyGame.getInstance();
                        if (myGame.getGameModel() != zhengchangModel) {
                            myGame.setScreen(myGame.menuScreen);
                        } else {
                            myGame.setScreen(myGame.chooseScreen);
                            DeBug.Log(getClass(), "\u8930\u64b3\u58a0\u934f\u51b2\u5d31\u7edb\u590c\u9a87\u951b\ufffd" + DataManager.getInstance().getCurrentLv() + "  \u93c8\ufffd\u6fb6\u0443\u53e7\u9357\uff04\u74d1\u7efe\u044d\u7d30" + DataManager.getInstance().getMaxLv());
                            // Back on chooseScreen, lvUp is called only when the level just played
                            // is the highest reached and at least one star was earned.
                            if (DataManager.getInstance().getCurrentLv() == DataManager.getInstance().getMaxLv() && starNum != 0) {
                                DeBug.Log(getClass(), "\u9357\u56e9\u9a87-0------------------");
                                MyGame.getInstance().chooseScreen.lvUp();
                            }
                        }
                    } else if (state == 1) {
                        // State 1 restarts on the same screen through gameGroup.ready().
                        gameScreen.gameGroup.ready();
                    }
                    reduction();
                }
            })));
        }

        /**
         * Returns the panel to its starting look. Every label is first set to "0" and only
         * jobTitle gets real text back, so customer also shows "0" until the next showDialog.
         */
        private void reduction() {
            for (int i = 0; i < star.length; i++) {
                star[i].setScale(0);
            }
            btn_continue.setScale(0);
            btn_TZrestart.setScale(0);
            btn_TZcontinue.setScale(0);
            btn_TZranking.setScale(0);
            hightScoreGroup.setColor(1, 1, 1, 0);
            for (Label label : textLabels) {
                String name = label.getName();
                label.setText("0");
                switch (name) {
                    case "jobTitle":
                        label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                    case "total":
                        label.setText("0");
                        break;
                }
                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(-label.getPrefWidth() * 0.5f, 0);
            }
        }

        /**
         * 获得拿一个level对应的职位
         */
        private String getJobTitle(int lv) {
            if (isInThisLV(1, 10, lv)) {
                return "Dishwasher";
            }
            if (isInThisLV(11, 25, lv)) {
                return "Waiter";
            }
            if (isInThisLV(26, 40, lv)) {
                return "Senior Waiter";
            }
            if (isInThisLV(41, 60, lv)) {
                return "Supervisor";
            }
            if (isInThisLV(61, 70, lv)) {
                return "Manager";
            }
            if (isInThisLV(71, 80, lv)) {
                return "Boss";
            }
            // Ranges are inclusive and checked in order. Level 25 gives Waiter, 26 gives Senior
            // Waiter, and 0 or 81 give an empty title.
            return "";
        }

        private boolean isInThisLV(int min, int max, int gradation) {
            return gradation >= min && gradation <= max;
        }

        final int sleep = 30;

        /**
         * Number of updateClosingTime calls since updateTheDigital. Reaching 30 ends the count.
         */
        int refresh = 0;

        /**
         * Set by updateTheDigital and cleared on the 30th call. While it is false,
         * updateClosingTime returns at once.
         */
        boolean updateTheDigital;
        /**
         * Worked out on the 30th call. addStar and the lvUp check in removeClosingTimeDialog read
         * it.
         */
        int starNum;
    }

    /**
     * A second result panel with its own artwork and a more compact layout. It follows the same
     * slide, count, save and button flow as ClosingTime. act() advances it instead of closingTime
     * while show is true.
     */
    class ADClosingTime extends Group {
        /**
         * True from showDialog until the end of the slide-out. act() uses it to choose which
         * panel's counter to advance.
         */
        boolean show;
        private Image closingTimeImage;
        private LeButton btn_continue;
        private LeButton btn_TZcontinue;
        private LeButton btn_TZrestart;
        /**
         * A plain score image, not a button. showDialog shows it only outside zhengchangModel.
         */
        private Image btn_TZranking;
        private Image[] starBJ;
        private Image[] star;
        private Group hightScoreGroup;
        /**
         * Holds the jobTitle label returned by creatLabel. The constructor's local postGroup (the
         * "Post:" text) has the same name and hides this field there.
         */
        private Label postGroup;
        Image renImage;
        Image goldImage;


        public ADClosingTime() {
            initCosingTime();
        }

        public void initCosingTime() {
            Color closetimeFntColor = closetimeColor;
            GameTexture closingTime0 = gameScreen.textureAtlasManager.closingTime0;
            GameTexture closingTime1 = gameScreen.textureAtlasManager.closingTime1;

            Label.LabelStyle lableStyle = new Label.LabelStyle(closeTimeFnt, closetimeFntColor);
            closingTimeImage = new Image(gameScreen.textureAtlasManager.adClosetime);
            renImage = new Image(closingTime0.findRegion("ren1"));
            goldImage = new Image(closingTime0.findRegion("gold0"));
            // Both icons are forced to a small fixed size, 27×27 and 29×33, to fit this panel's
            // layout.
            renImage.setSize(27, 27);
            goldImage.setSize(29, 33);


            renImage.setPosition(closingTimeImage.getWidth() - 65, closingTimeImage.getHeight() * 0.5f - renImage.getHeight() * 0.5f);
            goldImage.setPosition(renImage.getX(), 100);

            btn_continue = new LeButton(closingTime1.findRegion("continue"));
            // The buttons start at negative x, just left of the panel's left edge.
            btn_continue.setPosition(-btn_continue.getWidth(), closingTimeImage.getHeight() * 0.5f - btn_continue.getHeight() * 0.5f);
            btn_TZcontinue = new LeButton(closingTime1.findRegion("continue0"));
            btn_TZrestart = new LeButton(closingTime1.findRegion("restart"));
            btn_TZranking = new Image(gameScreen.textureAtlasManager.score);
            btn_TZcontinue.setPosition(-btn_TZcontinue.getWidth(), closingTimeImage.getHeight() * 0.5f + 25);
            btn_TZrestart.setPosition(-btn_TZrestart.getWidth(), closingTimeImage.getHeight() * 0.5f - btn_TZrestart.getHeight() - 25);
            btn_TZranking.setPosition(renImage.getX() + renImage.getWidth() + 7, renImage.getY());

            btn_continue.setScale(0);
            btn_TZcontinue.setScale(0);
            btn_TZrestart.setScale(0);

            starBJ = new Image[3];
            star = new Image[3];
            setSize(closingTimeImage.getWidth(), closingTimeImage.getHeight());
            setPosition(SCREEN_WIDTH, 427 - getHeight() * 0.5f);

            addActor(closingTimeImage);
            addActor(btn_continue);
            addActor(btn_TZcontinue);
            addActor(btn_TZrestart);
            addActor(btn_TZranking);
            addActor(renImage);
            addActor(goldImage);

            Group postGroup = Tools.creatTextLable(305, 390, "Post:", 0.6f, 0, lableStyle);
            addActor(postGroup);

            for (int i = 0; i < starBJ.length; i++) {
                starBJ[i] = new Image(closingTime0.findRegion("dstar"));
                star[i] = new Image(closingTime0.findRegion("lstar"));

                // The middle star moves 10 units further right than the others. y is 448 - (i + 2)
                // × height, with no +20 offset as in ClosingTime.
                starBJ[i].setPosition(
                        closingTimeImage.getWidth() - starBJ[i].getWidth() * 0.15f + (i == 1 ? 10 : 0),
                        448 - (i + 2) * starBJ[i].getHeight());
                star[i].setPosition(starBJ[i].getX(), starBJ[i].getY());
                star[i].setScale(0);
                // Backgrounds are drawn at 0.8. addStar grows the filled stars to 0.8 as well so
                // they match.
                starBJ[i].setScale(0.8f);

                Tools.setOriginCenter(starBJ[i]);
                Tools.setOriginCenter(star[i]);
                addActor(starBJ[i]);
                addActor(star[i]);
            }
            Tools.setOriginCenter(this);
            BitmapFont digital_Fnt = gameScreen.textureAtlasManager.closingtimeFont;

            creatLabel(digital_Fnt, "" + DataManager.getInstance().getMoney(), "total", 0.6f, closetimeFntColor, goldImage.getX(), goldImage.getY() - 50);
            creatLabel(digital_Fnt, "0/0", "customer", 0.6f, closetimeFntColor, renImage.getX(), renImage.getY() - 55);
            this.postGroup = creatLabel(closeTimeFnt, getJobTitle(DataManager.getInstance().getMaxLv()), "jobTitle", 0.7f, closetimeColor, postGroup.getX() - 33, postGroup.getY());

            // Moves the job-title group down by half the label's preferred width, measured from
            // the first title. Later titles only re-centre the label inside the group.
            this.postGroup.getParent().moveBy(0, -(this.postGroup.getPrefWidth() * 0.5f));

            Label.LabelStyle digital_lableStyle = new Label.LabelStyle(digital_Fnt, closetimeColor);
            // The best-score text sits just below the score image and stays transparent until
            // addBtn.
            hightScoreGroup = Tools.creatTextLable(btn_TZranking.getX() - 5, btn_TZranking.getY() - 50, "", 0.8f, 0, digital_lableStyle);

            addActor(hightScoreGroup);
            hightScoreGroup.setColor(1, 1, 1, 0);

            btn_continue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);

                }
            });

            btn_TZcontinue.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(0);
                }
            });
            btn_TZrestart.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeClosingTimeDialog(1);
                }
            });


            // Must come after the creatLabel calls. findLabel would otherwise return null and
            // getParent() would throw.
            updateRenGoldPosition();
        }

        ArrayList<Label> textLabels = new ArrayList<Label>();

        /**
         * Same as ClosingTime's creatLabel, but it returns the label so the constructor can keep
         * the job title.
         */
        private Label creatLabel(BitmapFont digital_Fnt, String message, String name, float scale, Color closetimeFntColor, float x, float y) {
            Group letterGroup = new Group();
            Label.LabelStyle lableStyle = new Label.LabelStyle(digital_Fnt, closetimeFntColor);

            Label letterLabel = new Label(message, lableStyle);
            letterLabel.setFontScale(scale);
            letterLabel.setName(name);
            letterLabel.setPosition(-letterLabel.getPrefWidth() * 0.5f, 0);
            letterGroup.addActor(letterLabel);

            letterGroup.setPosition(x, y);
            letterGroup.setRotation(270);

            textLabels.add(letterLabel);

            addActor(letterGroup);
            return letterLabel;
        }

        private void updateClosingTime() {
            if (!updateTheDigital) return;
            String finalResult = "";
            for (Label label : textLabels) {
                String name = label.getName();
                switch (name) {
                    case "jobTitle":
                        finalResult = getJobTitle(DataManager.getInstance().getMaxLv());
                        label.setText(finalResult);
                        break;
                    case "customer":
                        if (gameScreen.game.getGameModel() == zhengchangModel) {
                            finalResult = DataManager.getInstance().customer + "/" + customtotal;
                        } else {
                            finalResult = " " + DataManager.getInstance().d_customer;
                        }
                        label.setText(finalResult);
                        break;
                    case "total":
                        if (gameScreen.game.getGameModel() == zhengchangModel) {
                            // Uses the same step rule as ClosingTime. For example, start 250 and
                            // end 1150 gives surplus 30 and a step of 150, so the label reaches
                            // 1150 on the sixth call.
                            int surplus = (endGameGold - startGameGold) / 30;

                            if (surplus >= 0) {
                                visualGold = Math.min(visualGold + Math.max(surplus * 5, 1), endGameGold);
                            } else {
                                visualGold = Math.max(visualGold + surplus * 5, endGameGold);

                            }
                            finalResult = "" + visualGold;
                            label.setText("" + finalResult);
                            System.out.println(finalResult + "  \u7f01\u64b6\u757b\u93c3\u8dfa\ufffd\ufffd:     " + endGameGold + "    \u5bee\ufffd\u6fee\u5b2b\u6902\u934a\ufffd:      " + startGameGold);
                        } else {
                            finalResult = "" + DataManager.getInstance().d_total.getInt();
                            label.setText(finalResult);
                        }
                        break;
                }

                if (refresh >= 29) {
                    label.setText(finalResult);
                }

                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(-label.getPrefWidth() * 0.5f, 0);
            }
            refresh++;
            if (refresh >= 30) {
                updateTheDigital = false;
                DataManager.getInstance().d_total.getInt();
                DataManager dataManager = DataManager.getInstance();
                starNum = dataManager.getStarJS(dataManager.d_allP, customtotal - DataManager.getInstance().d_customer);
                switch (gameScreen.game.getGameModel()) {
                    default:
                        dataManager.saveData(dataManager.getMoney() + dataManager.d_total.getInt(), dataManager.getCurrentLv(), starNum, tGroup.getTime(), dataManager.d_total.getInt());
                        Social.facebookData(dataManager.getCurrentLv(), dataManager.d_total.getInt());

                        // In this panel the stars start 0.2 s after saving, not on the next action
                        // pass.
                        addAction(sequence(delay(0.2f), run(new Runnable() {
                            @Override
                            public void run() {
                                addStar(0);
                            }
                        })));

                        break;
                    case wujinModel:
                        dataManager.saveEndless(dataManager.d_total.getInt());
                        addBtn();
                        Social.googlePutData(0, dataManager.d_total.getInt());
                        break;
                    case tiaozhanModel:
                        dataManager.saveChallenge(dataManager.getChallengeType(), dataManager.d_total.getInt());
                        addBtn();
                        Social.googlePutData(dataManager.getChallengeType() + 1, dataManager.d_total.getInt());
                        break;
                }
            }
        }

        private int getValue(int vlue, int value) {
            if (vlue <= 30) {
                value = value + 1;
            } else {
                value += vlue / 30;
            }
            if (value < vlue) {
                return value;
            }
            return vlue;
        }

        private Label findLabel(String name) {
            for (Label label : textLabels) {
                if (label.getName().equals(name)) {
                    return label;
                }
            }
            return null;
        }

        /**
         * The layout is the same in every mode: the customer group 20 units under its icon and the
         * total group 50 units under gold.
         */
        private void updateRenGoldPosition() {
            renImage.setPosition(closingTimeImage.getWidth() - 65, closingTimeImage.getHeight() * 0.5f - renImage.getHeight() * 0.5f);
            goldImage.setPosition(renImage.getX(), 100);
            findLabel("customer").getParent().setPosition(renImage.getX(), renImage.getY() - 20);
            findLabel("total").getParent().setPosition(goldImage.getX(), goldImage.getY() - 50);
        }

        public void showDialog() {
            show = true;
            // Reads d_total directly when the panel opens, where ClosingTime uses the value last
            // stored in money.
            endGameGold = DataManager.getInstance().getMoney() + DataManager.getInstance().d_total.getInt();
            visualGold = startGameGold;

            updateRenGoldPosition();
            String customer;
            if (gameScreen.game.getGameModel() != zhengchangModel) {
                customer = " " + DataManager.getInstance().d_customer;
                for (int i = 0; i < star.length; i++) {
                    star[i].setScale(0);
                    starBJ[i].setVisible(false);
                }
                // The score image is shown only outside zhengchangModel, next to the best score
                // that addBtn fills in.
                btn_TZranking.setVisible(true);
                startGameGold = 0;
                visualGold = 0;
            } else {
                customer = DataManager.getInstance().customer + "/" + customtotal;
                btn_TZranking.setVisible(false);
            }
            for (Label label : textLabels) {
                String labName = label.getName();
                switch (labName) {
                    case "jobTitle":
                        label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                    case "customer":
                        label.setText(customer);
                        break;
                    case "total":
                        label.setText("" + startGameGold);
                        break;
                }

                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(-label.getPrefWidth() * 0.5f, 0);
            }
            showClosingTime = true;
            aImage.setVisible(true);

            // Centred on x 240 and then moved 10 units left.
            final float x = 240 - getWidth() * 0.5f - 10;
            final float y = getY();
            addAction(sequence(moveTo(x, y, 0.3f), run(new Runnable() {
                @Override
                public void run() {
                    setPosition(x, y);
                }
            }), delay(0.5f), run(new Runnable() {
                @Override
                public void run() {
                    updateTheDigital();
                }
            })));
        }

        int vbusinesshours;//开始营业
        int vsales;//营业额
        int vdiscard;//放弃
        int vloss;//流失
        int vcustomer;//接待顾客
        int vlosscustomer;//不满客户

        //总收益
        int vtotal;

        private void updateTheDigital() {
            refresh = 0;
            vbusinesshours = 0;
            vsales = 0;
            vdiscard = 0;
            vloss = 0;
            vcustomer = 0;
            vlosscustomer = 0;
            vtotal = DataManager.getInstance().getMoney();
            updateTheDigital = true;
        }

        /**
         * Same chain as ClosingTime.addStar, but the stars grow to 0.8 to match their 0.8
         * backgrounds.
         */
        private void addStar(final int num) {
            if (num < starNum) {
                SoundManager.playSound(YXstar);
                addActor(new StarActor(star[num]));
                star[num].addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), delay(0f), run(new Runnable() {
                    @Override
                    public void run() {
                        star[num].setScale(0.8f);
                        addStar(num + 1);
                    }
                })));
            } else {
                addBtn();
            }
        }

        /**
         * Unlike ClosingTime.addBtn, this one never opens the ev prompt and never animates the
         * score image.
         */
        private void addBtn() {
            MainActivity.SDK(MainActivity.MSG_showGameAdStart, 0, 0);
            if (MyGame.getInstance().getGameModel() == zhengchangModel) {
                btn_continue.setScale(0);
                btn_continue.addAction(sequence
                        (scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_continue.setScale(1);
                                    }
                                }),
                                delay(0.1f, run(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.SDK(MainActivity.MSG_showGameAdEnd, 0, 0);
                                    }
                                }))));
            } else {
                btn_TZrestart.setScale(0);
                btn_TZcontinue.setScale(0);
                btn_TZrestart.addAction(sequence
                        (scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_TZrestart.setScale(1);
                                    }
                                }),
                                delay(0.1f, run(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.SDK(MainActivity.MSG_showGameAdEnd, 0, 0);
                                    }
                                }))));


                btn_TZcontinue.addAction
                        (sequence(scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_TZcontinue.setScale(1);
                                    }
                                })));

                int value;
                if (MyGame.getInstance().getGameModel() == tiaozhanModel) {
                    DataManager dataManager = DataManager.getInstance();
                    value = DataManager.getInstance().getChallenge(dataManager.getChallengeType());
                } else {
                    value = DataManager.getInstance().getEndless();
                }
                // Only the text and alignment are passed, because the group's position was fixed
                // in the constructor.
                Tools.findLabelchangeText(hightScoreGroup, "" + value, Align.center);
                hightScoreGroup.setColor(1, 1, 1, 0);
                hightScoreGroup.addAction(sequence(alpha(1, 0.5f), run(new Runnable() {
                    @Override
                    public void run() {
                        hightScoreGroup.setColor(1, 1, 1, 1);
                    }
                })));
            }

        }

        private void removeClosingTimeDialog(final int state) {
            MainActivity.SDK(MainActivity.MSG_hide_facebookAD, 0, 0);
            gameScreen.gameGroup.clearGame();
            MainActivity.SDK(MainActivity.MSG_gameAgain, 0, 0);
            final float x = SCREEN_WIDTH;
            final float y = 427 - getHeight() * 0.5f;
            addAction(sequence(moveTo(x, y, 0.3f, Interpolation.swingIn), run(new Runnable() {
                @Override
                public void run() {
                    // show is cleared only inside this run, so act() keeps routing to this panel
                    // while it slides out.
                    showClosingTime = false;
                    setPosition(x, y);
                    aImage.setVisible(false);
                    if (state == 0) {
                        MyGame myGame = MyGame.getInstance();
                        if (myGame.getGameModel() != zhengchangModel) {
                            myGame.setScreen(myGame.menuScreen);
                        } else {
                            myGame.setScreen(myGame.chooseScreen);
                            DeBug.Log(getClass(), "\u8930\u64b3\u58a0\u934f\u51b2\u5d31\u7edb\u590c\u9a87\u951b\ufffd" + DataManager.getInstance().getCurrentLv() + "  \u93c8\ufffd\u6fb6\u0443\u53e7\u9357\uff04\u74d1\u7efe\u044d\u7d30" + DataManager.getInstance().getMaxLv());
                            if (DataManager.getInstance().getCurrentLv() == DataManager.getInstance().getMaxLv() && starNum != 0) {
                                DeBug.Log(getClass(), "\u9357\u56e9\u9a87-0------------------");
                                MyGame.getInstance().chooseScreen.lvUp();
                            }
                        }
                    } else if (state == 1) {
                        gameScreen.gameGroup.ready();
                    }
                    show = false;
                    reduction();
                }
            })));
        }

        /**
         * Leaves btn_TZranking's visibility alone, because showDialog sets it for each mode.
         */
        private void reduction() {
            for (int i = 0; i < star.length; i++) {
                star[i].setScale(0);
            }
            btn_continue.setScale(0);
            btn_TZrestart.setScale(0);
            btn_TZcontinue.setScale(0);
            hightScoreGroup.setColor(1, 1, 1, 0);
            for (Label label : textLabels) {
                String name = label.getName();
                label.setText("0");
                switch (name) {
                    case "jobTitle":
                        label.setText(getJobTitle(DataManager.getInstance().getMaxLv()));
                        break;
                    case "total":
                        label.setText("0");
                        break;
                }
                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(-label.getPrefWidth() * 0.5f, 0);
            }
        }

        /**
         * 获得拿一个level对应的职位
         */
        private String getJobTitle(int lv) {
            if (isInThisLV(1, 10, lv)) {
                return "Dishwasher";
            }
            if (isInThisLV(11, 25, lv)) {
                return "Waiter";
            }
            if (isInThisLV(26, 40, lv)) {
                return "Senior Waiter";
            }

            if (isInThisLV(41, 60, lv)) {
                return "Supervisor";
            }
            if (isInThisLV(61, 70, lv)) {
                return "Manager";
            }
            if (isInThisLV(71, 80, lv)) {
                return "Boss";
            }
            // Outside 1 to 80 the title is empty, for example at level 0 or 81.
            return "";
        }

        private boolean isInThisLV(int min, int max, int gradation) {
            return gradation >= min && gradation <= max;
        }

        final int sleep = 30;

        int refresh = 0;

        boolean updateTheDigital;
        int starNum;
    }


    /**
     * Draws a w×h block of its texture, starting at texel (0, 0), at the position given to
     * setRegion. PauseDialog uses it for the sound and music fills.
     */
    class Progress extends LeActor {

        float width;
        float height;

        Texture texture;

        public Progress(Texture texture) {
            this.texture = texture;
            setSize(texture.getWidth(), texture.getHeight());
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The actor's size is reset to the full texture on every draw, which is why
            // PauseDialog.draw can use getHeight() as the texture's height.
            setSize(texture.getWidth(), texture.getHeight());
            draw(batch, texture, getX(), getY(), width, height);
        }

        public void setRegion(float x, float y, float w, float h) {
            setPosition(x, y);
            width = w;
            height = h;
        }

        /**
         * The drawn size keeps fractions but the source block is cut with (int). A width of 30.7
         * draws 30 texels stretched over 30.7 units.
         */
        private void draw(Batch batch, Texture texture, float x, float y, float w, float h) {
            batch.draw(texture, x, y,
                    getOriginX(), getOriginY(), w, h, getScaleX(), getScaleY(), getRotation(),
                    0, 0, (int) w, (int) h, false, false);

        }

    }

    /**
     * Only stage 3 does anything. It shows and enables the pause button at once and hides the
     * ready/go image and its group.
     */
    public void guide(int stage) {
        if (stage == 3) {
            pauseBtn.setColor(1, 1, 1, 1);
            pauseBtn.setTouch(0);
            readyGo.image.setScale(0);
            readyGo.group.setScale(0);
        }
    }

    /**
     * Pauses at once with no animation, unless a result panel is up or the game is already paused.
     * It always shows PauseDialog at full scale, never ADPauseDialog, and it skips the surprise
     * chain.
     */
    public void call() {
        if (!showClosingTime && !gameScreen.getPause()) {
            MainActivity.SDK(MainActivity.MSG_gamePauseSOld, 0, 0);
            MainActivity.sendMessage(MainActivity.MSG_gamePauseSOld, 0, 0);
            aImage.setVisible(true);
            gameScreen.setPause(true);
            for (Actor actor : pauseDialog.btnActors) {
                actor.setScale(1);
            }
            pauseDialog.setScale(1);
        }
    }

    Ev ev;

    /**
     * Panel with close, good and bad buttons. ClosingTime.addBtn opens it, and removeDialog
     * enables the buttons there again.
     */
    class Ev extends Group {

        /**
         * These initializers run before the constructor body. They can read gameScreen because Ev
         * is built inside LUILayer's constructor, after gameScreen is assigned.
         */
        Texture bjTexture = gameScreen.textureAtlasManager.evTexture;
        Texture goodTexture = gameScreen.textureAtlasManager.goodTexture;
        Texture badTexture = gameScreen.textureAtlasManager.badTexture;

        public Ev() {
            Image bj = new Image(bjTexture);
            LeButton btn_close = new LeButton(gameScreen.textureAtlasManager.pauseAtlas.findRegion("btnClose"));
            LeButton btn_good = new LeButton(new TextureRegion(goodTexture));
            LeButton btn_bad = new LeButton(new TextureRegion(badTexture));
            addActor(bj);
            addActor(btn_close);
            addActor(btn_good);
            addActor(btn_bad);
            setSize(bj.getWidth(), bj.getHeight());
            btn_close.setPosition(getWidth() - btn_close.getWidth() * 0.63f, -btn_close.getHeight() * 0.4f);
            btn_good.setPosition(5, getHeight() * 0.5f + 5);
            btn_bad.setPosition(5, getHeight() * 0.5f - btn_bad.getHeight() - 15);


            btn_close.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DeBug.Log(getClass(), "\u934f\u62bd\u68f4");
                    removeDialog();
                }
            });
            btn_good.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DeBug.Log(getClass(), "\u6fc2\u501f\u760e~");
                    // Once setEvGood has run, addBtn's getEvGood check skips this prompt on later
                    // result screens.
                    DataManager.getInstance().setEvGood();
                    Social.evaluation();
                    removeDialog();
                }
            });
            btn_bad.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DeBug.Log(getClass(), "\u5bb8\ue1bf\u760e~");
                    // The panel starts closing before Social.sendEmailIntent is called.
                    removeDialog();
                    Social.sendEmailIntent();
                }
            });

            Tools.setOriginCenter(this);
            setScale(0);
        }

        public void showDialog() {
            System.out.println("7777777777\u93c4\u5267\u305a\u7487\u52ea\u73af");
            // Placed 5 units right of closingTime's current x and centred on y 427. ev is this
            // same instance, reached through the outer field.
            setPosition(closingTime.getX() + 5, 427 - ev.getHeight() * 0.5f);
            addAction(scaleTo(1, 1, 0.3f));
        }

        /**
         * Re-enables closingTime's continue button, or its restart and continue buttons outside
         * mode 0, which addBtn disables while the prompt is shown.
         */
        public void removeDialog() {
            addAction(scaleTo(0, 0, 0.3f));
            closingTime.btn_continue.setTouchable(Touchable.enabled);
            closingTime.btn_TZrestart.setTouchable(Touchable.enabled);
            closingTime.btn_TZcontinue.setTouchable(Touchable.enabled);
        }
    }

    /**
     * Written by startTime, clearGame and TimeGroup.act.
     */
    String gameTimeString;
    ReadyGo readyGo;

    /**
     * Ready/go intro. It shows "ready", swaps to "go", then starts the round and turns on the
     * pause button.
     */
    class ReadyGo extends Group {

        public ReadyGo() {
            // The group field's initializer runs before this body, so group already exists here.
            group.setSize(SCREEN_WIDTH, SCREEN_HIGHT);
            goAtlas = gameScreen.textureAtlasManager.goTextureAtlas;

            // Slot 0 holds the ready drawable and slot 1 the go drawable. The image swaps between
            // the two.
            teDrawable = new TextureRegionDrawable[4];
            teDrawable[0] = new TextureRegionDrawable(goAtlas.findRegion("ready"));
            teDrawable[1] = new TextureRegionDrawable(goAtlas.findRegion("go"));

            image = new Image(teDrawable[0]);
            addActor(group);
            addActor(image);
            image.setPosition(240 - image.getWidth() * 0.5f, 427 - image.getHeight() * 0.5f);
        }

        GameTexture goAtlas;
        TextureRegionDrawable[] teDrawable;
        Image image;
        Group group = new Group();

        public void startGame() {
            // group is full-screen and scaled to 1 for the intro. It goes back to 0 when play
            // starts or when guide(3) runs.
            group.setScale(1);
            Tools.setOriginCenter(image);
            image.setScale(0);
            // Timeline: 0.5 s wait, ready sound, 0.5 s grow, 1 s hold, so "go" appears at 2.0 s.
            // Then 0.5 s grow and 0.2 s hold, and play starts at 2.7 s.
            image.addAction(delay(0.5f, sequence(run(new Runnable() {
                        @Override
                        public void run() {
                            SoundManager.playSound(YXready);
                        }
                    }), scaleTo(1, 1, 0.5f, Interpolation.exp5Out), delay(1),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            Tools.setOriginCenter(image);
                            image.setScale(0);
                            // Switches to "go" at scale 0 and re-centres it on (240, 427) using
                            // the image's current size.
                            image.setDrawable(teDrawable[1]);
                            SoundManager.playSound(YXgo);
                            image.setPosition(240 - image.getWidth() * 0.5f, 427 - image.getHeight() * 0.5f);
                            image.addAction(sequence(scaleTo(1, 1, 0.5f, Interpolation.exp5Out), delay(0.2f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    image.setScale(0);
                                    group.setScale(0);
                                    // The ready drawable is put back so the next intro starts from
                                    // "ready".
                                    image.setDrawable(teDrawable[0]);
                                    DeBug.Log(getClass(), "\u934a\u6395\ue178\u93c3\u5241\u7ca8\u93c9\ufffd-------\u5bee\ufffd\u6fee\u5b2b\u7236\u93b4\ufffd");
                                    gameScreen.gameGroup.startGame();
                                    gameScreen.gameGroup.addTray();
                                    // The pause button is enabled only once play has actually
                                    // started.
                                    showPuaseBtn();
                                }
                            })));
                            // Runs as soon as "go" appears, before its animation, so gold earned
                            // after this moment makes up the gap the result counter animates.
                            startGameGold = DataManager.getInstance().getMoney();
                        }
                    }))
            ));

        }
    }

}
