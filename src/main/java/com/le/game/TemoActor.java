/*
 * A scene2d Group that draws two values from a ZTime on top of its children each frame and logs
 * the same two values through DeBug when clicked. draw calls ztime.countUP() once per rendered
 * frame before printing.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.ZTime;

public class TemoActor extends Group implements Constant {

    BitmapFont font = new BitmapFont();
    ZTime ztime = new ZTime(0);

    Texture texture ;
    TextureAtlas textureAtlas;




    public TemoActor() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(),"\u93c3\u5815\u68ff\u951b\ufffd"+ztime.oupTime());
                DeBug.Log(getClass(),"\u5a34\u4f78\u3051\u93c3\u5815\u68ff\u951b\ufffd"+ztime.oup());
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The text is drawn after super.draw so it sits over the children, in black at (100, 200)
        // and (200, 200) in batch coordinates.
        super.draw(batch, parentAlpha);
        ztime.countUP();
        font.setColor(0, 0, 0, 1);
        font.draw(batch,"gone:" + ztime.oup(), 100, 200);

        font.draw(batch, "time:" + ztime.oupTime(), 200, 200);
    }
}
