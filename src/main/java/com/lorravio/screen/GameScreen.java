/*
 * Runs the play screen: a Stage holding one GameGroup, with a GestureDetector ahead of the stage
 * in the input chain. show() resets the loading screen whenever the game model is not
 * zhengchangModel, and it builds the stage, multiplexer and group on the first call. It then calls
 * startGame(), which rewires input and calls gameGroup.ready(). The back key opens or closes the
 * pause dialog according to bPause, except on level 1 before guide 0 is done. initSpine() builds a
 * cache of Spine NPC widgets once, and getSpineWidgets() hands that cache out.
 */
package com.lorravio.screen;

import com.lorravio.actor.GameGroup;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.DeBug;
import com.mg.spine.SpineWidget;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

//开始游戏界面
public class GameScreen extends LeScreen implements GestureDetector.GestureListener {
    SpriteBatch gBatch;
    Stage mStage;
    InputMultiplexer multiplexer;
    GestureDetector gestureDetector;
    /**
     * NPC widget cache, empty until initSpine fills it.
     */
    ArrayList<SpineWidget> caheNpcActors = new ArrayList<SpineWidget>();
    public TextureAtlasManager textureAtlasManager;
    public GameGroup gameGroup;

    private boolean bPause = false;

    public GameScreen(MyGame myGame) {
        super(myGame);
    }

    @Override
    public void update(float arg0) {

    }
    @Override
    public void show() {
        // This check runs on every show, not only the first one.
        if (game.getGameModel() != zhengchangModel) {
            game.loadingScreen.dispose();
            game.loadingScreen=null;
            game.loadingScreen=new LoadingScreen(game);
        }
        // isHave limits the build below to the first show; later shows reuse the same stage,
        // detector and group.
        if (!isHave) {
            isHave = true;
            gBatch = new SpriteBatch();
            mStage = new Stage(new StretchViewport(SCREEN_WIDTH, SCREEN_HIGHT));
            gestureDetector = new GestureDetector(this);
            multiplexer = new InputMultiplexer() {
                //重写键响应方法
                boolean keyDown = false;

                @Override
                public boolean keyDown(int keycode) {
                    //处理返回键
                    if (Keys.BACK == keycode) {
                        // Repeats of a held back key are ignored until keyUp resets the flag.
                        // Every path returns false, so the event is never marked as handled.
                        if (keyDown) {
                            return false;
                        }
                        keyDown = true;
                        DeBug.Log(getClass(),"\u5a13\u544a\u5799\u9423\u5c84\u6f70\u93b8\u5909\u7b05\u6769\u65bf\u6d16\u95bf\ufffd---------------------------");
                        // On level 1, while guide 0 is not yet recorded, back does nothing.
                        if (DataManager.getInstance().getCurrentLv()==1&&!DataManager.getInstance().getHaveGuide(0)){
                            return false;
                        }
                        // This class changes bPause only through setPause. The branch opens the
                        // pause dialog when bPause is false and removes it with argument 0 when it
                        // is true.
                        if (!bPause) {
                            gameGroup.uiLayer.pauseDialog.showDialog();
                        } else {
                            gameGroup.uiLayer.pauseDialog.removeDialog(0);
                        }
                    }
                    return false;
                }
                @Override
                public boolean keyUp(int arg0) {
                    keyDown = false;
                    return super.keyUp(arg0);
                }
            };
            textureAtlasManager = game.textureAtlasManager;
            gameGroup = new GameGroup(this);
            mStage.addActor(gameGroup);
        }
        startGame();
    }
    @Override
    public void startGame() {
        SoundManager.playBgm(bgmGame);
        // The detector is added before the stage, so it sees each event first. Because every
        // GestureListener method here returns false, the events still reach the stage.
        multiplexer.clear();
        multiplexer.addProcessor(gestureDetector);
        multiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
        gameGroup.ready();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mStage.act();
        mStage.draw();
    }

    /**
     * Fills the cache only when it is empty, so later calls keep the same widgets. It makes one
     * widget per peopleName entry, reading game/people/<entry>.atlas and game/people/<entry>.json
     * at scale 0.9, and names the widget after its entry. The elapsed milliseconds are logged
     * afterwards.
     */
    public void initSpine() {
        long current = System.currentTimeMillis();
        System.out.println("\u7f02\u64b3\u74e8NPC\u9428\u52ea\u91dc\u93c1\u5e2e\u7d30  " + caheNpcActors.size());
        if (caheNpcActors.size() == 0) {
            for (int i = 0; i < peopleName.length; i++) {
                    String n = peopleName[i];
                    String name = "game/people/" + n;
                    SpineWidget spineWidget = new SpineWidget(name + ".atlas", name + ".json", 0.9f);
                    spineWidget.setName(n);
                    caheNpcActors.add(spineWidget);
                }
        }
        long current2 = System.currentTimeMillis();
        DeBug.Log(getClass(),"\u5a13\u544a\u5799\u9352\u677f\u59de\u675e\u7d45PC\u93c3\u5815\u68ff\u951b\u6c3e\u7d30" + (current2 - current));
    }

    /**
     * Returns the cache list itself, so any change a caller makes shows up here as well.
     */
    public ArrayList<SpineWidget> getSpineWidgets() {
        return caheNpcActors;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        DeBug.Log(getClass(),"\u93c6\u509a\u4ee0-------");
        gameGroup.uiLayer.call();
    }
    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
    @Override
    public void hide() {

    }
    public void setPause(boolean bPause) {
        this.bPause = bPause;
    }
    public boolean getPause() {
        return bPause;
    }

    /**
     * The gesture callbacks only fill out the listener, and each returns false so input goes on to
     * the stage.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {

    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public void cleanGame() {


    }
}
