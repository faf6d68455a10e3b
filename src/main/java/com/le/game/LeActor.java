package com.le.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Base of the game's self-drawing actors.
 */
public class LeActor extends Actor {
}
