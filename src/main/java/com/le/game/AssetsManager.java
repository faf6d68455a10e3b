/*
 * Wraps one libGDX AssetManager kept in a static field, so the static getters can fetch loaded
 * assets from anywhere once an instance exists. The private synchronized load queues a file on
 * that shared manager, get and getTexture read finished assets back, and dispose releases them
 * all.
 */
package com.le.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.le.utils.Constant;

public class AssetsManager implements Constant {

    //资源管理器
    private static AssetManager assetManager;

    /**
     * Each construction replaces the shared static manager, so files queued on an earlier instance
     * are no longer reachable through the getters.
     */
    public AssetsManager() {
        assetManager = new AssetManager();
    }

    public void load() {
    }

    /**
     * 加载纹理
     */
    private void loadTexture() {
        GameTexture();
    }

    /**
     * 菜单纹理
     */
    private void MenuTexture() {
    }

    /**
     * 游戏资源
     */
    private void GameTexture() {
        load("game/material.txt", TextureAtlas.class);
    }

    private synchronized <T> void load(String fileName, Class<T> type) {
        assetManager.load(fileName, type);
    }

    public synchronized static <T> T get(String fileName, Class<T> type) {
        return getAssetManager().get(fileName, type);
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }

    public static Texture getTexture(String fileName) {
        Texture texture = get(fileName, Texture.class);
        // Linear filtering is set on every fetch, which smooths the texture when it is drawn
        // scaled.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public void dispose() {
        getAssetManager().dispose();
    }
}
