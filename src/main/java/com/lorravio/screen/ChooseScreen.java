/*
 * Runs the level-choosing screen: a Stage holding one ChooseGroup, driven by show(), startGame()
 * and render(). The first show() builds the stage, the input multiplexer and the group, and
 * replaces the game's loading screen with a new one. Every show() then re-adds the shared
 * staticIco and calls startGame(), which rewires input and refreshes the group. The back key is
 * handled in the multiplexer and, depending on guide and dialog state, either keeps this screen or
 * switches to the menu screen.
 */
package com.lorravio.screen;

import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.le.game.LeScreen;
import com.le.game.SoundManager;
import com.le.utils.DeBug;
import com.evnetia.burger.tycoon.DevAd;
import com.evnetia.burger.tycoon.MainActivity;
import com.evnetia.burger.tycoon.MyGame;

public class ChooseScreen extends LeScreen {
    Stage mStage;
    public TextureAtlasManager textureAtlasManager;
    InputMultiplexer multiplexer;
    SpriteBatch gBatch;
    private boolean bPause=false;
    public ChooseGroup chooseGroup;

    public ChooseScreen(MyGame myGame) {
        super(myGame);
    }

    @Override
    public void update(float delta) {

    }
    @Override
    public void show() {
        // isHave limits this setup to the first show; later shows reuse the same stage and group.
        if (!isHave) {
            game.loadingScreen.dispose();
            game.loadingScreen=null;
            game.loadingScreen=new LoadingScreen(game);
            DeBug.Log(getClass(), "\u95ab\u590b\u5ae8\u9423\u5c84\u6f70-------show");
            isHave = true;
            gBatch = new SpriteBatch();
            mStage = new Stage(new StretchViewport(SCREEN_WIDTH, SCREEN_HIGHT));
            textureAtlasManager=game.textureAtlasManager;
            // The keyDown flag ignores repeats of a held back key until keyUp clears it, so one
            // press acts once. Every path returns false, so the key event is never marked as
            // handled.
            multiplexer = new InputMultiplexer() {
                //重写键响应方法
                boolean keyDown = false;

                @Override
                public boolean keyDown(int keycode) {
                    //处理返回键
                    if (Keys.BACK == keycode) {
                        DeBug.Log(getClass()," - --  --  - - - - - - - - -\u9417\u2543\u608a\u95bf\ue1bf\ue766\u93b8\u5909\u7b05");
                        if (keyDown) {
                            return false;
                        }
                        keyDown = true;
                        // While a guide is active, step 0 makes back do nothing. Any other step
                        // calls lvOne2Two(1) and then goes on to the dialog and menu checks below.
                        if (game.guide!=null){
                            if (game.guide.steps==0){
                                return false;
                            }
                            chooseGroup.lvOne2Two(1);
                        }
                        // An open dialog is closed instead of leaving the screen.
                        if (chooseGroup.showDialog){
                           chooseGroup.dialog.removeDialog();
                            return false;
                        }
                        game.setScreen(game.menuScreen);
                    }
                    return false;
                }
                @Override
                public boolean keyUp(int arg0) {
                    keyDown = false;
                    return super.keyUp(arg0);
                }
            };
            chooseGroup=new ChooseGroup(this);
            mStage.addActor(chooseGroup);
        }
        // staticIco is shared with other screens, and scene2d's addActor takes it from its
        // previous parent. The position puts it at the right edge, with its top 20 units above the
        // stage's top.
        mStage.addActor(game.staticIco);
        game.staticIco.setPosition(mStage.getWidth()-game.staticIco.getWidth(),mStage.getHeight()-game.staticIco.getHeight()+20);
        startGame();
    }
    @Override
    public void startGame() {
        SoundManager.playBgm(bgmMenu);
        chooseGroup.startGame();
        chooseGroup.changeGoldNum();
        // Clearing first stops processors from piling up across repeated shows; only the stage is
        // added back.
        multiplexer.clear();
        multiplexer.addProcessor(mStage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }
    public void lvUp() {
       chooseGroup.lvUp();

    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() takes its step from the Gdx frame time, not from the delta argument.
        mStage.act();
        mStage.draw();
        // Visibility is rechecked every frame, so the icon follows DevAd.isAdOn while this screen
        // is shown.
        game.staticIco.setVisible(DevAd.isAdOn(MainActivity.getInstance()));
    }
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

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

    @Override
    public void cleanGame() {


    }
}
