/*
 * Robolectric tests of story rounds. Level 1 is cleared with three stars. On level 2, burgers are
 * refused and trashed and a customer pays with a bonus. On level 11, customers run out of time.
 * NpcManager and DataManager rules for customer counts, order counts and stars are checked too.
 * level boots to the map with the level open, then taps its team and start.
 */
package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorravio.manager.DataManager;
import com.lorravio.manager.NpcManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    /** Boots with the tutorials done and the given level open, and starts that level from the map. */
    static Phone level(int lv) {
        Phone phone = ScreensTest.map(lv);
        ChooseGroup map = phone.game().chooseScreen.chooseGroup;
        phone.tap(map.teams.get(lv - 1));
        // The result is ignored; if start never appears, the failure shows later as no customer.
        phone.runUntil(() -> phone.find("start") != null, 3000);
        phone.tap("start");
        return phone;
    }

    @Test
    public void servingEveryCustomerOfLevelOneEndsWithThreeStarsSavedAndOpensLevelTwo() {
        // 100 saved money, so the result counts up from 100.
        ScreensTest.saves().putInt("money", 100).commit();
        Phone phone = level(1);
        Cook cook = new Cook(phone);
        // Three customers, matching getNpcNum(1) in the rules test.
        for (int i = 0; i < 3; i++) {
            NpcActor npc = cook.nextCustomer(8000);
            assertNotNull(npc);
            cook.serve(npc);
        }
        assertTrue(phone.runUntil(() -> phone.find("continue") != null, 10000));
        DataManager data = DataManager.getInstance();
        int gold = data.d_total.getInt();
        // The result counts from the saved money up to it plus this round's gold.
        assertTrue(phone.labels().containsAll(java.util.List.of("Post:", "Dishwasher", "3/3", "" + (100 + gold))));
        // Money saved is 100 plus the round's gold; 30 gold would give 130.
        assertEquals(100 + gold, data.getMoney());
        assertEquals(3, cook.round().uiLayer.closingTime.starNum);
        assertEquals(3, data.getStarNum(1));
        // The round's gold and a time above zero are saved as level 1's record.
        assertEquals(gold, data.getCurrentLvGold(1));
        assertTrue(data.getTime(1) > 0);
        phone.tap("continue");
        assertTrue(phone.runUntil(() -> phone.screen().equals("ChooseScreen"), 3000));
        ChooseGroup map = phone.game().chooseScreen.chooseGroup;
        assertTrue(phone.runUntil(() -> map.dialog.isVisible(), 5000));
        // continue leads to the map, raises maxLv and currentLv to 2, and opens level 2's dialog.
        assertEquals(2, data.getMaxLv());
        assertTrue(map.teams.get(1).unLock());
        assertEquals(2, data.getCurrentLv());
    }

    @Test
    public void servingTrashingAndWrongItemsOnLevelTwo() {
        Phone phone = level(2);
        Cook cook = new Cook(phone);
        NpcActor npc = cook.nextCustomer(8000);
        assertNotNull(npc);
        // Gold starts at $0 with customer 1 of 6.
        assertTrue(phone.labels().containsAll(List.of("$0", "1/6")));
        // Locked slots do nothing.
        phone.tap("mlock");
        phone.tap("dlock");
        assertTrue(cook.plate().isEmpty());
        assertTrue(cook.round().inFingerActors.isEmpty());
        // A burger of buns alone is in no order: the customer refuses it and the warning flashes.
        cook.ingredient("hamburgTop");
        cook.ingredient("hamburgBottom");
        assertEquals(List.of("hamburgBottom", "hamburgTop"), cook.plate());
        phone.tap(npc);
        // The refusal starts actions on warning and marks no order as served.
        assertTrue(cook.round().warning.hasActions());
        assertTrue(npc.getDemand().stream().noneMatch(DemandInfo::getFlag));
        // Trashing the held burger takes its price off the gold, which stays at 0.
        cook.ingredient("beef");
        phone.tap("Garbage");
        phone.run(300);
        assertTrue(cook.plate().isEmpty());
        assertEquals(0, cook.gold());
        // The label shows - $9, yet gold stays 0 instead of going negative.
        assertTrue(phone.labels().contains("- $9"));
        // Up to level 5 one customer at a time stands at the counter.
        assertEquals(1, cook.round().npcLayer.npcActors.size());
        // Served at once, the happy customer pays its orders and a fifth more, then leaves.
        int sum = 0;
        for (DemandInfo order : npc.getDemand()) sum += cook.price(order);
        cook.serve(npc);
        assertTrue(npc.check());
        // A burger handed to the served customer before it leaves is refused, not settled again.
        cook.ingredient("beef");
        phone.tap(npc);
        // The payment is sum plus a fifth, truncated: a sum of 23 gives 23 + 4 = 27.
        int paid = sum + (int) (sum * 0.2f);
        assertTrue(phone.runUntil(() -> phone.labels().contains("+ $" + paid), 2000));
        assertTrue(phone.runUntil(() -> cook.gold() == paid, 2000));
        // 2/6 appears once the customer is gone, and d_customer counts the one served.
        assertTrue(phone.runUntil(() -> phone.labels().contains("2/6"), 5000));
        assertTrue(!cook.round().npcLayer.npcActors.contains(npc));
        assertEquals(1, DataManager.getInstance().d_customer);
        assertEquals(paid, cook.gold());
    }

    @Test
    public void customersLoseTheirMoodAndLeaveUnservedWhenTheirTimeRunsOut() {
        Phone phone = level(11);
        Cook cook = new Cook(phone);
        // Level 11 puts two customers at the counter at once.
        assertTrue(phone.runUntil(() -> cook.waiting().size() == 2, 8000));
        NpcActor first = cook.waiting().get(0), second = cook.waiting().get(1);
        phone.run(1000);
        assertEquals(2, cook.round().npcLayer.npcActors.size());
        // Whichever customer first reaches getMoodState 4 within 25 s is the one served.
        NpcActor angry = phone.runUntil(() -> first.getMoodState() == 4 || second.getMoodState() == 4, 25000)
                ? (first.getMoodState() == 4 ? first : second) : null;
        assertNotNull(angry);
        NpcActor other = angry == first ? second : first;
        int sum = 0;
        for (DemandInfo order : angry.getDemand()) sum += cook.price(order);
        cook.serve(angry);
        // -sum * 0.5 is truncated toward zero: a sum of 23 gives -11.5, cast to -11, so 12 is
        // paid.
        int paid = sum + (int) (-sum * 0.5f);
        assertTrue(phone.runUntil(() -> cook.gold() == paid, 3000));
        // The customer left unserved leaves and counts as lost, while d_customer stays 1.
        assertTrue(phone.runUntil(() -> DataManager.getInstance().d_lostCustomer == 1, 25000));
        assertTrue(phone.runUntil(() -> !cook.round().npcLayer.npcActors.contains(other), 3000));
        assertEquals(1, DataManager.getInstance().d_customer);
    }

    @Test
    public void rulesForCustomersOrdersAndStars() {
        Phone phone = new Phone();
        NpcManager npcs = new NpcManager();
        // Customer counts: 3 at level 1, 12 at level 13 and 46 at level 80.
        assertEquals(3, npcs.getNpcNum(1));
        assertEquals(12, npcs.getNpcNum(13));
        assertEquals(46, npcs.getNpcNum(80));
        DataManager data = DataManager.getInstance();
        // At level 1 every customer orders exactly one item; at level 19 every customer orders at
        // least two.
        data.currentLV(1);
        for (int i = 0; i < 20; i++) assertEquals(1, npcs.getDemandNum());
        data.currentLV(19);
        for (int i = 0; i < 20; i++) assertTrue(npcs.getDemandNum() >= 2);
        // In game model 1, level 1 has 20 customers.
        phone.game().setGameModel(1);
        assertEquals(20, npcs.getNpcNum(1));
        // With first argument 10, a second argument of 0 gives 3 stars, 2 gives 2, 4 gives 1 and 5
        // gives 0.
        assertEquals(3, data.getStarJS(10, 0));
        assertEquals(2, data.getStarJS(10, 2));
        assertEquals(1, data.getStarJS(10, 4));
        assertEquals(0, data.getStarJS(10, 5));
    }
}
