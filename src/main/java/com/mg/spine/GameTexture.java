/*
 * A TextureAtlas subclass. Its String constructor resolves the path as an internal file and passes
 * it to the FileHandle constructor, which hands it to TextureAtlas for parsing.
 */
package com.mg.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A texture atlas read from a libGDX atlas text file; its pages are plain images beside it.
 */
public class GameTexture extends TextureAtlas {

    public GameTexture(String internalPath) {
        this(Gdx.files.internal(internalPath));
    }

    public GameTexture(FileHandle packFile) {
        super(packFile);
    }
}
