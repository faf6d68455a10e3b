/*
 * A clipped horizontal strip that lays its children out in a row, scrolls them by drag, and snaps
 * to the nearest child on release. It takes raw touches from LeStage, because its hit override
 * hides it from the stage's event routing. nowScrollXY.x holds the scroll offset, kept between
 * minMoveXY.x and maxMoveXY.x. minX holds each child's laid-out x as a snap target, and
 * moveTimeLen, counted down in act, holds off new animated moves.
 */
package com.le.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;

public class LeScrollView extends Group {
	public Vector3 nowScrollXY = new Vector3();
	private Vector3 lastMoveXY = new Vector3();
	private Vector3 downXY = new Vector3();
	private Vector3 minMoveXY = new Vector3();
	private Vector3 maxMoveXY = new Vector3();
	/**
	 * Id of the finger driving the scroll, or -1 when none; only one finger is followed at a time.
	 */
	private int pointer = -1;
	/**
	 * Cleared while a snap animation plays and set again by its delayed run, so a new touch cannot
	 * grab the row mid-animation.
	 */
	private boolean isTouch = true;

	private float[] minX;

	private float padLeft;
	private float padRight;
	private float padCol;

	private float moveTimeLen;
	public int minNum;
	private boolean isAutoMin = true;
	private boolean disableSiling;
	private Le_IScrollView listener;

	public LeScrollView(float width, float height) {
		setWidth(width);
		setHeight(height);
	}


