/*
 * Builds a scene2d group holding one tray image from the UI atlas, placed at (190, 326) with a
 * centred origin and shifted by GameGroup.offestX, plus six occupancy flags that callers set
 * through the public array.
 */
package com.lorravio.actor;

import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.le.utils.Constant;
import com.le.utils.Tools;

public class TrayGroup extends Group implements Constant {
    Image tray;
    GameScreen gameScreen;
    public boolean[] isHave;

    public TrayGroup(final GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        isHave = new boolean[6];
        tray = new Image(gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("tray"));
        tray.setPosition(190, 326);
        Tools.setOriginCenter(tray);
        addActor(tray);
        setX(GameGroup.offestX);
    }

    public Image getTray() {
        return tray;
    }
    /**
     * Valid indices are 0 to 5; any other index throws ArrayIndexOutOfBoundsException.
     */
    public boolean getIsHave(int i){
        return isHave[i];
    }
}
