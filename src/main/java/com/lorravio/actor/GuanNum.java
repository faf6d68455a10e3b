/*
 * Draws a level number as 18x17 digit images from the manager's guanNum texture, drawn by
 * Tools.drawNum at the actor's position.
 */
package com.lorravio.actor;

import com.lorravio.manager.TextureAtlasManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.le.game.LeActor;
import com.le.utils.Tools;

public class GuanNum extends LeActor {

    Texture texture;
    int num;
    int w,h;

    public GuanNum(TextureAtlasManager manager,int num){
        this.texture = manager.guanNum;
        this.num = num;
        w = 18;
        h = 17;
        // Numbers above 9 get a two-digit-wide box, 36x17; single digits get 18x17.
        if (num > 9){
            this.setSize(w * 2,h);
        }else {
            this.setSize(w,h);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Tools.drawNum(batch,texture,num,(int)getX(),(int)getY(),18,17,0);

    }


}
