/*
 * Plays a short star burst centred on an actor's position. Five sprites start within 10 pixels of
 * its centre. They grow to 1.2 scale, then drift in random directions while fading, growing and
 * spinning, and the actor removes itself once the alpha drops to 0.2.
 */
package com.lorravio.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.le.game.LeActor;
import com.evnetia.burger.tycoon.MyGame;

public class StarActor extends LeActor {
    private int num = 5;
    private Sprite[] coldSprite = new Sprite[num];
    private int[] xx = new int[num], yy = new int[num];
    private float eff_alpha = 1.0f, eff_scaleXY = 1.0f, eff_degrees;
    private int eff_state;

    public StarActor(Actor actor) {

        for (int i = 0; i < coldSprite.length; i++) {
            coldSprite[i] = new Sprite(MyGame.getInstance().textureAtlasManager.closingTime0.findRegion("lstar"));
            int random_x = MathUtils.random(-10, 10);
            int random_y = MathUtils.random(-10, 10);
            coldSprite[i].setPosition(random_x + actor.getX() + actor.getWidth() * 0.5f - coldSprite[i].getWidth() * 0.5f, random_y + actor.getY() + actor.getHeight() * 0.5f - coldSprite[i].getHeight() * 0.5f);
            coldSprite[i].setOriginCenter();
            // All the animation steps run once per draw call, not by elapsed time, so the burst
            // lasts a number of frames.
            eff_state = 0;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (eff_state == 0) {
            eff_scaleXY += 0.05f;
            // Growth starts at 1.0 and adds 0.05 per frame, so this phase lasts about four frames.
            // xx and yy stay zero until now, so the sprites do not drift while growing.
            if (eff_scaleXY >= 1.2f) {
                for (int i = 0; i < coldSprite.length; i++) {
                    coldSprite[i].setColor(Color.WHITE);
                    xx[i] = MathUtils.random(-30, 30);
                    yy[i] = MathUtils.random(-30, 30);
                }
                eff_state = 1;
            }
        } else {
            // Alpha falls 0.1 per frame from 1.0, so the fading phase lasts about eight frames
            // before removal.
            eff_alpha -= 0.1f;
            eff_scaleXY += .15f;
            eff_degrees += 5;
            if (eff_alpha <= 0.2f) {
                remove();
            }
        }

        for (int i = 0; i < coldSprite.length; i++) {
            coldSprite[i].draw(batch, eff_alpha);
            // Each frame the sprite moves by minus half its random offset. For example, an xx of
            // 20 moves it 10 pixels left per frame.
            coldSprite[i].setPosition(coldSprite[i].getX() - (xx[i] - xx[i] * 0.5f), coldSprite[i].getY() - (yy[i] - yy[i] * 0.5f));
            coldSprite[i].setScale(eff_scaleXY);
            coldSprite[i].setRotation(eff_degrees);
        }
    }
}
