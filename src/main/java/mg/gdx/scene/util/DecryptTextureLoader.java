/*
 * A texture loader whose resolver wraps every file name in a DecryptFileHandle, so textures loaded
 * through a libGDX AssetManager are read from Android assets and decoded. Constructing one
 * replaces the code that all DecryptFileHandle instances share.
 */
package mg.gdx.scene.util;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;

public class DecryptTextureLoader extends TextureLoader {

	public DecryptTextureLoader(AssetManager resolver, String dc) {
		this(resolver, dc, Files.FileType.Internal);
	}
	
	public DecryptTextureLoader(final AssetManager assets, String decryptCode, final Files.FileType fileType) {
		super(new FileHandleResolver() {
			public FileHandle resolve (String fileName) {
				return new DecryptFileHandle(assets, fileName, fileType);
			}
		});
		// This changes the code used by every DecryptFileHandle, including handles made by loaders
		// created earlier.
		setDecryptCode(decryptCode);
	}
	
	public static void setDecryptCode(String decryptCode) {
		DecryptFileHandle.setDecryptCode(decryptCode);
	}
	
	public void loadAsync (com.badlogic.gdx.assets.AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		// The handle passed in is ignored and the name is resolved again, so the read always goes
		// through a DecryptFileHandle.
		super.loadAsync(manager, fileName, resolve(fileName), parameter);
	}
	
}
