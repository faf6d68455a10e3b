/*
 * Base game class that stores music, sound and first-play flags in a preferences store that getShp
 * creates on first use, and shuts assets down on exit. Each getter reloads its flag from storage,
 * defaulting to false, so the stored value always wins over the cached field.
 */
package com.le.game;

import com.badlogic.gdx.Game;
import com.le.utils.Constant;
import com.le.utils.DeBug;

public abstract class LeGame extends Game implements Constant {

	public AssetsManager assets;
	private boolean bMusic;// 背景音乐

	private boolean bSound;// 音效
	public SharePreferenceUtil shp;

	public void setMusic(boolean bMusic) {
		getShp();
		this.bMusic = bMusic;
		shp.saveSharedPreferences("bMusic", bMusic);
		// Turning music off pauses the background track; turning it on restarts whichever track
		// type SoundManager last recorded.
		if (!bMusic) {
			SoundManager.pauseBgm();
		} else {
			SoundManager.playBgm(SoundManager.currentType);
		}
	}


	public boolean getMusic() {
		getShp();
		bMusic = shp.loadBooleanSharedPreference("bMusic", false);
		return bMusic;
	}

	public void setSound(boolean bSound) {
		getShp();
		this.bSound = bSound;
		shp.saveSharedPreferences("bSound", bSound);
	}

	public boolean getSound() {
		getShp();
		bSound = shp.loadBooleanSharedPreference("bSound", false);
		return bSound;
	}

	public void setRecordGame() {
		getShp();
		shp.saveSharedPreferences("firstTimePlayGame", true);
	}

	public boolean getRecordGame() {
		getShp();
		return shp.loadBooleanSharedPreference("firstTimePlayGame", false);
	}

	public AssetsManager getAssets() {
		return assets;
	}

	@Override
	public abstract void create();

	public SharePreferenceUtil getShp() {
		if (shp == null) {
			shp = new SharePreferenceUtil("2321");
		}
		return shp;
	}

	@Override
	public void dispose() {
		DeBug.Log(getClass(), "----------dispose");

		// Assets are released before the current screen is hidden; the null check covers games
		// that never assign assets.
		if (assets != null) {
			assets.dispose();
		}

		if (getScreen() != null) {
			getScreen().hide();
		}

	}
}
