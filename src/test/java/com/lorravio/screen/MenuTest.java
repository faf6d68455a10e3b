/*
 * Checks the main menu's controls: the sound and music switches in settings, the sliding top
 * panel, the endless and challenge panels as opened or refused according to the saved maxLv, and
 * the exit dialog on BACK. Values are saved before the Phone is built, because the menu reads them
 * at boot. A panel counts as closed when its scaleX is 0.
 */
package com.lorravio.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.le.game.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    static void save(String key, int value) {
        // Writes to the same file as ScreensTest.saves(). commit() writes synchronously, so the
        // next Phone sees the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("2321", 0).edit().putInt(key, value).commit();
    }

    @Test
    public void settingsSwitchSoundAndMusicAndSaveThem() {
        Phone phone = new Phone();
        MenuScreen menu = phone.game().menuScreen;
        // jbj0 is the handle that slides out the top panel, where the set button is.
        phone.tap("jbj0");
        phone.run(300);
        phone.tap("set");
        // The settings dialog scales in, so the test waits for scaleX to reach exactly 1 before
        // tapping its switches.
        assertTrue(phone.runUntil(() -> phone.find("btnClose") != null && menu.settingsDialog.getScaleX() == 1, 2000));
        phone.run(600);
        // Music track 0 is playing on the menu. Turning music off has to stop it and turning it
        // back on has to restart it, while the sound switch only flips the game's sound flag.
        assertTrue(SoundManager.music[0].isPlaying());
        phone.tap("sound");
        assertFalse(phone.game().getSound());
        phone.tap("music");
        assertFalse(phone.game().getMusic());
        assertFalse(SoundManager.music[0].isPlaying());
        phone.tap("music");
        assertTrue(phone.game().getMusic());
        assertTrue(SoundManager.music[0].isPlaying());
        phone.tap("btnClose");
        phone.run(500);
        assertNull(phone.find("sound"));
        assertFalse(menu.showSettings);
    }

    @Test
    public void topPanelHandleSlidesItOutAndBack() {
        Phone phone = new Phone();
        MenuScreen menu = phone.game().menuScreen;
        // 854 is the screen height, so the panel starts at the top edge. Sliding it out lowers it
        // by exactly its own height, and a second tap brings it back.
        assertEquals(854, menu.panelGroup.getY(), 0.01);
        phone.tap("jbj0");
        phone.run(300);
        assertEquals(854 - menu.panelGroup.getHeight(), menu.panelGroup.getY(), 0.01);
        phone.tap("jbj0");
        phone.run(300);
        assertEquals(854, menu.panelGroup.getY(), 0.01);
    }

    @Test
    public void lockedModesOpenNoPanel() {
        // With maxLv at 20 both modes are locked, so neither tap opens a panel and both groups
        // stay at scale 0.
        save("maxLv", 20);
        Phone phone = new Phone();
        MenuScreen menu = phone.game().menuScreen;
        phone.tap("endlessg");
        phone.tap("challengeg");
        phone.run(400);
        assertFalse(menu.showEndless || menu.showChallenge);
        assertEquals(0, menu.endlessGroup.getScaleX(), 0);
        assertEquals(0, menu.challengeGroup.getScaleX(), 0);
    }

    @Test
    public void unlockedModesShowTheirBestOrNoRecordAndClose() {
        save("maxLv", 26);
        // A saved endless best of 95 must show as the label "95" without the noRecords image.
        // Challenge has nothing saved, so it shows noRecords.
        save("endless", 95);
        Phone phone = new Phone();
        MenuScreen menu = phone.game().menuScreen;
        phone.tap("endlessk");
        phone.run(400);
        assertTrue(phone.labels().contains("95"));
        assertNull(phone.find("noRecords"));
        phone.tap("close");
        phone.run(400);
        assertEquals(0, menu.endlessGroup.getScaleX(), 0);
        phone.tap("challengek");
        phone.run(400);
        assertNotNull(phone.find("noRecords"));
        assertNotNull(phone.find("minute3"));
        // BACK while the challenge panel is open closes the panel and stays on the menu instead of
        // asking to exit.
        phone.back();
        phone.run(400);
        assertEquals(0, menu.challengeGroup.getScaleX(), 0);
        assertEquals("MenuScreen", phone.screen());
    }

    @Test
    public void backOnTheMenuAsksToExitNoStaysYesEnds() {
        Phone phone = new Phone();
        phone.back();
        // BACK on the bare menu shows an Android AlertDialog. Its negative button has to keep both
        // the screen and the process alive.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.run(200);
        assertEquals("MenuScreen", phone.screen());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        phone.back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One frame lets the yes choice take effect, after which the process has to be killed, the
        // activity finishing, and an "exit" line logged under SDKAgent.
        phone.frame();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(phone.activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("SDKAgent").stream().anyMatch(l -> l.msg.equals("exit")));
    }
}
