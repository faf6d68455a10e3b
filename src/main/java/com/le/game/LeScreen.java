/*
 * Abstract base for the game's screens, holding the game plus a stage, input multiplexer and batch
 * for subclasses to set up. Textures come from the static manager in AssetsManager, so they must
 * be loaded there before getTexture asks for them. The lifecycle methods, cleanGame, update and
 * startGame are left to each screen.
 */
package com.le.game;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.le.utils.Constant;
import com.evnetia.burger.tycoon.MyGame;

public abstract class LeScreen implements Screen,Constant {

	public MyGame game;
	public	boolean isHave;	
	public Stage mStage;
	public InputMultiplexer multiplexer;
	public SpriteBatch gBatch;
	public LeScreen(MyGame game) {
		this.game=game;
	}
	

	public abstract void cleanGame();

	public MyGame getMyGame(){
		return game;
	}


	public AssetManager assetManager() {
		game.getAssets();
		AssetManager am = (AssetsManager.getAssetManager());
		return am;
	}

	public Texture getTexture(String fileName) {
		Texture texture = get(fileName, Texture.class);
		// Each fetch re-applies linear filtering so scaled drawing is smoothed.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	private synchronized <T> T get(String fileName, Class<T> type) {
		return assetManager().get(fileName, type);
	}

	@Override
	public abstract void show();

	@Override
	public abstract void render(float delta);

	public abstract void update(float delta);

	@Override
	public abstract void resize(int width, int height);

	@Override
	public abstract void pause();

	@Override
	public abstract void resume();

	@Override
	public abstract void hide();

	@Override
	public abstract void dispose();

	public abstract void startGame();
}
