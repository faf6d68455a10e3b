package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.le.utils.Constant;
import com.lorravio.manager.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void levelOneTutorialRunsToItsEndAndIsSaved() {
        Phone phone = new Phone();
        phone.tap("story");
        Guide guide = phone.game().guide;
        Cook cook = new Cook(phone);
        StringBuilder steps = new StringBuilder();
        long end = System.currentTimeMillis() + 120000;
        int last = -1;
        while (!DataManager.getInstance().getHaveGuide(0) && System.currentTimeMillis() < end) {
            phone.run(700);
            int step = guide.steps;
            if (step != last) steps.append(step).append(' ');
            last = step;
            switch (step) {
                case 1: phone.tap(phone.game().chooseScreen.chooseGroup.teams.get(0)); break;
                case 2: if (phone.find("start") != null) phone.tap("start"); break;
                case 11: case 12: case 13: cook.ingredient(Constant.unLockMaterials[step - 11][0]); break;
                case 24: case 25: case 26: cook.ingredient(Constant.unLockMaterials[guide.getID()][0]); break;
                case 14: case 17: case 27: phone.tap(cook.round().doingLayer.group); break;
                case 15: case 28: phone.tap(cook.round().npcLayer.npcActor[1]); break;
                case 18: phone.tap("Garbage"); break;
                default: phone.tap(240, 427);
            }
        }
        System.out.println("STEPS " + steps);
        assertTrue(DataManager.getInstance().getHaveGuide(0));
    }
}
