/*
 * Holds one static libGDX AssetManager whose Texture loader is a DecryptTextureLoader. init must
 * run first to install that loader and the code. With a non-empty code, load goes through the
 * manager, loading synchronously the first time and returning the cached texture after that.
 * Otherwise load builds a new Texture on each call outside the manager. loading only queues a
 * texture for the manager's own loading later.
 */
package mg.gdx.scene.util;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;

public class FileManage {

	private static AssetManager assetManager = new AssetManager();
	private static boolean adopt = false;

	public static void init(Context context, String decryptCode) {
		assetManager.setLoader(Texture.class, new DecryptTextureLoader(context.getAssets(), decryptCode));
		// An empty code leaves adopt false, so load skips the manager.
		if (!decryptCode.equals("")) {
			adopt = true;
		}
	}

	/**
	 * 加载指定图片资源，若尚未加载则先同步加载
	 */
	public final static Texture load(String filename) {
		if (adopt) {
			// The handle's string form is used as the manager key, so the same name gives the same
			// cached texture.
			String name = Gdx.files.internal(filename).toString();
			if (!assetManager.isLoaded(name, Texture.class)) {
				TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
				param.magFilter = Texture.TextureFilter.Linear;
				assetManager.load(name, Texture.class, param);
				// finishLoading blocks until every queued asset is loaded, including any queued
				// earlier by loading.
				assetManager.finishLoading();
			}
			return assetManager.get(name, Texture.class);
		}
		// Each call makes a separate texture that the manager does not track.
		Texture texture = new Texture(Gdx.files.internal(filename));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
	
	public final static void loading(String filename) {
		// The key here is the file name exactly as given, whereas load uses the string form of
		// Gdx.files.internal(filename).
		if (!assetManager.isLoaded(filename, Texture.class)) {
			TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
			param.magFilter = Texture.TextureFilter.Linear;
			assetManager.load(filename, Texture.class, param);
		}
	}

	public final static AssetManager getAssetManager() {
		return assetManager;
	}
}
