/*
 * Builds the main play scene by stacking the background, customer, desk, workstation, tray,
 * item-making, drag, UI and warning layers, then routes touch input among them. ready() sets up
 * the guide, workstation, customers and timer, and startGame() sets isGame, which the listener
 * checks before acting on any tap or drag. A tap inside the container area goes to clickSomeOne,
 * where the current guide step may block it; otherwise it selects a drink or puts a food item on
 * the tray being made. Dragging a selected item spawns a copy that follows the finger, and
 * releasing hands it to the customer layer; a refusal flashes the warning border.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.game.LeActor;
import com.le.game.LeButton;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

/**
 * Implements Constant so that tiaozhanModel, zhengchangModel, unLockMaterials and YXwrong can be
 * read unqualified.
 */
public class GameGroup extends Group implements Constant
{
    /**
     * Stage coordinates of the latest touchDown; clicked tests these press-start points, not the
     * release point, against the drinks area.
     */
    float startX = 0;
    float startY = 0;
    /**
     * Set to true when the tray's grow animation ends and to false when its shrink animation ends.
     */
    boolean btray = false;

    MyGame myGame;
    GameScreen gameScreen;

    Image backgroundImage;
    DeskActor deskActor;
    LWorkStationLayer workStation;
    LNpcLayer npcLayer;
    GDoingLayer doingLayer;
    public LUILayer uiLayer;
    LTransitionLayer transitionLayer;
    TrayGroup tray;


    GContainerGroup containerLayer;//容器
    GTrashCanGroup trashCanGroup;//垃圾桶
    GDrinksGroup drinksGroup;//饮料展示区

    Warning warning;
    LeButton btn_addTray;
    Guide guide;
    /**
     * Gate for all tap, drag and release handling: true from startGame() until clearGame().
     */
    boolean isGame;

    /**
     * Hint hand created by addGuide when either DataManager hand flag is set, and removed again in
     * clearGame.
     */
    TextureRegion handRegion;
    Image handImage;

    public static int offestX = 65;

    public GameGroup(GameScreen gameScreen)
    {
        // Start timestamp, so the log at the end of the constructor can report construction time
        // in milliseconds.
        long time = System.currentTimeMillis();
        myGame = MyGame.getInstance();
        this.gameScreen = gameScreen;

        backgroundImage = new Image(gameScreen.textureAtlasManager.backGroundTexture);
        // Right-aligns the background to the 480-wide world: an image 600 wide is placed at x =
        // -120, so its left 120 pixels fall off screen.
        backgroundImage.setPosition(480 - backgroundImage.getWidth(), 0);

        deskActor = new DeskActor(gameScreen);
        workStation = new LWorkStationLayer(this);
        npcLayer = new LNpcLayer(this);
        doingLayer = new GDoingLayer(this);//商品制作层
        uiLayer = new LUILayer(gameScreen);
        transitionLayer = new LTransitionLayer(gameScreen);
        tray = new TrayGroup(gameScreen);

        // These three are children of the workstation layer rather than separate actors, so they
        // are drawn and hit-tested through workStation.
        containerLayer = workStation.containerLayer;
        trashCanGroup = workStation.trashCanLayer;
        drinksGroup = workStation.drinksGroup;

        // Warning must be created after gameScreen is assigned, because its field initializers
        // read gameScreen.textureAtlasManager.
        warning = new Warning();

        // The tray starts hidden at scale 0; addTray treats scaleX == 0 as "not shown". Centring
        // the origin makes the scale animations grow and shrink from the middle.
        tray.getTray().setScale(0);
        Tools.setOriginCenter(tray);

        // Add order sets drawing and hit order: later actors draw on top and receive hits first,
        // so the UI sits above dragged items and the warning border covers everything.
        addActor(backgroundImage);
        addActor(npcLayer);
        addActor(deskActor);
        addActor(workStation);
        addActor(tray);
        addActor(doingLayer);
        addActor(transitionLayer);
        addActor(uiLayer);
        addActor(warning);
        // The border starts fully transparent and only becomes visible while addWarning animates
        // its alpha.
        warning.setColor(1, 1, 1, 0);

        addlistenOwn();

        // guide may be null, and every later use checks it first.
        guide = gameScreen.game.guide;
        long time2 = System.currentTimeMillis();
        DeBug.Log(this.getClass(), "\u5a13\u544a\u5799\u9352\u6fc6\ue750\u9356\u6828\u6902\u95c2\u8fbe\u7d30" + (time2 - time));
    }