	/**
	 * Lays the row out from scratch and resets the scroll to padLeft. Example: with padLeft 10,
	 * padCol 20, padRight 10, view width 150 and two children 100 wide, they sit at x 10 and 130.
	 * That gives minX [10, 130] and maxMoveXY.x = 10 + 130 + 100 + 10 - 150 = 100.
	 */
	@Override
	protected void childrenChanged() {
		super.childrenChanged();
		minMoveXY.x = padLeft;
		nowScrollXY.x = padLeft;

		SnapshotArray<Actor> children = getChildren();
		if (isAutoMin) {
			minX = new float[children.size];
		}

		for (int i = 0; i < children.size; i++) {
			if (i != 0) {
				children.get(i).setX(children.get(i - 1).getX()+children.get(i - 1).getWidth() + padCol);
				children.get(i).setY(nowScrollXY.y);
			} else {
				children.get(i).setPosition(nowScrollXY.x, nowScrollXY.y);
			}

			if (i + 1 == children.size) {
				maxMoveXY.x = minMoveXY.x + children.get(i).getX() + children.get(i).getWidth() + padRight - getWidth();
			}
			if (isAutoMin) {
				minX[i] = children.get(i).getX();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		clipBegin(getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
		clipEnd();
	}

	public void disableSliding(boolean disable) {
		this.disableSiling = disable;
	}

	public boolean touchDown(float x, float y, int pointer) {
		if (disableSiling) {
			return false;
		}

		if (this.pointer == -1 && isTouch) {
			this.pointer = pointer;
			lastMoveXY.x = x;
			lastMoveXY.y = y;
			downXY.x = x;
			downXY.y = y;
		}

		return false;

	}

	public boolean touchUp(float x, float y, int pointer) {
		if (disableSiling) {
			return false;
		}

		if (this.pointer != pointer) {
			return false;
		}
		this.pointer = -1;
		// Past either end the row springs back to that bound; inside the range it snaps to the
		// child whose laid-out x is nearest the offset, which brings that child back to padLeft.
		if (nowScrollXY.x < minMoveXY.x) {
			moveXY(nowScrollXY.x - minMoveXY.x, 0);
			nowScrollXY.x = minMoveXY.x;
			isTouch = false;
		} else if (nowScrollXY.x > maxMoveXY.x) {
			moveXY(nowScrollXY.x - maxMoveXY.x, 0);
			nowScrollXY.x = maxMoveXY.x;
			isTouch = false;
		} else if (isAutoMin && minX.length > 0) {
			float f = 99999f;
			for (int i = 0; i < minX.length; i++) {
				if (Math.abs(minX[i] - nowScrollXY.x) < f) {
					f = Math.abs(minX[i] - nowScrollXY.x);
					this.minNum = i;
				}
			}

			// Example: with minX [10, 130] and the offset at 100, child 1 is nearest (30 away
			// against 90), so the children move by -30 and the offset becomes 130.
			moveXY(nowScrollXY.x - minX[minNum], 0);
			nowScrollXY.x = minX[minNum];
			isTouch = false;
		}

		// A release within 3 units of the press, summed over x and y, counts as a tap: down at
		// (100, 50) and up at (101, 51) total 2, so the child under the finger goes to the
		// listener.
		if (3 > Math.abs(downXY.x - x) + Math.abs(downXY.y - y))
			if(listener!=null){
				Actor actor = hit(x, y);
				if (actor != null) {
					listener.onHitForScroll(actor);
				}
			}
		return false;

	}

	public boolean touchDragged(float x, float y, int pointer) {
		if (disableSiling) {
			return false;
		}

		if (this.pointer != pointer) {
			return false;
		}

		if (nowScrollXY.x < minMoveXY.x) {

			// Overscroll resistance: the drag is scaled by 10 divided by the overshoot. At 20
			// units past, a 4-unit drag moves 2; under 10 units past, it moves with the finger.
			setChildXY((x - lastMoveXY.x) * Math.min(1f, 10f / Math.abs((nowScrollXY.x - minMoveXY.x))), y - lastMoveXY.y);
		} else if (nowScrollXY.x > maxMoveXY.x) {
			setChildXY((x - lastMoveXY.x) * Math.min(1f, 10f / Math.abs(maxMoveXY.x - nowScrollXY.x)), y - lastMoveXY.y);
		} else {
			setChildXY(x - lastMoveXY.x, y - lastMoveXY.y);
		}

		lastMoveXY.x = x;
		lastMoveXY.y = y;
		return false;
	}

	public boolean next() {
		// next and last do nothing while an animation runs. They return true when already at the
		// end, or when snapping is off.
		if (moveTimeLen > 0) {
			return false;
		}
		if (minX != null && minNum + 1 < minX.length) {
			isTouch = false;
			minNum++;
			moveXY(nowScrollXY.x - minX[minNum], 0);
			nowScrollXY.x = minX[minNum];
			return false;
		} else {
			return true;
		}
	}

	public boolean last() {
		if (moveTimeLen > 0) {
			return false;
		}

		if (minX != null && minNum - 1 >= 0) {
			isTouch = false;
			minNum--;
			moveXY(nowScrollXY.x - minX[minNum], 0);
			nowScrollXY.x = minX[minNum];
			return false;
		} else {
			return true;
		}
	}

	private void setChildXY(float x, float y) {
		// The offset moves opposite to the children: dragging right by 5 raises every child's x by
		// 5 and lowers nowScrollXY.x by 5; the y delta is not applied.
		nowScrollXY.x -= x;
		for (Actor actor : getChildren()) {
			actor.setX(actor.getX() + x);
		}

	}

	private void moveXY(float x, float y) {
		// Speed is fixed at 1800 units per second, so a 900-unit move takes 0.5 seconds; a call
		// made while moveTimeLen is still positive is dropped.
		if (moveTimeLen > 0) {
			return;
		}

		for (Actor actor : getChildren()) {
			actor.addAction(Actions.moveTo(actor.getX() + x, actor.getY(), Math.abs(x + y) / 1800));
		}
		moveTimeLen = Math.abs(x + y) / 1800;

		addAction(Actions.sequence(Actions.delay(Math.abs(x + y) / 1800), Actions.run(new Runnable() {

			@Override
			public void run() {
				isTouch = true;
			}
		})));
	}

	public void setPadCol(float padCol) {
		this.padCol = padCol;
		childrenChanged();
	}

	public void setPadLeft(float padLeft) {
		this.padLeft = padLeft;

		childrenChanged();
	}

	public void setPadRight(float padRight) {
		this.padRight = padRight;

		childrenChanged();
	}

	public void setAutoMin(boolean isAutoMin) {
		this.isAutoMin = isAutoMin;
		if (isAutoMin) {
			childrenChanged();
		} else {
			// With snap off, minX is cleared, and next and last only report the end.
			minX = null;
		}

	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		childrenChanged();
	}

	public Actor hit(float x, float y) {
		// Takes stage coordinates, rejects points outside the view, and shifts them into local
		// space before searching the children.
		if (x < getX() || x > getX() + getWidth() || y < getY() || y > getY() + getHeight()) {
			return null;
		}
		return hit(x - getX(), y - getY(), getChildren());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		moveTimeLen -= delta;
	}

	private Actor hit(float x, float y, SnapshotArray<Actor> children) {
		// Searches from the last-added child down, so the topmost one wins, and recurses into
		// groups. A group whose own children all miss gives null rather than the group, and points
		// exactly on an edge miss because the comparisons are strict.
		for (int i = children.size - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.isVisible()) {
				continue;
			}
			if (x > child.getX() && x < child.getX() + child.getWidth() && y > child.getY()
					&& y < child.getY() + child.getHeight()) {
				if (child instanceof Group) {
					return hit(x - child.getX(), y - child.getY(), ((Group) child).getChildren());

				}
				return child;
			}
		}
		return null;
	}

	public void addActor(Actor... actors) {
		for (Actor actor : actors) {
			addActor(actor);
		}
	}

	public interface Le_IScrollView {
		public void onHitForScroll(Actor actor);
	}

	public void setListener(Le_IScrollView listener) {
		this.listener = listener;
	}

	// 子控件的点击由 touchUp 中的 hit(x, y) 处理
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

}
