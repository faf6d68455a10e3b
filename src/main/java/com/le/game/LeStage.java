/*
 * A stage that passes every touch to one registered LeScrollView before normal scene2d handling,
 * since the scroll view hides itself from the stage's hit testing. Adding a LeScrollView through
 * addActor registers it and replaces any earlier one, and currNum mirrors its snapped child index.
 */
package com.le.game;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class LeStage extends Stage{

	private Vector3 vector3 = new Vector3();
	private LeScrollView mScrollView;
	int currNum;

	public LeStage(Viewport viewport) {
		super(viewport);
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (mScrollView != null) {
			vector3.x = screenX;
			vector3.y = screenY;
			// Screen pixels are unprojected through the camera into stage coordinates, the space
			// the scroll view checks against its own bounds; the one vector is reused across
			// events.
			getCamera().unproject(vector3);
			mScrollView.touchDown(vector3.x, vector3.y, pointer);
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (mScrollView != null) {
			vector3.x = screenX;
			vector3.y = screenY;
			getCamera().unproject(vector3);
			mScrollView.touchUp(vector3.x, vector3.y, pointer);
			// Read after touchUp so it reflects the child just snapped to.
			currNum = mScrollView.minNum;
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (mScrollView != null) {
			vector3.x = screenX;
			vector3.y = screenY;
			getCamera().unproject(vector3);
			mScrollView.touchDragged(vector3.x, vector3.y, pointer);
		}
		return super.touchDragged(screenX, screenY, pointer);
	}
	
	@Override
	public void addActor(Actor actor) {
		if (actor instanceof LeScrollView) {
			mScrollView = (LeScrollView) actor;
			super.addActor(mScrollView);
		}else {
			super.addActor(actor);
		}
	}
	
	public int getScrollViewIndex(){
		if (mScrollView == null) {
			return 0;
		}
		currNum = mScrollView.minNum;
		return currNum;
	}

}
