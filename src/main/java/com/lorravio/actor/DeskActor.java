/*
 * Draws a vertical strip of table tiles whose left edge follows the shared horizontal offset in
 * GameGroup, and reports the table texture's width and the screen height as its size.
 */
package com.lorravio.actor;

import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.le.game.LeActor;
import com.le.utils.Constant;

public class DeskActor extends LeActor {
    public Texture table;
    GameScreen gameScreen;

    public DeskActor(final GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        table = gameScreen.textureAtlasManager.table;
        setSize(table.getWidth(),Constant.SCREEN_HIGHT);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Eleven copies are stacked upward from y=0, each one texture height above the last; x is
        // recomputed every frame from GameGroup.offestX, so the strip shifts with that offset
        // without any action of its own.
        for(int i=0;i<11;i++){
            setX(250-table.getWidth()+GameGroup.offestX);
            batch.draw(table,getX(),table.getHeight()*i);
        }
    }

    @Override
    public float getWidth() {
        return table.getWidth();
    }
    @Override
    public float getHeight() {
        return Constant.SCREEN_HIGHT;
    }
}
