/*
 * Drives the game on a Robolectric Phone to check that story mode opens the level map and that the
 * story, endless and challenge entries start a round with the right clock. The save file is
 * written before each Phone is built, because the booted game reads it. saves() and clock() are
 * shared helpers that TutorialTest also calls.
 */
package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The game's saves, as a player's earlier sessions left them. */
    static SharedPreferences.Editor saves() {
        // Opens the preferences file "2321" with mode 0 (private). Each call returns a new editor,
        // so every chain has to end in commit() for its values to be written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("2321", 0).edit();
    }

    static void tutorialsDone() {
        // Sets both guide flags before any Phone is built, so the game starts past the tutorials.
        saves().putBoolean("guide0", true).putBoolean("guide1", true).commit();
    }

    /** Boots with the tutorials done and levels up to maxLv open, and opens the map. */
    static Phone map(int maxLv) {
        tutorialsDone();
        // Written before new Phone(), so the game sees this level limit when it boots.
        saves().putInt("maxLv", maxLv).commit();
        Phone phone = new Phone();
        phone.tap("story");
        // Half a second of frames gives the map time to appear before callers tap on it.
        phone.run(500);
        return phone;
    }

    /** The round's clock in seconds, as its label shows it (the colon blinks). */
    static int clock(Phone phone) {
        for (String text : phone.labels()) {
            // Accepts five characters such as "04:59" or "04 59", because the colon blinks off to
            // a space. substring(3) skips the middle character either way, so both give 4*60+59 =
            // 299.
            if (text.matches("\\d\\d[: ]\\d\\d")) {
                return Integer.parseInt(text.substring(0, 2)) * 60 + Integer.parseInt(text.substring(3));
            }
        }
        // Throwing instead of returning a value means that a missing clock inside a runUntil
        // condition ends the test at once rather than waiting.
        throw new AssertionError("no clock in " + phone.labels());
    }

    @Test
    public void storyOpensTheMapWithLevelOneOpenAndTheWelcome() {
        Phone phone = new Phone();
        phone.tap("story");
        assertEquals("ChooseScreen", phone.screen());
        // A fresh save has 80 level entries, and only the first one is unlocked.
        ChooseGroup map = phone.game().chooseScreen.chooseGroup;
        assertEquals(80, map.teams.size());
        assertTrue(map.teams.get(0).unLock());
        assertFalse(map.teams.get(1).unLock());
        // The welcome comes from the level-1 guide, which shows here because this test saved no
        // guide flags.
        assertTrue(phone.runUntil(() -> phone.labels().toString().contains("Welcome for joining us"), 3000));
    }

    @Test
    public void levelOneDialogStartsARoundWithReadyAndGo() {
        tutorialsDone();
        Phone phone = new Phone();
        phone.tap("story");
        phone.run(500);
        ChooseGroup map = phone.game().chooseScreen.chooseGroup;
        phone.tap(map.teams.get(0));
        assertTrue(phone.runUntil(() -> phone.find("start") != null, 3000));
        assertTrue(map.dialog.isVisible());
        phone.tap("start");
        assertEquals("GameScreen", phone.screen());
        assertTrue(phone.runUntil(() -> phone.find("ready") != null, 3000));
        assertTrue(phone.runUntil(() -> phone.find("go") != null, 3000));
    }

    @Test
    public void endlessOpensTheGameWithItsClockCountingDown() {
        Phone phone = PlayTest.endless();
        assertEquals("GameScreen", phone.screen());
        assertEquals(1, phone.game().getGameModel());
        // The endless clock has to show a value from 1 to 59 seconds within 6 s, and must then
        // drop below that first reading within 3 s.
        assertTrue(phone.runUntil(() -> clock(phone) > 0 && clock(phone) < 60, 6000));
        int before = clock(phone);
        assertTrue(phone.runUntil(() -> clock(phone) < before, 3000));
    }

    @Test
    public void challengeOpensTheGameWithItsChosenMinutes() {
        Phone phone = PlayTest.mode(26, "challengek", "minute2");
        assertEquals("GameScreen", phone.screen());
        assertEquals(2, phone.game().getGameModel());
        // With the minute2 choice, the first clock reading has to lie strictly between 240 and 300
        // seconds.
        assertTrue(phone.runUntil(() -> clock(phone) > 4 * 60 && clock(phone) < 5 * 60, 6000));
    }
}
