/*
 * A scene2d button drawn from a single texture region that shrinks while it is held and plays a
 * click sound once per press. Each frame, draw asks the click listener whether the button is
 * pressed. If it is, playSound runs and the region is drawn 0.1 smaller on both axes when the
 * button is enabled. Otherwise the sound latch is cleared for the next press.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.Constant;

public class LeButton extends Button implements Constant{

    public final static int enable = 0;
    public final static int disable = 1;
    public final static int defaultSound = 0;
    public final static int specialSound1 = 1;
    public final static int specialSound2 = 2;
    public final static int specialSound3 = 3;
    int touchState;
    TextureRegion normal_texture_region;
    int soundType;
    boolean sound;

    public LeButton(TextureRegion region) {
        super(new TextureRegionDrawable(region));
        normal_texture_region = region;
        // The origin is the region's centre, so the pressed shrink closes in on the middle, not
        // the bottom-left corner.
        setOriginX(region.getRegionWidth() / 2);
        setOriginY(region.getRegionHeight() / 2);
        sound = false;
    }

    public void setDrawable(TextureRegion region) {
        this.normal_texture_region = region;
        setStyle(new ButtonStyle(new TextureRegionDrawable(region), null, null));
        setOriginX(region.getRegionWidth() / 2);
        setOriginY(region.getRegionHeight() / 2);
    }

    public void setTouch(int touch) {
        this.touchState = touch;
    }

    public void setSoundType(int type) {
        this.soundType = type;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        validate();

        // Example: at scale 1 an enabled, pressed button draws at 0.9; with touchState set to
        // disable it stays at 1 and stays silent.
        if (getClickListener().isPressed()) {

            playSound();

            batch.draw(normal_texture_region, getX(), getY(), getOriginX(),
                    getOriginY(), getWidth(), getHeight(), getScaleX()
                            - (touchState == enable ? 0.1F : 0F), getScaleY()
                            - (touchState == enable ? 0.1F : 0F), 0);
        } else {
            sound = false;
            batch.draw(normal_texture_region, getX(), getY(), getOriginX(),
                    getOriginY(), getWidth(), getHeight(), getScaleX(),
                    getScaleY(), 0);
        }
    }

    private void playSound() {

    // The sound flag makes this fire once per press even though draw calls it every frame; only
    // defaultSound plays anything, and other types just set the flag.
    if (!sound && touchState == enable) {
        if (soundType==LeButton.defaultSound) {
            SoundManager.playSound(YXbtn);
        }
            sound = true;
    }

    }

    public int getTouch() {
        return touchState;
    }
}
