/*
 * Shows one item preview at a time: add places a MaterialsActor built from the item's _show region
 * in an inner group centred on the given point, and reset removes it.
 */
package com.lorravio.actor;

import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;

public class LTransitionLayer extends Group implements Constant {

    GameScreen game;
    Group group;
    /**
     * Set by add and cleared by reset; while it is set, further adds are ignored.
     */
    boolean inTransition;

    public LTransitionLayer(GameScreen game) {
        this.game = game;
        group = new Group();

    }

    public void add(String name, int i, int price, float x, float y) {

        if (inTransition || name == "null" || name == "" || name == null ) {
            return;
        }

        DeBug.Log(getClass(), "" + name);

        TextureAtlas.AtlasRegion finDRegion = game.textureAtlasManager.showTextureAtlas.findRegion(name + "_show");
        if (finDRegion == null) {
            return;
        }

        MaterialsActor actor = new MaterialsActor(name, 0, i, price, finDRegion);
        actor.setName(name);
        actor.setScale(1);
        // The layer has full-screen bounds of 480 by 854 only while a preview shows; reset zeroes
        // them again.
        setBounds(0, 0, 480f, 854f);

        group.addActor(actor);
        // The group carries the item's name, so name-based checks treat it like the item.
        group.setName(name);
        group.setPosition(x - actor.getWidth() * 0.5f, y - actor.getHeight() * 0.5f);
        group.setSize(actor.getWidth(), actor.getHeight());

        DeBug.Log(getClass(), "ssadefasdfadef:::  \u7039\u65a4\u7d30" + group.getWidth() + "   \u6942\u6a48\u7d30" + group.getHeight());
        DeBug.Log(getClass(), "******:" + group.getChildren().size);
        Tools.setOriginCenter(actor);
        Tools.setOriginCenter(group);
        addActor(group);
        inTransition = true;

    }

    public void reset() {
        DeBug.Log(getClass(), "" + group.getChildren().size);

        if (!inTransition) {
            return;
        }
        for (Actor actor : group.getChildren()) {
            actor.remove();
        }
        // Scale is restored so the next preview starts unscaled.
        group.setScale(1);
        group.remove();
        inTransition = false;

        setBounds(0, 0, 0, 0);
    }
}
