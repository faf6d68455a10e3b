/*
 * An actor that draws the top-left part of a texture, with the size of that part set through
 * setRegion.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public class LeProgress extends LeActor {
	float width;
	float height;

	Texture texture;

	int progress;

	public LeProgress(Texture texture) {
		this.texture = texture;
		setSize(texture.getWidth(), texture.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		setSize(texture.getWidth(), texture.getHeight());
		// Width and height start at zero, so nothing shows until setRegion is called.
		draw(batch, texture, getX(), getY(), width, height);
	}

	public void setRegion(float x, float y, float width, float height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
	}
	
	

	private void draw(Batch batch, Texture texture, float x, float y, float width, float height) {

		// The source width and height equal the draw size, so the texture is cropped, not
		// stretched: with a 200-wide texture and width 50, its left 50 pixels are drawn at full
		// scale.
		batch.draw(texture, x, y, getOriginX(), getOriginY(), width, height, getScaleX(), getScaleY(), getRotation(), 0, 0, (int) width, (int) height, false, false);

	}

	public float getH(){
		return height;
	}

}