    /**
     * Order matters: lvOne2Two(3) may attach the guide overlay before the workstation and
     * customers are prepared and the timer is started. In normal mode with an unfinished first
     * guide below step 10, the UI shows guide 3 and the guide advances. At exactly step 10 the
     * tray appears and play starts at once, skipping the ready-go countdown. Every other case, and
     * every other mode, goes through uiLayer.readyGo.
     */
    public void ready() {
        lvOne2Two(3);
        workStation.startGame();
        npcLayer.readyGame();
        // Stays 1 unless challenge mode replaces it with the stored challenge time; either way it
        // is passed to startTime as is.
        long playTime = 1;


        if (myGame.getGameModel() == tiaozhanModel) {
            playTime = DataManager.getInstance().getChallengeTime();
        }

        uiLayer.startTime(npcLayer.npcNum, MyGame.getInstance().getGameModel(), playTime);

        if (myGame.getGameModel() == zhengchangModel) {
            if (guide != null) {
                if (!DataManager.getInstance().getHaveGuide(0) && guide.steps < 10) {//刚开始新手引导
                    uiLayer.guide(3);
                    lvOne2Two(4);
                } else {
                    if (guide.steps == 10) {
                        addTray();
                        startGame();
                    } else {
                        uiLayer.readyGo.startGame();
                    }
                }
            } else {
                uiLayer.readyGo.startGame();
            }
        } else {
            uiLayer.readyGo.startGame();
        }
    }


    /**
     * Enables input, sets the customers going and shows the hint hand if a hand flag asks for it.
     */
    public void startGame() {
        isGame = true;
        npcLayer.startGame();

        addGuide();
    }

    /**
     * DataManager is reset before its hand flags are read. The image is removed only while a flag
     * is still set, and both flags are then forced false so the hand is not treated as active
     * afterwards.
     */
    public void clearGame() {
        DataManager.getInstance().init();
        if (DataManager.getInstance().hand || DataManager.getInstance().hand1) {
            handImage.remove();
            DataManager.getInstance().hand = false;
            DataManager.getInstance().hand1 = false;
        }
        DataManager.getInstance().hand = false;
        DataManager.getInstance().hand1 = false;
        workStation.clearGame();
        npcLayer.clearGame();
        uiLayer.clearGame();

        uiLayer.hiddenPauseBtn();
        isGame = false;
    }

