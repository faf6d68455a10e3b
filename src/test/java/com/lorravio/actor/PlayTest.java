/*
 * Robolectric tests of play in endless and challenge modes and of pausing a story level. They
 * check that burger parts stack in a fixed order whatever the tap order, that items are selected,
 * and that time is gained for each served part. They also check that a run ends at zero with its
 * best saved, and what pause freezes. mode saves maxLv, boots, opens a panel on the menu and taps
 * its play button. endless does this with maxLv 21.
 */
package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.le.game.SoundManager;
import com.lorravio.manager.DataManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** Boots with levels up to maxLv saved, opens a mode's panel on the menu and starts it. */
    static Phone mode(int maxLv, String modeButton, String playButton) {
        // Committed before the Phone is built, so the boot reads it.
        ScreensTest.saves().putInt("maxLv", maxLv).commit();
        Phone phone = new Phone();
        phone.tap(modeButton);
        phone.run(800);
        phone.tap(playButton);
        return phone;
    }

    static Phone endless() {
        return mode(21, "endlessk", "play");
    }

    @Test
    public void burgersStackInTheirFixedOrderAndItemsArePickedUp() {
        Phone phone = endless();
        Cook cook = new Cook(phone);
        assertNotNull(cook.nextCustomer(8000));
        GContainerGroup container = cook.round().containerLayer;
        cook.ingredient("hamburgTop");
        cook.ingredient("egg");
        // Tapping hamburgTop and then egg pages the container to currentROW 1; cheese and
        // hamburgBottom bring it back to 0.
        assertEquals(1, container.currentROW);
        cook.ingredient("cheese");
        cook.ingredient("hamburgBottom");
        assertEquals(0, container.currentROW);
        cook.ingredient("beef");
        // The taps were top, egg, cheese, bottom, beef, yet the plate reads bottom, beef, egg,
        // cheese, top, because each part takes a fixed place.
        assertEquals(List.of("hamburgBottom", "beef", "egg", "cheese", "hamburgTop"), cook.plate());
        cook.ingredient("hamburgTop");
        cook.ingredient("tomato");
        cook.ingredient("lettuce");
        // The second hamburgTop adds no copy. tomato goes between egg and cheese, and lettuce is
        // absent from the expected plate.
        assertEquals(List.of("hamburgBottom", "beef", "egg", "tomato", "cheese", "hamburgTop"), cook.plate());
        cook.item("coke");
        assertTrue(cook.round().drinksGroup.findMaterialsActor("coke").getBeChoose());
        // The chosen item is placed in inFingerActors.
        assertEquals("coke", cook.round().inFingerActors.get(0).getName());
        cook.item("milk");
        assertTrue(cook.round().drinksGroup.findMaterialsActor("milk").getBeChoose());
        cook.item("french");
        assertTrue(cook.round().drinksGroup.findMaterialsActor("french").getBeChoose());
        // Choosing french leaves coke no longer chosen.
        assertFalse(cook.round().drinksGroup.findMaterialsActor("coke").getBeChoose());
    }

    @Test
    public void endlessGainsTimeForEachServedItem() {
        Phone phone = endless();
        Cook cook = new Cook(phone);
        NpcActor npc = cook.nextCustomer(8000);
        int parts = 0;
        // Each comma-separated part counts once, so a four-part burger plus a drink counts 5.
        for (DemandInfo order : npc.getDemand()) parts += order.getName().split(",").length;
        long start = System.currentTimeMillis();
        int before = ScreensTest.clock(phone);
        cook.serve(npc);
        assertEquals(parts, DataManager.getInstance().d_endlessaddtime);
        // The clock keeps running while serving, so the elapsed whole seconds plus one are allowed
        // as slack. With before at 40, 5 parts and 3 s elapsed, the clock must read at least 42.
        int elapsed = (int) ((System.currentTimeMillis() - start) / 1000) + 1;
        assertTrue(ScreensTest.clock(phone) >= before + parts - elapsed);
        // Waits for a label reading " 1" to appear.
        assertTrue(phone.runUntil(() -> phone.labels().contains(" 1"), 2000));
        // Outside the story, home in the pause dialog goes back to the menu.
        phone.back();
        assertTrue(phone.runUntil(() -> phone.find("home") != null, 2000));
        phone.tap("home");
        assertTrue(phone.runUntil(() -> phone.screen().equals("MenuScreen"), 2000));
    }

    @Test
    public void endlessEndsAtZeroSavesTheBestAndContinuesToTheMenu() {
        Phone phone = endless();
        Cook cook = new Cook(phone);
        cook.serve(cook.nextCustomer(8000));
        // Allows up to 90 s for the endless clock to run out and continue0 to appear.
        assertTrue(phone.runUntil(() -> phone.find("continue0") != null, 90000));
        int best = DataManager.getInstance().d_total.getInt();
        assertTrue(best > 0);
        // The saved endless best has to catch up with this run's gold within 3 s.
        assertTrue(phone.runUntil(() -> DataManager.getInstance().getEndless() == best, 3000));
        phone.tap("continue0");
        assertTrue(phone.runUntil(() -> phone.screen().equals("MenuScreen"), 3000));
        phone.tap("endlessk");
        phone.run(500);
        // Reopening the endless panel shows that best as a label.
        assertTrue(phone.labels().contains("" + best));
    }

    @Test
    public void challengeEndsAtZeroSavesTheBestAndRestarts() {
        // Challenge is opened with maxLv 26; minute1 starts the challenge whose best is
        // getChallenge(0).
        Phone phone = mode(26, "challengek", "minute1");
        Cook cook = new Cook(phone);
        cook.serve(cook.nextCustomer(8000));
        assertTrue(phone.runUntil(() -> phone.find("restart") != null, 80000));
        int best = DataManager.getInstance().d_total.getInt();
        assertTrue(phone.runUntil(() -> DataManager.getInstance().getChallenge(0) == best, 3000));
        phone.tap("restart");
        assertTrue(phone.runUntil(() -> phone.find("go") != null, 5000));
        // After restart the clock reads between 56 and 60 once go appears.
        assertTrue(phone.runUntil(() -> ScreensTest.clock(phone) > 55 && ScreensTest.clock(phone) <= 60, 5000));
    }

    @Test
    public void pauseFreezesTheRoundSwitchesSoundAndResumes() {
        Phone phone = RoundTest.level(2);
        Cook cook = new Cook(phone);
        NpcActor npc = cook.nextCustomer(8000);
        LUILayer ui = cook.round().uiLayer;
        // Waits until pauseBtn reports getTouch 0 and pause can be found before tapping it.
        assertTrue(phone.runUntil(() -> ui.pauseBtn.getTouch() == 0 && phone.find("pause") != null, 3000));
        phone.tap("pause");
        assertTrue(phone.runUntil(() -> phone.find("home") != null, 2000));
        assertTrue(phone.game().gameScreen.getPause());
        phone.run(500);
        // The third label is compared with spaces replaced by colons. Neither it nor the
        // customer's getProgress may change during 1.5 s of pause.
        String clock = phone.labels().get(2).replace(' ', ':');
        int patience = npc.getProgress();
        phone.run(1500);
        assertEquals(clock, phone.labels().get(2).replace(' ', ':'));
        assertEquals(patience, npc.getProgress());
        phone.tap("sound");
        assertFalse(phone.game().getSound());
        phone.tap("music");
        assertFalse(phone.game().getMusic());
        // Turning music off also stops track 1.
        assertFalse(SoundManager.music[1].isPlaying());
        phone.tap("music");
        phone.tap("sound");
        assertTrue(phone.game().getSound() && phone.game().getMusic());
        assertTrue(SoundManager.music[1].isPlaying());
        phone.tap("btnClose");
        assertTrue(phone.runUntil(() -> !phone.game().gameScreen.getPause(), 1000));
        // After the close, 1.2 s of play must lower the customer's progress.
        phone.run(1200);
        assertTrue(npc.getProgress() < patience);
        // BACK opens it, BACK closes it.
        phone.back();
        assertTrue(phone.game().gameScreen.getPause());
        phone.back();
        assertTrue(phone.runUntil(() -> !phone.game().gameScreen.getPause(), 1000));
        // Leaving the app pauses the round too; home goes back to the map.
        phone.background();
        phone.foreground();
        assertTrue(phone.game().gameScreen.getPause());
        assertTrue(phone.runUntil(() -> phone.find("home") != null, 2000));
        phone.tap("home");
        assertTrue(phone.runUntil(() -> phone.screen().equals("ChooseScreen"), 2000));
    }
}
