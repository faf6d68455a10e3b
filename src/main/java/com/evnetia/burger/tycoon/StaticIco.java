/*
 * Builds a clickable icon out of three stacked images: a spinning effect image at the back, the
 * main icon centred over it, and a "new" badge on top that pulses and is tilted by 10 degrees.
 * Only the effect image receives touches. Pressing it shrinks the icon to 0.8, releasing it
 * restores the icon, and a full click calls DevAd.adClicked. The group takes the size of the
 * effect image.
 */
package com.evnetia.burger.tycoon;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.utils.Tools;

/**
 * static sign
 */
public class StaticIco extends Group {
    /**
     * Field initialisers run before the constructor body, so all three images exist when they are
     * added.
     */
    Texture ico= Tools.initTexture("ico.png");
    Texture icoNew= Tools.initTexture("icoNew.png");
    Texture icoEffec= Tools.initTexture("icoEffec.png");
    Image icoImage=new Image(ico);
    Image icoEffecImage=new Image(icoEffec);
    Image icoNewImage=new Image(icoNew);

    public StaticIco() {
        // The order of addition sets the drawing order: the effect is drawn first and the badge
        // last.
        addActor(icoEffecImage);
        addActor(icoImage);
        addActor(icoNewImage);
        // Disabled actors are skipped during hit testing, so touches on the icon or the badge fall
        // through to the effect image, which holds the listener.
        icoNewImage.setTouchable(Touchable.disabled);
        icoImage.setTouchable(Touchable.disabled);
        icoNewImage.setRotation(10);

        // If the effect image is 120 wide and the icon is 80 wide, the icon's x becomes 0 + 60 -
        // 40 = 20.
        setCenter(icoEffecImage,icoImage);
        icoNewImage.setPosition(icoImage.getWidth()-10,10);
        // Centring the origins makes scaling and rotation happen around the middle of each image.
        Tools.setOriginCenter(icoEffecImage);
        Tools.setOriginCenter(icoImage);
        Tools.setOriginCenter(icoNewImage);

        // Each pulse grows the badge to 1.2 over 0.5 s and shrinks it back over 0.5 s, so one
        // cycle takes a second.
        foreverScale(icoNewImage,1.2f,0.5f);
        forverRotate(icoEffecImage,2f);
        
        icoEffecImage.addListener(new ClickListener(){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		icoImage.setScale(0.8f);
        		// Returning the super result lets ClickListener track the press, so that clicked
        		// and touchUp follow.
        		return super.touchDown(event, x, y, pointer, button);
        	}
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		super.clicked(event, x, y);
                    DevAd.adClicked(MainActivity.getInstance());
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y,
        			int pointer, int button) {
        	     // Runs on every release, including drags that end outside, so the icon never
        	     // stays shrunk.
        	     icoImage.setScale(1);
        		super.touchUp(event, x, y, pointer, button);
        	}
		});
        // Makes the group's bounds match the touch area of the effect image.
        setSize(icoEffecImage.getWidth(), icoEffecImage.getHeight());
    }
    /**
     * 居中
     * @param actor
     * @param actor1
     */
    public static void setCenter(Actor actor, Actor actor1){
        // Moves actor1 so its centre matches the centre of actor. Both must share a parent,
        // because the coordinates are local to that parent.
        actor1.setPosition(
                actor.getX()+actor.getWidth()*0.5f-actor1.getWidth()*0.5f,
                actor.getY()+actor.getHeight()*0.5f-actor1.getHeight()*0.5f
        );
    }
    public static void foreverScale(Actor actor, float scale, float duration){
        actor.addAction(Actions.forever(
                Actions.sequence(Actions.scaleTo(scale,scale,duration),Actions.scaleTo(1f,1f,duration))
        ));
    }
    public static void forverRotate(Actor actor,float duration){
        actor.setOrigin(actor.getWidth()*0.5f,actor.getHeight()*0.5f);
        // -360 and 0 degrees look the same, so the instant reset to 0 keeps the loop seamless.
        actor.addAction(Actions.forever(
                Actions.sequence(Actions.rotateTo(-360f,duration),Actions.rotateTo(0f))
        ));
    }
}