    /**
     * The hand flag shows a still hand at (-43, 730). The hand1 flag shows a hand that slides from
     * x 65 to -43 in 0.5 s, pauses 0.2 s and jumps straight back (moveTo with no duration),
     * repeating forever (-1). Both sit just under the UI layer and ignore touches, so taps reach
     * the actors beneath.
     */
    private void addGuide() {
        if (DataManager.getInstance().hand) {
            handRegion = gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("hand");
            handImage = new Image(handRegion);
            addActor(handImage);
            handImage.setZIndex(uiLayer.getZIndex() - 1);
            handImage.setPosition(-43, 730);
            handImage.setTouchable(Touchable.disabled);
        }

        if (DataManager.getInstance().hand1) {
            handRegion = gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("hand");
            handImage = new Image(handRegion);
            addActor(handImage);
            handImage.setZIndex(uiLayer.getZIndex() - 1);
            handImage.setPosition(65, 285);
            handImage.setTouchable(Touchable.disabled);
            handImage.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveTo(-43, 285, 0.5f), Actions.delay(0.2f), Actions.moveTo(65, 285))));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
    }

    /**
     * One listener on the whole group handles taps, drags and releases; the x and y it receives
     * are local to this group.
     */
    private void addlistenOwn() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(), "hhhhhhhhhhhhhhhhhhhhhXX:" + event.getStageX() + "  Y:" + event.getStageY());
                // Taps do nothing before startGame, and nothing while either hint hand is showing.
                if (!isGame) {
                    return;
                }
                if (DataManager.getInstance().hand) {
                    return;
                }
                if (DataManager.getInstance().hand1) {
                    return;
                }
                // Returns the deepest touchable actor under the point, or null when none is there.
                Actor clickActor = hit(x, y, true);

                if (clickActor == null) {
                    DeBug.Log(getClass(), "~~~~~~~~~~~~~`null");
                } else {

                    DeBug.Log(getClass(), "   ~~~~~~~~~~~~~`        " + clickActor.getName());

                    // Only taps left of the container layer's right edge and below its top edge
                    // count as item picks; with the container at (0,0) sized 300x400, a tap at
                    // (310,100) is ignored.
                    if (x < containerLayer.getX() + containerLayer.getWidth() && y < containerLayer.getY() + containerLayer.getHeight()) {
                        clickSomeOne(clickActor);
                    }
                    // If the press did not begin inside the drinks area, any running
                    // selection-frame animations there are cleared.
                    if (drinksGroup.touchInThis(startX, startY)) {
                        DeBug.Log(getClass(), "\u93bd\u4f78\u6e6a\u6957\ue1bd\u67a1\u6957\ue1bc\u6427\u5997\u55d7\u5534----------------");
                    } else {
                        DeBug.Log(getClass(), "\u6d93\u5d86\u69f8\u93bd\u4f78\u6e6a\u935f\u5a42\u6669\u935f\u5a42\u6669\u935f\u5a42\u6669\u935f\u5a42\u6669\u935f\u5a42\u6669\u93bd\u4f78\u6e6a\u6957\ue1bd\u67a1\u6957\ue1bc\u6427\u5997\u55d7\u5534----------------");
                        drinksGroup.clearChooseRectActions();
                    }
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Recorded before super so that clicked and touchDragged, which run later, see
                // this press's stage position.
                startX = event.getStageX();
                startY = event.getStageY();

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // In click mode, drags and releases are ignored; drinks are then collected through
                // putInFinger instead.
                if (myGame.click) {
                    return;
                }
                if (!isGame) {
                    return;
                }

                DeBug.Log(getClass(), "--------------touchDragged");

                // A drag copy is created only while the transition layer is empty, so each drag
                // spawns at most one item and later drag events just move it.
                if (transitionLayer.getChildren().size <= 0) {

                    Actor clickActor = hit(x, y, true);
                    if (clickActor == null) {
                        return;
                    }
                    String name = clickActor.getName();

                    // Actors are matched by name, looking in the drinks group first and then in
                    // the container layer.
                    MaterialsActor CActor = drinksGroup.findMaterialsActor(name);
                    if (CActor == null) {
                        CActor = containerLayer.findMaterialsActor(name);
                    }
                    if (CActor == null) {
                        DeBug.Log(getClass(), "00000000000000");
                        return;
                    }
                    if (CActor != null) {
                        // Only an actor already selected by a tap can be dragged, so a drink is
                        // tapped first and then dragged.
                        if (CActor.getBeChoose()) {
                            DeBug.Log(getClass(), "11111111111");
                            transitionLayer.add(clickActor.getName(), CActor.getType(), CActor.getPrice(), x, y);
                            drinksGroup.clearChooseRectActions();
                        }
                    }
                }
                //更正transitionactor的坐标为点击屏幕的坐标；已经添加的食材

                for (Actor a : transitionLayer.getChildren()) {
                    //拖拽时，将放食材的区域停掉
                    for (ScrollPane pp : drinksGroup.mScrollPanes) {
                        // Cancels touch focus on the drinks scroll panes so a drag moves the item
                        // instead of scrolling the list.
                        pp.cancel();
                    }

                    // Centres the dragged copy on the touch point in stage coordinates.
                    a.setPosition(event.getStageX() - a.getWidth() * 0.5f, event.getStageY() - a.getHeight() * 0.5f);
                    if (myGame.scale) {
                        float df = deskActor.getX() + deskActor.getWidth();
                        if (a.getX() > df) {
                            DeBug.Log(getClass(), "pppp:::" + (a.getX() - df));
                            // Beyond the desk's right edge the item shrinks by 0.005 per pixel,
                            // clamped at 0.5: 40 px past gives 0.8, 100 px gives 0.5, and 200 px
                            // gives |0| = 0, raised to 0.5. Left of the edge the scale is left
                            // unchanged.
                            float scale = Math.abs((1 - (a.getX() - df) * 0.005f));
                            if (scale < 0.5f) {
                                scale = 0.5f;
                            }
                            a.setScale(scale);
                        }
                    }
                    // Reports the item's new position to the customer layer on every move.
                    npcLayer.enter(a);

                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (myGame.click) {
                    return;
                }
                if (!isGame) {
                    return;
                }

                // On release, each dragged copy is offered to the customers; a false result from
                // pass plays the warning. The layer is then reset so the next drag starts empty.
                for (Actor a : transitionLayer.getChildren()) {
                    DeBug.Log(getClass(), "\u7480\ufe40\u61a1\u95bf\u6b12\ue1e4------------------11111111111111");
                    addWarning(npcLayer.pass(a));
                }

                transitionLayer.reset();
            }
        });
    }

    /**
     * 处理点击到的食材或饮料
     */
    private void clickSomeOne(Actor clickActor) {
        DeBug.Log(getClass(), " -----\u9410\u7470\u56ae\u9428\u51d9ctor\u93c4\ufffd-------::");
        // Runs only for taps inside the container area. After the guide checks, it finds the
        // tapped source actor by name, copies its type and price, and then handles the item as a
        // drink or as food.
        String name = clickActor.getName();

        if (name == null) {//避免误点击
            return;
        }
        // During the guide, step 19 ignores taps silently and steps 14–18, 27 and 28 reject them
        // with the warning. Steps 11–13 require unLockMaterials[0], [1] and [2][0] in turn, each
        // correct tap advancing one step and still placing the item. Steps 24–26 require
        // unLockMaterials[guide.getID()][0]. Steps not listed fall through to normal handling.
        if (guide != null) {
            if (guide.steps == 19) {
                return;
            }
            if (guide.steps == 27 || guide.steps == 28 || (guide.steps >= 14 && guide.steps <= 18)) {
                DeBug.Log(getClass(), "\u7480\ufe40\u61a1\u95bf\u6b12\ue1e422222222222");
                addWarning(false);
                return;//不允许放
            }

            DeBug.Log(getClass(), " -----\u9410\u7470\u56ae\u9428\u52eb\u7d29\u7035\u517c\ue11e\u6960\u3086\u69f8-------::" + guide.steps);

            if (name != null) {
                switch (guide.steps) {
                    case 10://教他添加时，直接不给放
                        return;
                    case 11:
                        if (name.equals(unLockMaterials[0][0])) {
                            guide.guide(12);
                        } else {
                            addWarning(false);
                            return;//不允许放
                        }
                        break;
                    case 12:
                        if (name.equals(unLockMaterials[1][0])) {
                            guide.guide(13);
                        } else {
                            addWarning(false);
                            return;//不允许放
                        }
                        break;
                    case 13:
                        if (name.equals(unLockMaterials[2][0])) {
                            guide.guide(14);
                        } else {
                            addWarning(false);
                            return;//不允许放
                        }
                        break;
                    case 24:
                        if (name.equals(unLockMaterials[guide.getID()][0])) {
                            guide.guide(25);
                        } else {
                            addWarning(false);
                            return;//不允许放
                        }
                        break;
                    case 25:
                        if (name.equals(unLockMaterials[guide.getID()][0])) {
                            guide.guide(24);
                        } else {
                            addWarning(false);
                            return;//不允许放
                        }
                        break;
                    case 26:
                        if (name.equals(unLockMaterials[guide.getID()][0])) {
                            guide.guide(25);
                        } else {
                            addWarning(false);
                            return;//不允许放
                        }
                        break;
                }
            }
        }

        // The source actor supplies the type and price; a name matching neither group is dropped
        // here.
        MaterialsActor CActor = drinksGroup.findMaterialsActor(name);
        if (CActor == null) {
            CActor = containerLayer.findMaterialsActor(name);
        }
        if (CActor == null) {
            DeBug.Log(getClass(), "\u5a0c\u2103\u6e41\u93cc\u30e6\u58d8\u9352\u626e\u58bf\u935d\ufffd-------------");
            return;
        }
        int type = CActor.getType();
        int price = CActor.getPrice();
        DeBug.Log(getClass(), " -----\u9410\u7470\u56ae\u9428\u51d9ctor-----type:--::" + type);
        DeBug.Log(getClass(), " -----\u9410\u7470\u56ae\u9428\u51d9ctor-----price--::" + price);
        DeBug.Log(getClass(), " -----\u9410\u7470\u56ae\u9428\u51d9ctor-----ID--::" + CActor.getIndex());
        TextureAtlas.AtlasRegion atlasRegion;
        // Type 0 means food, whose image has the same name in oTextureAtlas; any other type is a
        // drink, shown by the "<name>_show" region of showTextureAtlas.
        if (type == 0) {//食材---食物
            atlasRegion = gameScreen.textureAtlasManager.oTextureAtlas.findRegion(name);
        } else {//饮料
            atlasRegion = gameScreen.textureAtlasManager.showTextureAtlas.findRegion(name + "_show");
        }
        MaterialsActor materialsActor = new MaterialsActor(atlasRegion);
        materialsActor.setName(name);
        materialsActor.setType(type);
        materialsActor.setPrice(price);


        DeBug.Log(getClass(), "\u9417\u2541\u6427\u7eeb\u8bf2\u7037\u951b\ufffd" + materialsActor.getType() + "     \u9417\u2541\u6427\u935a\u5d85\u74e7\u951b\ufffd" + materialsActor.getName() + "   ");
        // A drink is not put on the tray. Its frame is highlighted, all other choices are cleared
        // and it is marked as chosen, which is what a later drag checks; in click mode it is also
        // stored as the finger item.
        if (type != 0) {
            drinksGroup.chooseRectImage(CActor.getName());
            drinksGroup.clearChoose();
            CActor.setChoose(true);

            if (myGame.click) {
                putInFinger(CActor);
            }
        } else {
            // Food already present on the item being made is refused. Making starts on the first
            // piece, and then the piece goes onto the tray.
            if (doingLayer.isHaveThePart(materialsActor)) {
                return;//不能放
            }

            if (!doingLayer.isDoing) {
                DeBug.Log(getClass(), "-----------\u5a23\u8bf2\u59de\u9429\u6a3a\u74d9-------------");
                doingLayer.beginDo();
            }
            DeBug.Log(getClass(), "-----------\u93c0\u60e7\u53c6\u93b5\u6a3c\u6d0f-------------");
            doingLayer.putInTray(materialsActor, CActor);

            // On level 1, with the first guide unfinished and past step 18, placing food moves the
            // guide to step 24.
            if (guide != null) {
                if (DataManager.getInstance().getCurrentLv() == 1 && guide.steps > 18 && !DataManager.getInstance().getHaveGuide(0)) {
                    guide.guide(24);
                }
            }
        }
    }

    /**
     * 放进手指
     */
    public void putInFinger(Actor clickActor) {
        // Holds at most one actor: the list is cleared before the new one is added.
        inFingerActors.clear();
        inFingerActors.add(clickActor);
    }

    ArrayList<Actor> inFingerActors = new ArrayList<Actor>();

    public void addTray() {
        // Any nonzero scale, whether grown or mid-animation, makes the call a no-op, so repeated
        // calls cannot restart the animation.
        if (tray.getTray().getScaleX() != 0) {
            return;
        }

        doingLayer.delete(999);

        // Grows over 0.3 s with exp10Out easing, then snaps to exactly 1 and sets btray.
        tray.getTray().addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.exp10Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                tray.getTray().setScale(1);
                btray = true;
            }
        })));
    }

    public void removeTray() {
        // Has no guard, unlike addTray. Shrinking back to 0 lets the next addTray show the tray
        // again.
        tray.getTray().addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f, Interpolation.exp10Out), Actions.run(new Runnable() {
            @Override
            public void run() {

                tray.getTray().setScale(0);
                btray = false;
            }
        })));
    }

    /**
     * A true result does nothing. A false one plays the wrong sound, clears the choices in the
     * drinks and making layers, and flashes the border twice: each flash is 0.1 s fade in, 0.1 s
     * hold and 0.1 s fade out, 0.6 s in all.
     */
    public void addWarning(boolean pass) {
        DeBug.Log(getClass(), "\u5a23\u8bf2\u59de\u7480\ufe40\u61a10000000000000                   " + pass);
        if (!pass) {
            SoundManager.playSound(YXwrong);
            DeBug.Log(getClass(), "\u5a23\u8bf2\u59de\u7480\ufe40\u61a1111111111111");
            //清除所有执行动作框的状态
            drinksGroup.clearChooseRectActions();
            doingLayer.clearChoose();
            warning.addAction(Actions.repeat(2, Actions.sequence(Actions.alpha(1, 0.1f), Actions.delay(0.1f), Actions.alpha(0, 0.1f))));

        }
    }

    /**
     * Draws a border of repeated tiles around the 480x854 frame. The bottom row is at y 0, the top
     * row at 854 minus the tile height, and the columns at x 0 and at 480 minus the tile width.
     * The actor's alpha, times parentAlpha, is set as the batch colour, so animating alpha fades
     * the whole border.
     */
    class Warning extends LeActor {
        Texture texture = gameScreen.textureAtlasManager.wTexture;
        /**
         * Integer division drops any remainder, so two extra tiles are added: with 32-pixel tiles,
         * 480/32 + 2 = 17 tiles cover 544 pixels, past the right edge.
         */
        int wn = (480 / texture.getWidth()) + 2;
        int hn = (854 / texture.getHeight()) + 2;

        public Warning() {
        }


        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            Color c = getColor();
            batch.setColor(c.r, c.g, c.b, c.a * (parentAlpha));

            for (int i = 0; i < wn; i++) {
                batch.draw(texture, i * texture.getWidth(), 0);
                batch.draw(texture, i * texture.getWidth(), 854 - texture.getHeight());
            }

            for (int i = 0; i < hn; i++) {
                batch.draw(texture, 0, i * texture.getHeight());
                batch.draw(texture, 480 - texture.getWidth(), i * texture.getHeight());
            }
        }
    }

    /**
     * Each case advances the guide only from the step just before it, so calls out of order do
     * nothing; lvOne2Two(16) at step 14 leaves the guide unchanged. Case 3 and case 21 also attach
     * the guide overlay just below the UI. Case 20 advances unconditionally and case 17 does
     * nothing. With no guide the whole switch is skipped.
     */
    public void lvOne2Two(int index) {
        if (guide != null)
            switch (index) {
                case 3:
                    if (guide.steps == 2) {
                        guide.setSize(480, 854);
                        addActor(guide);
                        guide.setZIndex(uiLayer.getZIndex() - 1);
                        guide.guide(3);

                    }
                    break;
                case 4:
                    if (guide.steps == 3) {
                        guide.guide(4);

                    }
                    break;
                case 15:
                    if (guide.steps == 14) {
                        guide.guide(15);
                    }
                    break;
                case 16:
                    if (guide.steps == 15) {
                        guide.guide(16);
                    }
                    break;
                case 17:
                    break;
                case 18:
                    if (guide.steps == 17) {
                        guide.guide(18);
                    }
                    break;
                case 19:
                    if (guide.steps == 28 || guide.steps == 27) {
                        guide.guide(19);
                    }

                    break;
                case 20:
                    guide.guide(20);
                    break;
                case 21:
                    if (DataManager.getInstance().getCurrentLv() == 3 && !DataManager.getInstance().getHaveGuide(1)) {
                        DeBug.Log(this.getClass(), "\u7ed7\ufffd21\u59dd\u30e5\u7d29\u7035\ufffd");
                        addActor(guide);
                        guide.setZIndex(uiLayer.getZIndex() - 1);
                        guide.guide(21);
                    }
                    break;
                case 22:
                    if (guide.steps == 21) {
                        guide.guide(22);
                    }
                    break;
                case 23:
                    if (guide.steps == 22) {
                        guide.guide(23);
                    }
                    break;
                case 24:
                    if (guide.steps == 18) {
                        guide.guide(24);
                    }
                    break;
                case 26:
                    if (DataManager.getInstance().getCurrentLv() == 1 && !DataManager.getInstance().getHaveGuide(0)) {
                        // The step chosen depends on the count from the second customer actor: 2
                        // leads to step 11, 3 to step 26, and any other value changes nothing.
                        if (npcLayer.npcActor[1].getNum() == 2) {
                            guide.guide(11);
                        } else if (npcLayer.npcActor[1].getNum() == 3) {
                            guide.guide(26);
                        }
                    }
                    break;
                case 28:
                    if (guide.steps == 27) {
                        guide.guide(28);
                    }
                    break;


            }
    }

}
