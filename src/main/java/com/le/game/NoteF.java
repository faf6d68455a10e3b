/*
 * Holds a mutable index and x,y position; setXY changes both coordinates in one call, and the
 * no-argument constructor leaves all three fields at zero.
 */
package com.le.game;

/**
 * A slot: its index and its position.
 */
public class NoteF {
	public int index;
	public float x;
	public float y;

	public NoteF() {
	}

	public NoteF(int index, float x, float y) {
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
