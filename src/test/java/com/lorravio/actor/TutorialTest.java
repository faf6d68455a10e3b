/*
 * Plays through the in-game guides and checks their step order, the saved guide flags, and that a
 * hand hint freezes the round. The level-1 test polls guide.steps every 700 ms and performs
 * whatever action each step waits for, recording each new step number as it goes. The other tests
 * seed the save with ScreensTest.saves() or start a level through RoundTest.level, then act
 * through Cook. DataManager's singleton holds the guide and hand flags that the tests read back
 * after acting.
 */
package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.le.utils.Constant;
import com.lorravio.manager.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /** Does what each step of the level-1 tutorial points at, and taps its messages away. */
    @Test
    public void levelOneTutorialTeachesTheRoundOnceAndIsSaved() {
        Phone phone = new Phone();
        phone.tap("story");
        Guide guide = phone.game().guide;
        Cook cook = new Cook(phone);
        assertTrue(phone.runUntil(() -> phone.labels().toString().contains("Welcome for joining us"), 3000));
        StringBuilder steps = new StringBuilder();
        // The loop is capped at two minutes of wall-clock time, and it ends sooner once guide 0 is
        // saved as done.
        long end = System.currentTimeMillis() + 120000;
        while (!DataManager.getInstance().getHaveGuide(0) && System.currentTimeMillis() < end) {
            phone.run(700);
            int step = guide.steps;
            // A step is recorded only when it differs from the last one recorded, so a step that
            // lasts several polls appears once. For example, polls of 4, 4 and 5 give " 4  5 ". A
            // step that comes back later is recorded again.
            if (!steps.toString().endsWith(" " + step + " ")) steps.append(' ').append(step).append(' ');
            switch (step) {
                case 1: phone.tap(phone.game().chooseScreen.chooseGroup.teams.get(0)); break;
                case 2: if (phone.find("start") != null) phone.tap("start"); break;
                // Steps 11 to 13 ask for the first material of unLockMaterials rows 0 to 2, so
                // step 12 adds unLockMaterials[1][0].
                case 11: case 12: case 13: cook.ingredient(Constant.unLockMaterials[step - 11][0]); break;
                // Steps 24 to 26 take the row from guide.getID() instead of from the step number.
                case 24: case 25: case 26: cook.ingredient(Constant.unLockMaterials[guide.getID()][0]); break;
                case 14: case 17: case 27: phone.tap(cook.round().doingLayer.group); break;
                case 15: case 28: phone.tap(cook.round().npcLayer.npcActor[1]); break;
                case 18: phone.tap("Garbage"); break;
                // Any other step is a message, and a tap at 240,427, the middle of the 480x854
                // screen, dismisses it.
                default: phone.tap(240, 427);
            }
        }
        assertTrue(DataManager.getInstance().getHaveGuide(0));
        // Collapses the doubled spaces left by the recording, so the expected runs can be matched
        // as plain text.
        String seen = steps.toString().replaceAll("\\s+", " ").trim();
        // Welcome and the arrow to level 1; the tour; the wrong burger, trashed; the right one.
        assertTrue(seen, seen.startsWith("0 1 2 4 5 6 7 8 9 10 "));
        // This run has to be contiguous: after the trash at 18 the guide jumps to 24, then 27 and
        // 28, before 19.
        assertTrue(seen, seen.contains(" 11 12 13 14 15 16 17 18 24 27 28 19 "));
        assertTrue(seen, seen.endsWith(" 20"));
        assertTrue(phone.runUntil(() -> phone.find("continue") != null, 15000));
        phone.tap("continue");
        assertTrue(phone.runUntil(() -> phone.screen().equals("ChooseScreen"), 3000));
        assertTrue(phone.runUntil(() -> phone.find("btnClose") != null, 5000));
        // A null stage means no guide overlay is showing. It has to stay null both back on the map
        // and when level 1 is replayed, because guide 0 is now saved.
        assertNull(guide.getStage());
        phone.tap("btnClose");
        phone.run(500);
        phone.tap(phone.game().chooseScreen.chooseGroup.teams.get(0));
        assertTrue(phone.runUntil(() -> phone.find("start") != null, 3000));
        phone.tap("start");
        assertTrue(phone.runUntil(() -> phone.find("ready") != null, 3000));
        assertNull(guide.getStage());
    }

    @Test
    public void levelThreeTutorialPointsAtTheCokeThenTheCustomer() {
        // Only guide 0 is marked done and level 3 is open, so the guide that runs is the one saved
        // as flag 1.
        ScreensTest.saves().putBoolean("guide0", true).putInt("maxLv", 3).commit();
        Phone phone = new Phone();
        Guide guide = phone.game().guide;
        phone.tap("story");
        phone.run(500);
        phone.tap(phone.game().chooseScreen.chooseGroup.teams.get(2));
        assertTrue(phone.runUntil(() -> phone.find("start") != null, 3000));
        phone.tap("start");
        Cook cook = new Cook(phone);
        // Waits up to 8 s for the first customer. The last item in its demand list has to be the
        // coke that the guide points at.
        NpcActor npc = cook.nextCustomer(8000);
        assertEquals("coke", npc.getDemand().get(npc.getDemand().size() - 1).getName());
        assertTrue(phone.runUntil(() -> guide.steps == 21, 2000));
        cook.item("coke");
        // Serving the coke moves the guide to step 22, and tapping the customer then moves it to
        // 23 and saves flag 1.
        assertEquals(22, guide.steps);
        phone.tap(npc);
        assertEquals(23, guide.steps);
        assertTrue(DataManager.getInstance().getHaveGuide(1));
    }

    static Phone handLevel(int lv) {
        Phone phone = RoundTest.level(lv);
        // Waits up to 6 s for the "hand" hint image to show.
        assertTrue(phone.runUntil(() -> phone.find("hand") != null, 6000));
        return phone;
    }

    /** The round waits while the hand shows: the clock and the customers' patience stand still. */
    static void assertWaiting(Phone phone, Cook cook) {
        NpcActor npc = cook.nextCustomer(6000);
        assertNotNull(npc);
        // Samples the clock and the customer's patience, then runs 1.5 s of frames. Both values
        // must be unchanged, so a paused round is confirmed by two separate counters.
        int clock = ScreensTest.clock(phone), patience = npc.getProgress();
        phone.run(1500);
        assertEquals(clock, ScreensTest.clock(phone));
        assertEquals(patience, npc.getProgress());
    }

    @Test
    public void onionHandWaitsUntilTheContainerIsPagedDown() {
        Phone phone = handLevel(21);
        Cook cook = new Cook(phone);
        assertWaiting(phone, cook);
        // Paging the work station down is the action the onion hand waits for. It has to clear
        // DataManager.hand and remove the hint.
        phone.tap(cook.round().workStation.turnDownButton);
        assertFalse(DataManager.getInstance().hand);
        assertNull(phone.find("hand"));
        int clock = ScreensTest.clock(phone);
        // After that the clock must change within 2 s, which shows that the round has resumed.
        assertTrue(phone.runUntil(() -> ScreensTest.clock(phone) != clock, 2000));
    }

    @Test
    public void orangeHandWaitsUntilTheDrinksRowIsDragged() {
        Phone phone = handLevel(19);
        Cook cook = new Cook(phone);
        assertWaiting(phone, cook);
        GDrinksGroup drinks = cook.round().drinksGroup;
        // Converts the middle of the drinks row to stage and then to screen coordinates, because
        // drag takes screen pixels with y pointing down.
        Vector2 a = drinks.localToStageCoordinates(new Vector2(drinks.getWidth() / 2, drinks.getHeight() / 2));
        phone.stage().stageToScreenCoordinates(a);
        // With y pointing down, adding 60 drags the row 60 pixels downward.
        phone.drag(a.x, a.y, a.x, a.y + 60);
        assertFalse(DataManager.getInstance().hand1);
        assertNull(phone.find("hand"));
    }
}
