/*
 * Robolectric tests of the ChooseGroup level map. They check which of its 80 teams are unlocked,
 * the stars each one draws, and the name headGroup takes. They also check the level dialog with
 * and without a record, one-time material unlocks when a level is first opened, and the back
 * button. Values are saved through ScreensTest.saves before ScreensTest.map boots a phone to the
 * map with the given highest level open.
 */
package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    static ChooseGroup group(Phone phone) {
        return phone.game().chooseScreen.chooseGroup;
    }

    static long starsShown(ChooseGroup map) {
        // Counts only the dialog's star images that are currently visible.
        return map.dialog.starList.stream().filter(Image::isVisible).count();
    }

    /** The stars a level's point draws. */
    static int stars(ChooseGroup.Team team) throws ReflectiveOperationException {
        // Read by reflection with getDeclaredField, and setAccessible keeps access modifiers from
        // blocking the read.
        java.lang.reflect.Field field = ChooseGroup.Team.class.getDeclaredField("starNum");
        field.setAccessible(true);
        return field.getInt(team);
    }

    @Test
    public void mapShowsOpenLevelsTheirStarsAndTheHeadAtTheHighest() throws ReflectiveOperationException {
        // Level 1 is saved with three stars and level 2 with one. The commit happens before boot
        // so the map reads them.
        ScreensTest.saves().putInt("star1", 3).putInt("star2", 1).commit();
        ChooseGroup map = group(ScreensTest.map(5));
        assertEquals(80, map.teams.size());
        // Team ids start at 1, so with 5 levels open exactly ids 1 to 5 report unLock.
        for (ChooseGroup.Team team : map.teams) assertEquals(team.getId() <= 5, team.unLock());
        assertEquals(3, stars(map.teams.get(0)));
        assertEquals(1, stars(map.teams.get(1)));
        // Index 4 is level 5, which has nothing saved, so it draws 0 stars.
        assertEquals(0, stars(map.teams.get(4)));
        assertEquals("5", map.headGroup.getName());
    }

    @Test
    public void levelDialogShowsItsRecordOrNoRecordAndCloses() {
        // Level 2's record: 2 stars, 75 seconds and 40 gold.
        ScreensTest.saves().putInt("star2", 2).putLong("time2", 75).putInt("gold2", 40).commit();
        Phone phone = ScreensTest.map(5);
        ChooseGroup map = group(phone);
        // Index 5 is level 6, past the 5 open levels, so tapping it opens no dialog.
        phone.tap(map.teams.get(5));
        phone.run(600);
        assertFalse(map.dialog.isVisible());
        phone.tap(map.teams.get(1));
        assertTrue(phone.runUntil(() -> phone.find("start") != null, 3000));
        // 75 seconds appear as 01:15, beside the star count and the gold.
        assertTrue(phone.labels().containsAll(java.util.List.of("2", "01:15", "40")));
        assertEquals(2, starsShown(map));
        // Level 2 has a record, so no now actor is shown. Level 4 at index 3 has none, so it shows
        // now and no stars.
        assertNull(phone.find("now"));
        phone.tap("btnClose");
        phone.run(300);
        assertFalse(map.dialog.isVisible());
        phone.tap(map.teams.get(3));
        assertTrue(phone.runUntil(() -> phone.find("start") != null, 3000));
        assertNotNull(phone.find("now"));
        assertEquals(0, starsShown(map));
    }

    @Test
    public void firstDialogOfALevelUnlocksItsMaterialOnce() {
        Phone phone = ScreensTest.map(5);
        ChooseGroup map = group(phone);
        phone.tap(map.teams.get(2));
        // Index 2 is level 3. Opening it the first time shows coke_show and raises DrinksUnLock to
        // 1. The wait also needs isShowingDialog to be false.
        assertTrue(phone.runUntil(() -> phone.find("coke_show") != null && !map.isShowingDialog, 3000));
        assertEquals(1, phone.game().DrinksUnLock);
        phone.tap("btnClose");
        phone.run(300);
        phone.tap(map.teams.get(4));
        assertTrue(phone.runUntil(() -> phone.find("chicken_show") != null && !map.isShowingDialog, 3000));
        // Level 5 raises hamburgerUnLock from the fresh-install 4 to 5.
        assertEquals(5, phone.game().hamburgerUnLock);
        phone.tap("btnClose");
        phone.run(300);
        // Opening level 3 again goes straight to start and DrinksUnLock stays 1, so the unlock
        // happens only once.
        phone.tap(map.teams.get(2));
        assertTrue(phone.runUntil(() -> phone.find("start") != null, 3000));
        assertEquals(1, phone.game().DrinksUnLock);
        // Both unlock counts are also saved in the preference file.
        assertEquals(1, phone.game().getShp().loadIntSharedPreference("DrinksUnLock"));
        assertEquals(5, phone.game().getShp().loadIntSharedPreference("hamburgerUnLock"));
    }

    @Test
    public void backClosesTheDialogFirstThenReturnsToTheMenu() {
        Phone phone = ScreensTest.map(3);
        ChooseGroup map = group(phone);
        phone.tap(map.teams.get(0));
        assertTrue(phone.runUntil(() -> map.dialog.isVisible(), 2000));
        // The first back only hides the dialog and stays on ChooseScreen; the second one returns
        // to MenuScreen.
        phone.back();
        assertFalse(map.dialog.isVisible());
        assertEquals("ChooseScreen", phone.screen());
        phone.back();
        assertEquals("MenuScreen", phone.screen());
        // Tapping story and then its back button ends on MenuScreen again.
        phone.tap("story");
        phone.run(300);
        phone.tap("back");
        assertEquals("MenuScreen", phone.screen());
    }
}
