/*
 * Robolectric tests of a fresh start. The first test boots a Phone and runs it until the menu
 * shows. It then checks the four material lists in MyGame, the first-launch flags in the saved
 * preference file, and the burger unlock count. The second test checks that SharePreferenceUtil
 * values survive a new instance and reach DataManager.
 */
package com.evnetia.burger.tycoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.le.game.SharePreferenceUtil;
import com.lorravio.manager.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesMenuWithSortedMaterialsAndFirstLaunchSettings() {
        Phone phone = new Phone();
        phone.run(300);
        MyGame game = phone.game();
        assertEquals("MenuScreen", phone.screen());
        assertEquals(10, game.hamburgInfos.size());
        assertEquals(4, game.drinksInfos.size());
        assertEquals(3, game.dessertInfos.size());
        assertEquals(3, game.snacksInfos.size());
        // Only the first entry is checked for order: index 0 of the burger list must be
        // hamburgBottom.
        assertEquals("hamburgBottom", game.hamburgInfos.get(0).getName());
        // A second instance on the same file name reads what the game wrote, so passing shows the
        // flags were flushed to storage.
        SharePreferenceUtil saved = new SharePreferenceUtil("2321");
        assertTrue(saved.loadBooleanSharedPreference("firstTimePlayGame", false));
        assertTrue(saved.loadBooleanSharedPreference("bMusic", false));
        assertTrue(saved.loadBooleanSharedPreference("bSound", false));
        // Model 0 keeps at least four burger parts open on a fresh install.
        assertEquals(4, game.hamburgerUnLock);
    }

    @Test
    public void preferencesKeepValuesAndReadMissingNumbersAsNoRecord() {
        Phone phone = new Phone();
        SharePreferenceUtil shp = phone.game().shp;
        // Nothing was saved under missing, so both numeric loaders return their 0 default.
        assertEquals(0, shp.loadIntSharedPreference("missing"));
        assertEquals(0L, shp.loadLongSharedPreference("missing"));
        shp.saveSharedPreferences("time7", 65000L);
        shp.saveSharedPreferences("star7", 2);
        // The value is read through a separate instance, so it comes from the flushed file and not
        // from the same object.
        assertEquals(65000L, new SharePreferenceUtil("2321").loadLongSharedPreference("time7"));
        // DataManager reads the star count for level 7 from the star7 key saved above.
        assertEquals(2, DataManager.getInstance().getStarNum(7));
    }
}
