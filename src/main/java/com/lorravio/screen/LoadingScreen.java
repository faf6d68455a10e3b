/*
 * A LeScreen whose render clears to white and then calls startGame. startGame loads the Choose and
 * Game atlas groups through textureAtlasManager and prepares the game screen's spine data. It then
 * picks the next screen by comparing getGameModel with zhengchangModel. Because setScreen leaves
 * this screen, the loading work runs on the first frame of each visit. Every other lifecycle hook
 * is empty.
 */
package com.lorravio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.le.game.LeScreen;
import com.evnetia.burger.tycoon.MyGame;

/**
 * Loads the map and game assets on its first frame, then opens the map in game model 0 and the
 * game in the other models. Loaders skip what is already loaded.
 */
public class LoadingScreen extends LeScreen {

    public LoadingScreen(MyGame myGame) {
        super(myGame);
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        startGame();
    }

    @Override
    public void startGame() {
        game.textureAtlasManager.Choose0();
        game.textureAtlasManager.Choose1();
        game.textureAtlasManager.Game0();
        game.textureAtlasManager.Game1();
        game.textureAtlasManager.Game2();
        // initSpine runs after all five atlas loads, so the game screen is prepared before either
        // target screen is shown.
        game.gameScreen.initSpine();
        if (game.getGameModel() == zhengchangModel) {
            game.setScreen(game.chooseScreen);
        } else {
            game.setScreen(game.gameScreen);
        }
    }

    @Override
    public void update(float delta) {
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
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void cleanGame() {
    }
}
