/*
 * Runs the customer side of a round: up to three NPC slots are filled one at a time through
 * actions on this layer. Each NPC walks in from the top, shows its demands and changes mood as its
 * wait progress falls. Dragged items are matched against demands in two steps, enter flagging the
 * NPC under an item and pass charging it. A fully served or timed-out NPC is settled by npcJS,
 * paid out by addMoney and sent off by leave, which frees its slot and schedules the next arrival.
 * readyGame must run before startGame, and since the timers are actions on this layer or its
 * children, pausing act freezes the whole flow.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.manager.NpcManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.le.game.NoteF;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.SpineWidget;
import com.evnetia.burger.tycoon.MainActivity;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

public class LNpcLayer extends Group implements Constant {
    GameGroup gameGroup;
    /**
     * Fixed slots indexed by position, sized 3 in the constructor; a null entry marks a free
     * position, and each NPC's ID equals its slot index so leave can clear the right entry.
     */
    NpcActor npcActor[];
    NpcManager npcManager;
    int currentLv;
    int npcNum;
    /**
     * Floating money labels still animating, kept so clearGame can remove them before their own
     * removal action runs.
     */
    ArrayList<Group> addGoldList = new ArrayList<Group>();
    /**
     * NPCs on the layer in arrival order; enter, pass and changeMood walk this list, not the slot
     * array.
     */
    ArrayList<NpcActor> npcActors = new ArrayList<NpcActor>();

    public LNpcLayer(GameGroup gameGroup) {
        this.gameGroup = gameGroup;
        npcManager = new NpcManager();
        npcActor = new NpcActor[3];
        this.setX(GameGroup.offestX);
    }

    /**
     * Must run before startGame: loads saved data, reads the current level, queues NPC info in the
     * manager and takes npcNum, the customer total that willShowDialog compares against.
     */
    public void readyGame() {
        DataManager.getInstance().init();
        currentLv = DataManager.getInstance().getCurrentLv();
        npcManager.addInfo();
        npcNum = npcManager.getNpcNum(currentLv);
    }

    /**
     * Removes leftover NPCs and frees every slot before scheduling the first arrival; clearGame
     * only detaches NPCs, so the slot array is emptied here.
     */
    public void startGame() {
        for (int i = 0; i < npcActor.length; i++) {
            if (npcActor[i] != null) {
                npcActor[i].remove();
            }
            npcActor[i] = null;
        }

        npcActors.clear();
        addNpc();
    }

    /**
     * Tears down the round's transient state: the dragged preview, work in progress, tray,
     * floating labels and NPCs, then drops the queued NPC info.
     */
    public void clearGame() {
        gameGroup.transitionLayer.reset();
        gameGroup.doingLayer.delete(999);
        gameGroup.tray.getTray().setScale(0);
        gameGroup.btray = false;
        for (Group actor : addGoldList) {
            actor.remove();
        }
        addGoldList.clear();

        for (NpcActor actor : npcActor) {
            if (actor != null) {
                actor.remove();
            }
        }
        npcActors.clear();
        npcManager.clearNpcInfo();
    }

    @Override
    public void act(float delta) {
        // super.act drives every action on this layer and its children, so arrivals, walks,
        // delayed settlement and label animations all stop while paused or while the closing-time
        // dialog is up.
        if (!gameGroup.gameScreen.getPause() && (!gameGroup.uiLayer.showClosingTime)) {
            super.act(delta);
            changeMood();
        }
    }

    /**
     * Called while an item is dragged: an NPC the item overlaps is flagged when one of its unmet
     * demands has the item's name, and an NPC it does not overlap is unflagged. Overlap without a
     * matching demand leaves the flag as it was.
     */
    public void enter(Actor actor) {

        for (final NpcActor mNpcActor : npcActors) {
            if (Tools.isIntersection(actor, mNpcActor)) {
                ArrayList<DemandInfo> demand = mNpcActor.getDemand();
                for (final DemandInfo info : demand) {
                    if (info.getFlag()) {
                        DeBug.Log(getClass(), "\u5bb8\u832c\u7ca1\u7039\u5c7e\u579a");
                        continue;
                    }

                    if (actor.getName().equals(info.getName())) {
                        mNpcActor.setFlag(true);
                        break;
                    }
                }
            } else {
                mNpcActor.setFlag(false);
            }

        }
    }

    /**
     * Charges the item to the first flagged NPC with an unmet demand of the same name and returns
     * true, or returns false when none accepts it. The price is the sum of the MaterialsActor
     * children for a group, or the item's own price.
     */
    public boolean pass(Actor actor) {
        for (final NpcActor mNpcActor : npcActors) {
            if (mNpcActor.getFlag()) {
                int allNum = 0;
                if (actor instanceof Group) {
                    for (Actor a : ((Group) actor).getChildren()) {
                        if (a instanceof MaterialsActor) {
                            allNum = allNum + ((MaterialsActor) a).getPrice();
                            DeBug.Log(getClass(), "\u9356\u5f52\u53a4- - -111 --  -" + a.getName() + "              " + ((MaterialsActor) a).getPrice());
                        }
                    }
                } else if (actor instanceof MaterialsActor) {
                    allNum = allNum + ((MaterialsActor) actor).getPrice();
                    DeBug.Log(getClass(), "\u9356\u5f52\u53a4- -2222 - --  -" + actor.getName() + "              " + ((MaterialsActor) actor).getPrice());
                }

                boolean flag = false;

                DeBug.Log(getClass(), "\u9356\u5f52\u53a4\u7039\u5c7e\u579a" + actor.getName());

                ArrayList<DemandInfo> demand = mNpcActor.getDemand();
                for (DemandInfo info : demand) {
                    if (info.getFlag()) {
                        continue;
                    }
                    if (actor.getName().equals(info.getName())) {
                        SoundManager.playSound(YXxuQiuPass);
                        // In the mode compared against wujinModel, the bonus time equals the
                        // number of comma-separated parts in the name, so an item named a,b,c adds
                        // 3.
                        String[] s = actor.getName().split(",");
                        if (gameGroup.gameScreen.game.getGameModel() == wujinModel) {
                            gameGroup.uiLayer.addTime(s.length);
                        }

                        info.setFlag(true);
                        DataManager.getInstance().d_sales++;
                        gameGroup.lvOne2Two(23);
                        // The NPC's money builds up one accepted item at a time; settlement later
                        // scales this total by mood.
                        mNpcActor.addMoney(allNum);

                        mNpcActor.addTime(3);

                        flag = true;
                        break;
                    }
                }
                for (DemandInfo info : demand) {
                    DeBug.Log(getClass(), "\u935a\u5d85\u74e7\u951b\ufffd" + info.getName() + "\u7eeb\u8bf2\u7037\u951b\ufffd" + info.getType() + " \u93cd\u56ea\ue187\u951b\ufffd" + info.getFlag());

                }
                // check runs after every accepted item for this NPC. When it passes, the customer
                // count, combo and settlement follow 0.5s later on this layer's actions, so they
                // pause with the layer.
                boolean check = flag && mNpcActor.check();
                if (check) {
                    addAction(Actions.delay(0.5f, Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            DataManager.getInstance().d_customer++;
                            DataManager.getInstance().combo++;
                            npcJS(mNpcActor);
                        }
                    })));
                }
                DeBug.Log(getClass(), "\u7f01\u64b6\u757b\u6769\u65bf\u6d16   true");
                // keep trying the other selected NPCs until one accepts the item
                if (flag) {
                    return true;
                }

            }
        }

        DeBug.Log(getClass(), "\u7f01\u64b6\u757b\u6769\u65bf\u6d16   false");

        return false;
    }

    /**
     * True while any slot is occupied, including by an NPC still walking in or out.
     */
    public boolean getHaveNpc() {
        for (int i = 0; i < npcActor.length; i++) {
            if (npcActor[i] != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Placement runs from an action, so it happens during act; if no slot may be filled, nothing
     * is added until a later call, which comes from startGame, an arrival or a departure.
     */
    private void addNpc() {
        addAction(Actions.sequence(getDelayAction(), Actions.run(new Runnable() {

            @Override
            public void run() {

                final NoteF noteF = getNpcPosition();
                if (noteF != null) {
                    DeBug.Log(getClass(), "\u5a23\u8bf2\u59deNPC:::::        ID: " + noteF.getIndex() + "X:" + noteF.getX() + "  Y" + noteF.getY());
                    addNpc(npcManager.getNpcInfo(), noteF);
                } else {
                    DeBug.Log(getClass(), "\u5a0c\u2103\u6e41NPC\u9428\u52ea\u7d85\u7f03\ufffd");
                }


            }
        })));
    }

    /**
     * Walks the NPC down to y = -300 over 0.5s with its demands removed, then frees its slot and
     * list entry. During closing time no replacement is scheduled; otherwise the next arrival is
     * queued and, outside the normal mode, the manager is refilled while it holds fewer than 3
     * infos.
     */
    private void leave(final NpcActor npcActor) {
        final NoteF noteF = new NoteF(npcActor.getID(), npcActor.getX(), -300f);
        npcActor.setZIndex(0);
        npcActor.removeDemand();
        npcActor.addAction(Actions.sequence(Actions.moveTo(noteF.x, noteF.y, 0.5f), Actions.run(new Runnable() {


            @Override
            public void run() {
                npcActor.remove();
                LNpcLayer.this.npcActor[npcActor.getID()] = null;
                npcActors.remove(npcActor);
                if (gameGroup.uiLayer.showClosingTime) {
                    return;
                }

                addNpc();
                if (MyGame.getInstance().getGameModel() != zhengchangModel && npcManager.getNpcInfoNum() < 3) {
                    npcManager.addInfo();
                }

            }
        })));
    }

    /**
     * True only when all slots are empty and DataManager.customer has reached npcNum; customer
     * rises when an NPC reaches its position, not when it is served.
     */
    private boolean willShowDialog() {

        for (int i = 0; i < npcActor.length; i++) {
            if (npcActor[i] != null) {

                DeBug.Log(getClass(), "\u9366\u3125\u7746\u9a9e\u66da\u7b02\u6769\u6b0e\u91dcNPC\u6d93\u5d86\u69f8\u7ecc\u8679\u6b91\u951b\u6c3e\u7d30" + npcActor[i].getID());

                return false;
            }
        }
        if (DataManager.getInstance().customer >= npcNum) {
            return true;
        }
        return false;
    }

    /**
     * Builds an NPC with a random look from peopleName in the slot given by noteF, starting at y =
     * 854 and ignoring clicks until it has walked in. A null info leaves the slot untouched.
     */
    private void addNpc(final NpcInfo npcInfo, final NoteF noteF) {

        if (npcInfo == null) {
            DeBug.Log(getClass(), "\u5a23\u8bf2\u59deNPC\u93c3\u8dfa\ufffd\u6b11\u6b91\u6dc7\u2103\u4f05\u93c4\ue21c\u2516\u9428\ufffd ------");
            return;
        }


        int index = npcInfo.getIndex();
        ArrayList<DemandInfo> list = npcInfo.getDemandInfos();

        int r = MathUtils.random(0, peopleName.length - 1);
        DeBug.Log(getClass(), "\u6d5c\u8679\u58bf\u935a\u5d85\u74e7ID\u951b\ufffd" + r);
        String name = peopleName[r];
        DeBug.Log(getClass(), "\u6d5c\u8679\u58bf\u935a\u5d85\u74e7\u951b\ufffd" + name);

        // findNpc returns null when no spine widget carries the chosen name.
        npcActor[noteF.index] = new NpcActor(findNpc(name), 0.9f, npcInfo.getWaitTime());

        final NpcActor npcActor = this.npcActor[noteF.index];
        npcActor.setPosition(noteF.x, 854);
        npcActor.setIndex(index);
        npcActor.setID(noteF.index);
        npcActor.setNum(npcInfo.getNum());
        npcActor.setName(name);


        // demands of type 0 go to the front of the list
        for (DemandInfo demandInfo : list) {
            // Each Hamburger demand is inserted at index 0, so several of them end up reversed:
            // A(Hamburger), B, C(Hamburger) becomes C, A, B.
            if (demandInfo.getType() == Hamburger) {
                npcActor.list.add(0, demandInfo);
            } else {
                npcActor.list.add(demandInfo);
            }
        }

        npcActor.play(normal, true);


        addActor(npcActor);
        npcActor.setZIndex(0);

        DeBug.Log(getClass(), "\u7481\u5267\u7586\u5a23\u535e\u5bb3\u951b\ufffd" + npcActor.getZIndex());

        // Runs at the end of the walk-in: the NPC becomes clickable, is counted as a customer,
        // snaps to its slot and plays its arrival animation, and its demands show only when that
        // animation completes. It also schedules the next arrival, so slots fill one after another
        // rather than all at once.
        final Action ac = Actions.run(new Runnable() {

            @Override
            public void run() {
                npcActor.setMove(false);
                DataManager.getInstance().customer++;
                npcActor.setPosition(noteF.x, noteF.y);
                npcActor.play(appearance, false, new AnimationState.AnimationStateAdapter() {

                    @Override
                    public void start(AnimationState.TrackEntry entry) {

                    }

                    @Override
                    public void event(AnimationState.TrackEntry entry, Event event) {

                    }

                    @Override
                    public void end(AnimationState.TrackEntry entry) {

                    }

                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        npcActor.showDemand();
                        npcActor.play(canBeHappy, true);
                        gameGroup.lvOne2Two(21);
                        gameGroup.lvOne2Two(26);
                    }
                });
                addNpc();
            }
        });


        // The first step plays the intro animation in place; its completion starts the 0.5s walk
        // to the slot, followed by the arrival action above.
        npcActor.addAction(Actions.run(new Runnable() {

            @Override
            public void run() {
                npcActor.play(init, false, new AnimationState.AnimationStateAdapter() {

                    @Override
                    public void start(AnimationState.TrackEntry entry) {
                    }

                    @Override
                    public void event(AnimationState.TrackEntry entry, Event event) {
                    }

                    @Override
                    public void end(AnimationState.TrackEntry entry) {
                    }

                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        npcActor.setMove(true);
                        npcActor.addAction(Actions.sequence(Actions.moveTo(noteF.x, noteF.y, 0.5f), ac));
                        SoundManager.playSound(YXappearance);
                    }
                });
            }
        }));

        // A click serves the NPC with everything held in gameGroup.inFingerActors. Clicks do
        // nothing while the NPC is moving, and in click mode nothing happens until its demands are
        // shown.
        npcActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (npcActor.getIsMove()) {
                    return;
                }

                ArrayList<DemandInfo> d = npcActor.getDemand();
                for (int j = 0; j < d.size(); j++) {
                    DeBug.Log(getClass(), "NPC\u95c7\ufffd\u59f9\u50a6\u7d30" + d.get(j).getName() + " j:" + j + "        \u705e\u509e\u6f70\u951b\ufffd" + npcActor.getZIndex() + " \tID:" + npcActor.getID());
                }

                if (MyGame.getInstance().click) {
                    if (!npcActor.getShow()) {
                        return;
                    }

                    // Flagging this NPC lets pass consider it; the flag is cleared once the held
                    // items are processed.
                    npcActor.setFlag(true);
                    DeBug.Log(getClass(), "\u9366\u3126\u589c\u93b8\u56e6\u7b02\u9428\u52ea\u91dc\u93c1\u5e2e\u7d30\u951b\ufffd" + gameGroup.inFingerActors.size());
                    // Iterates a snapshot, so the loop is not disturbed by changes to the list;
                    // addWarning gets each item's result, and an accepted group also has this
                    // slot's work deleted.
                    for (Actor ac : new ArrayList<Actor>(gameGroup.inFingerActors)) {
                        boolean flag = pass(ac);
                        if (flag) {
                            if (ac instanceof Group) {
                                gameGroup.lvOne2Two(19);
                                gameGroup.doingLayer.delete(npcActor.getID());
                            }
                        }
                        DeBug.Log(getClass(), "\u7480\ufe40\u61a1\u95bf\u6b12\ue1e4------------------333333333333");
                        gameGroup.addWarning(flag);

                    }
                    gameGroup.lvOne2Two(16);
                    gameGroup.inFingerActors.clear();
                    npcActor.setFlag(false);
                }
            }
        });

        npcActors.add(npcActor);
    }

    /**
     * Linear search of the screen's spine widgets by name; returns null when none matches.
     */
    public SpineWidget findNpc(String name) {
        for (SpineWidget spineWidget : gameGroup.gameScreen.getSpineWidgets()) {
            if (spineWidget.getName().equals(name)) {
                return spineWidget;
            }
        }
        return null;
    }

    /**
     * Settles an NPC by the mood from getMoodState and marks it settled, so changeMood skips it
     * from then on. With money 50: unhappy gives (int)(-5.0) = -5, leaving 45 and adding 5 to
     * d_loseMoney; angry deducts 25; normal and happy pay the full 50.
     */
    private void npcJS(final NpcActor mNpcActor) {

        int m = mNpcActor.getMoodState();
        int money = mNpcActor.getMoney();
        mNpcActor.setJS(true);

        DeBug.Log(getClass(), "\u741b\u3126\u510f\u9418\u8235\ufffd\u4f8a\u7d30" + mood[m]);
        switch (m) {
            case normal:
            case happy:
                break;
            case unhappy:

                int minusMoney = (int) (-1 * money * 0.1f);
                DataManager.getInstance().d_loseMoney -= minusMoney;
                mNpcActor.addMoney(minusMoney);
                break;
            case angry:
                int halfMoney = (int) (-1 * money * 0.5f);
                DataManager.getInstance().d_loseMoney -= halfMoney;
                mNpcActor.addMoney(halfMoney);
                break;
            // A canBeHappy NPC gets a 20% bonus, (int)(50 * 0.2) = 10 for money 50, which lowers
            // d_loseMoney by 10; then npcJS runs again with the mood state read afresh instead of
            // paying out here.
            case canBeHappy:

                mNpcActor.play(happy, false);
                int extraMoney = (int) (money * 0.2f);
                DataManager.getInstance().d_loseMoney -= extraMoney;
                mNpcActor.addMoney(extraMoney);

                npcJS(mNpcActor);
                return;
        }
        addMoney(mNpcActor);
    }

    /**
     * Adds the NPC's final money to the day total and floats a + $amount label from its upper
     * part. After 0.5s the label drifts 150 to the right while fading over 1s, and the NPC starts
     * leaving at the start of that drift.
     */
    private void addMoney(final NpcActor mNpcActor) {
        SoundManager.playSound(YXgetGold);

        final int money = mNpcActor.getMoney();
        DeBug.Log(getClass(), "\u6769\u6b0e\u91dcNPC\u6434\u65c7\ue1da\u93ba\u5fe5\u7d30" + money + " \u95bd\ufffd");
        DataManager.getInstance().d_total.addValue(money);

        final Group group = new Group();
        Label.LabelStyle labelStyle = new Label.LabelStyle(gameGroup.gameScreen.textureAtlasManager.textFont, new Color(1, 1, 1, 1));
        final Label label = new Label("+ $" + String.valueOf(money), labelStyle);
        label.setAlignment(Align.left);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(-label.getWidth(), 0);
        Tools.setOriginCenter(label);
        group.addActor(label);
        // The bounds take the label's height as width and its width as height, matching the label
        // turned by 270 degrees.
        group.setSize(label.getHeight(), label.getWidth());
        group.setRotation(270f);

        float startX = mNpcActor.getX();
        float startY = mNpcActor.getY() + mNpcActor.getHeight() * 0.8f - group.getHeight() * 0.8f;
        group.setPosition(startX, startY);

        addActor(group);
        addGoldList.add(group);
        group.addAction(Actions.sequence(Actions.delay(0.5f), Actions.parallel(Actions.moveTo(startX + 150f, startY, 1f)
                , Actions.alpha(0f, 1f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        // combo rises per served customer and resets on a lost one; one sound
                        // plays at 3, and at 5 another plays and the count restarts from 0.
                        int combo = DataManager.getInstance().combo;
                        if (combo == 3) {
                            SoundManager.playSound(YXNice);
                        } else if (combo == 5) {
                            DataManager.getInstance().combo = 0;
                            SoundManager.playSound(YXGood);
                        }

                        leave(mNpcActor);

                    }
                }))
                , Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the 1s drift, by which time the NPC's 0.5s exit has finished
                        // and its slot is free, so willShowDialog can see the last customer gone.
                        addGoldList.remove(group);
                        group.remove();
                        group.clear();

                        if (willShowDialog()) {
                            DeBug.Log(getClass(), "nnnnnnnnnnnnnnnnnnnnnnn");
                            showDialog();
                            if (DataManager.getInstance().getCurrentLv() == 1 && !DataManager.getInstance().getHaveGuide(0)) {
                                gameGroup.lvOne2Two(20);
                            }
                        }
                    }
                })));
    }

    /**
     * Ends the round: calls the platform layer for an ad, clears the preview, work in progress and
     * tray, then opens the closing dialog variant chosen by MainActivity.nativeAdShow.
     */
    public void showDialog() {
        MainActivity.getClosetimeADSize();
        MainActivity.SDK(MainActivity.MSG_show_facebookAD, 0, 0);
        SoundManager.playSound(YXclosingTime);

        gameGroup.doingLayer.delete(999);
        gameGroup.transitionLayer.reset();
        gameGroup.removeTray();

        if (MainActivity.nativeAdShow) {
            gameGroup.uiLayer.adClosingTime.showDialog();
        } else {
            gameGroup.uiLayer.closingTime.showDialog();
        }

    }

    /**
     * Maps each shown, unsettled NPC's wait progress to a looping mood animation: above 82.5
     * canBeHappy, then normal, unhappy and angry down to 8.5. Progress above 0 up to 8.5, or
     * exactly 82.5, 56.5 or 31.5, keeps the current animation; at 0 or below the customer is
     * counted lost, combo resets and npcJS settles it once.
     */
    private void changeMood() {
        for (NpcActor actor : npcActors) {
            if (actor.getShow() && !actor.getJS()) {
                float progress = actor.getProgress();

                if (progress > 82.5f) {
                    actor.play(canBeHappy, true);
                } else if (progress > 56.5f && progress < 82.5f) {
                    actor.play(normal, true);
                } else if (progress > 31.5f && progress < 56.5f) {
                    actor.play(unhappy, true);
                } else if (progress > 8.5f && progress < 31.5f) {
                    actor.play(angry, true);
                } else if (progress <= 0) {
                    DataManager.getInstance().d_lostCustomer++;
                    DataManager.getInstance().combo = 0;
                    npcJS(actor);
                }
            }
        }
    }

    /**
     * Lists free slots with coordinates from Constant.Position.NpcPosition and picks one. In the
     * normal mode placement also stops once npcActors reaches the level's display count; other
     * modes fill any free slot. Returns null when nothing may be placed.
     */
    private NoteF getNpcPosition() {
        ArrayList<NoteF> location = new ArrayList<NoteF>();
        for (int i = 0; i < this.npcActor.length; i++) {
            if (npcActor[i] == null) {
                DeBug.Log(getClass(), "\u7f01\u6a6cPC\u5a23\u8bf2\u59de\u6d63\u5d87\u7586--------");
                NoteF noteF = new NoteF();
                noteF.setXY(Constant.Position.NpcPosition[i][0], Constant.Position.NpcPosition[i][1]);
                noteF.setIndex(i);
                location.add(noteF);
            }
        }
        DeBug.Log(getClass(), "NPC\u6d63\u5d87\u7586\u9428\u52ea\u91dc\u93c1\u5e2e\u7d30" + location.size());
        NoteF selectNoteF = null;

        if (MyGame.getInstance().getGameModel() == zhengchangModel) {

            int npcSize = getShowNpcNum(currentLv);
            // a level showing a single NPC always uses the second position
            if (location.size() > 0 && npcActors.size() < npcSize) {
                selectNoteF = location.get((npcSize == 1) ? 1 : MathUtils.random(location.size() - 1));
            }

        } else {
            if (location.size() > 0) {
                selectNoteF = location.get(MathUtils.random(location.size() - 1));
            }

        }
        return selectNoteF;
    }

    /**
     * Rows hold a first level, a last level and a count; the first row whose inclusive range holds
     * currentLv wins, so a row {4, 9, 2} gives 2 for level 6. No match returns 0, which blocks
     * every placement in the normal mode.
     */
    private int getShowNpcNum(int currentLv) {
        for (int i = 0; i < showNpcNum.length; i++) {
            if (currentLv >= showNpcNum[i][0] && currentLv <= showNpcNum[i][1]) {
                return showNpcNum[i][2];
            }
        }

        return 0;
    }


    private Action getDelayAction() {

        for (int i = 0; i < npcActor.length; i++) {
            if (npcActor[i] != null) {
                return Actions.delay(MathUtils.random(0f, 0f));
            }
        }
        return Actions.delay(MathUtils.random(0f, 0));
    }
}
