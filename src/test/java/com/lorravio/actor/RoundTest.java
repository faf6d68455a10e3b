package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorravio.manager.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    /** Boots with the tutorials done and the given level open, and starts that level from the map. */
    static Phone level(int lv) {
        ScreensTest.tutorialsDone();
        ScreensTest.saves().putInt("maxLv", lv).commit();
        Phone phone = new Phone();
        phone.tap("story");
        phone.run(500);
        ChooseGroup map = phone.game().chooseScreen.chooseGroup;
        phone.tap(map.teams.get(lv - 1));
        phone.runUntil(() -> phone.find("start") != null, 3000);
        phone.tap("start");
        return phone;
    }

    @Test
    public void servingEveryCustomerOfLevelOneEndsWithThreeStarsSavedAndOpensLevelTwo() {
        Phone phone = level(1);
        Cook cook = new Cook(phone);
        for (int i = 0; i < 3; i++) {
            NpcActor npc = cook.nextCustomer(8000);
            assertNotNull(npc);
            cook.serve(npc);
        }
        assertTrue(phone.runUntil(() -> phone.find("continue") != null, 10000));
        DataManager data = DataManager.getInstance();
        int gold = data.d_total.getInt();
        assertTrue(phone.labels().containsAll(java.util.List.of("Post:", "Dishwasher", "3/3", "" + gold)));
        assertEquals(3, cook.round().uiLayer.closingTime.starNum);
        assertEquals(3, data.getStarNum(1));
        assertEquals(gold, data.getCurrentLvGold(1));
        assertTrue(data.getTime(1) > 0);
        phone.tap("continue");
        assertTrue(phone.runUntil(() -> phone.screen().equals("ChooseScreen"), 3000));
        ChooseGroup map = phone.game().chooseScreen.chooseGroup;
        assertTrue(phone.runUntil(() -> map.dialog.isVisible(), 5000));
        assertEquals(2, data.getMaxLv());
        assertTrue(map.teams.get(1).unLock());
        assertEquals(2, data.getCurrentLv());
    }
}
