/*
 * A test-side player that drives a GameGroup round through the Phone. waiting lists customers
 * ready to be served. serve goes through each unserved DemandInfo, pick taps its parts or item,
 * and tapping the customer hands the order over. price and material find costs in MyGame's four
 * material lists. Every action is a tap through Phone, so the game's own input handling decides
 * the outcome.
 */
package com.lorravio.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorravio.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

import phone.Phone;

/** Plays a round as a player would: reads a customer's orders, taps what it wants, taps it. */
class Cook {
    final Phone phone;

    Cook(Phone phone) {
        this.phone = phone;
    }

    /**
     * gameScreen.gameGroup is read again on every call, so the helper follows whatever group the
     * screen holds at that moment.
     */
    GameGroup round() {
        return phone.game().gameScreen.gameGroup;
    }

    /** Customers standing at their slots with their orders shown. */
    List<NpcActor> waiting() {
        List<NpcActor> list = new ArrayList<>();
        for (NpcActor npc : round().npcLayer.npcActors) {
            // Leaves out hidden customers and any where getJS or check is true; the tests treat
            // check true as already served.
            if (npc.getShow() && !npc.getJS() && !npc.check()) list.add(npc);
        }
        return list;
    }

    NpcActor nextCustomer(long millis) {
        // The result of runUntil is ignored. When no one is waiting after millis, the method
        // returns null, and callers must check for that.
        phone.runUntil(() -> !waiting().isEmpty(), millis);
        return waiting().isEmpty() ? null : waiting().get(0);
    }

    void serve(NpcActor npc) {
        // Iterates over a copy, so changes to the customer's demand list during the taps cannot
        // break the loop.
        for (DemandInfo order : new ArrayList<>(npc.getDemand())) {
            if (order.getFlag()) continue;
            pick(order);
            phone.tap(npc);
            // The served burger leaves the plate before the next one is started.
            phone.runUntil(() -> !round().doingLayer.isDoing, 1000);
        }
    }

    /** What an order costs: a burger, the prices of its parts. */
    int price(DemandInfo order) {
        int sum = 0;
        // For a burger named beef,cheese this adds the prices of beef and cheese. A drink's name
        // has no comma, so split returns the name alone.
        for (String part : order.getName().split(",")) sum += material(part).getPrice();
        return sum;
    }

    MaterialsInfo material(String name) {
        // Searched in burger, drinks, dessert, snacks order, and the first name that matches wins.
        List<MaterialsInfo> all = new ArrayList<>(phone.game().hamburgInfos);
        all.addAll(phone.game().drinksInfos);
        all.addAll(phone.game().dessertInfos);
        all.addAll(phone.game().snacksInfos);
        for (MaterialsInfo info : all) if (info.getName().equals(name)) return info;
        // An unknown name fails the test at once, with the name as the message.
        throw new AssertionError(name);
    }

    /** The names on the plate, bottom first. */
    List<String> plate() {
        List<String> names = new ArrayList<>();
        for (MaterialsActor actor : round().doingLayer.isDoingHamburg) names.add(actor.getName());
        return names;
    }

    int gold() {
        return DataManager.getInstance().d_total.getInt();
    }

    void pick(DemandInfo order) {
        // The parts of a type 0 order are tapped in the order they are listed; any other type is
        // one item tapped by name.
        if (order.getType() == 0) {
            for (String part : order.getName().split(",")) ingredient(part);
        } else {
            item(order.getName());
        }
    }

    /** Taps an ingredient in the container, paging it into view first. */
    void ingredient(String name) {
        GContainerGroup container = round().containerLayer;
        MaterialsActor actor = container.findMaterialsActor(name);
        // Four ingredients share a column, so index 9 is in column 2. The two loops below move
        // currentROW until it equals column or column minus 1. For example, with column 2 and
        // currentROW 0, down is tapped once and currentROW becomes 1.
        int column = actor.getIndex() / 4;
        while (column < container.currentROW) tapControl(round().workStation.turnUpButton);
        while (column > container.currentROW + 1) tapControl(round().workStation.turnDownButton);
        phone.tap(actor);
    }

    void tapControl(Actor button) {
        phone.tap(button);
        // The 200 ms pause lets the page move before the loops read currentROW again.
        phone.run(200);
    }

    /** Taps a drink, dessert or snack, dragging its row along first when it is out of view. */
    void item(String name) {
        Actor actor = round().drinksGroup.findMaterialsActor(name);
        // The row that scrolls is the item actor's grandparent.
        Actor row = actor.getParent().getParent();
        Vector2 middle = actor.localToActorCoordinates(row, new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        if (middle.x > row.getWidth()) {
            // The drag starts 10 px inside the row's right edge, converted to screen coordinates.
            // It moves left by the distance between the item's centre and the row's middle. With
            // row width 300 and the centre at 400, the drag goes 250 px left.
            Vector2 from = row.localToStageCoordinates(new Vector2(row.getWidth() - 10, row.getHeight() / 2));
            phone.stage().stageToScreenCoordinates(from);
            phone.drag(from.x, from.y, from.x - (middle.x - row.getWidth() / 2), from.y);
            // 500 ms lets the scroll settle before the tap.
            phone.run(500);
        }
        phone.tap(actor);
    }
}
