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
    public void servingACustomerPaysItsOrders() {
        Phone phone = level(2);
        Cook cook = new Cook(phone);
        NpcActor npc = cook.nextCustomer(8000);
        assertNotNull(npc);
        System.out.println("ORDERS " + npc.getDemand().size() + " " + npc.getDemand().get(0).getName());
        cook.serve(npc);
        phone.run(1500);
        System.out.println("LABELS " + phone.labels());
        assertTrue(npc.check());
        assertEquals(1, DataManager.getInstance().d_customer);
    }
}
