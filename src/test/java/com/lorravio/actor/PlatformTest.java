/*
 * Robolectric tests of the Android side. They cover what tapping the children of uiLayer.ev does
 * after an eighth result, and banner and interstitial calls read back from the SDKAgent log tag.
 * Native ad dialogs are switched on by the sdk.native property, and the staticIco icon is driven
 * by dev_ctrl. Further checks are video rewards, and music across background, foreground and
 * screen changes. Properties set in a test are cleared by noAds after each test, so they cannot
 * carry into the next one.
 */
package com.lorravio.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnetia.burger.tycoon.DevAd;
import com.le.game.SoundManager;
import com.lorravio.manager.DataManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import phone.Phone;
import open.sdk.game.AndroidOpenGame;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @After
    public void noAds() {
        // Runs after every test, whether the test set these properties or not.
        System.clearProperty("sdk.native");
        System.clearProperty("dev_ctrl");
        System.clearProperty("sdk.video");
    }

    static List<String> adCalls() {
        // Each ad call is logged as a message under SDKAgent; this returns only the message texts,
        // in log order.
        return ShadowLog.getLogsForTag("SDKAgent").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Plays level 1 to its result, after seven earlier results in this run. */
    static Phone eighthResult() {
        Phone phone = RoundTest.level(1);
        // Seven showClosingTime calls count as seven earlier results, so level 1's result is the
        // eighth of the run.
        for (int i = 0; i < 7; i++) DataManager.getInstance().showClosingTime();
        Cook cook = new Cook(phone);
        // Level 1 has three customers (RoundTest expects getNpcNum(1) to be 3), so three serves
        // finish the round.
        for (int i = 0; i < 3; i++) cook.serve(cook.nextCustomer(8000));
        // Waits up to 15 s for ev to reach scale 1 before returning.
        assertTrue(phone.runUntil(() -> cook.round().uiLayer.ev.getScaleX() == 1, 15000));
        return phone;
    }

    @Test
    public void rateGoodIsSavedAndOpensTheStorePage() {
        Phone phone = eighthResult();
        LUILayer ui = new Cook(phone).round().uiLayer;
        // Tapping child index 2 of ev must set getEvGood to true.
        phone.tap(ui.ev.getChildren().get(2));
        assertTrue(DataManager.getInstance().getEvGood());
        // Robolectric records the started activity instead of launching it, so its action and data
        // can be checked.
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.evnetia.burger.tycoon", intent.getDataString());
        phone.run(400);
        // After 400 ms ev is back at scale 0.
        assertEquals(0, ui.ev.getScaleX(), 0);
    }

    @Test
    public void rateBadOpensAnEmailToSupport() {
        Phone phone = eighthResult();
        // Child index 3 leaves getEvGood false and starts a SENDTO intent with a mailto address.
        phone.tap(new Cook(phone).round().uiLayer.ev.getChildren().get(3));
        assertFalse(DataManager.getInstance().getEvGood());
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertTrue(intent.getDataString().startsWith("mailto:"));
    }

    @Test
    public void bannerAtStartUnlessNoAdAndAnInterstitialOnEveryThirdPause() {
        // With NoAD true in the yo preference file, booting logs no start banner. The flag is set
        // back to false before the second boot.
        RuntimeEnvironment.getApplication().getSharedPreferences("yo", 0).edit().putBoolean("NoAD", true).commit();
        new Phone();
        assertFalse(adCalls().contains("showBanner 80"));
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("yo", 0).edit().putBoolean("NoAD", false).commit();
        Phone phone = RoundTest.level(2);
        assertTrue(adCalls().contains("showBanner 80"));
        Cook cook = new Cook(phone);
        // Waits for the first customer so the round is running before the first pause.
        cook.nextCustomer(8000);
        // Three pause-and-close cycles. Only the third logs both interstitial calls, and the first
        // two log the banner again instead.
        for (int pause = 1; pause <= 3; pause++) {
            // The log is cleared at the start of each cycle, so each check sees only that cycle's
            // calls.
            ShadowLog.clear();
            assertTrue(phone.runUntil(() -> phone.find("pause") != null, 3000));
            phone.tap("pause");
            assertTrue(phone.runUntil(() -> phone.find("btnClose") != null, 2000));
            phone.tap("btnClose");
            phone.run(400);
            boolean interstitial = adCalls().contains("showInterstitial 1 pause");
            assertEquals(pause == 3, interstitial);
            assertEquals(pause == 3, adCalls().contains("showInterstitial 2 pause"));
            if (pause != 3) assertTrue(adCalls().contains("showBanner 80"));
        }
    }

    @Test
    public void withNativeAdsThePauseAndResultUseTheirAdLayouts() {
        // sdk.native makes pause and the result use adPauseDialog and adClosingTime, and a
        // showNative call is logged.
        System.setProperty("sdk.native", "true");
        Phone phone = RoundTest.level(1);
        Cook cook = new Cook(phone);
        LUILayer ui = cook.round().uiLayer;
        cook.serve(cook.nextCustomer(8000));
        phone.tap("pause");
        assertTrue(phone.runUntil(() -> ui.adPauseDialog.show && phone.find("continue") != null, 2000));
        assertTrue(adCalls().stream().anyMatch(c -> c.startsWith("showNative")));
        phone.tap("continue");
        // continue on the ad pause dialog ends the pause.
        assertTrue(phone.runUntil(() -> !phone.game().gameScreen.getPause(), 2000));
        // One customer is already served, and two more finish level 1.
        for (int i = 0; i < 2; i++) cook.serve(cook.nextCustomer(8000));
        assertTrue(phone.runUntil(() -> ui.adClosingTime.show && phone.find("continue") != null, 15000));
        phone.tap("continue");
        // continue on the ad result leads back to ChooseScreen.
        assertTrue(phone.runUntil(() -> phone.screen().equals("ChooseScreen"), 3000));
    }

    @Test
    public void devAdIconShowsForAnUninstalledPackageAndOpensItsStorePage() {
        Phone phone = new Phone();
        // The icon stays hidden until dev_ctrl is set. exe=on with a dev package not installed on
        // the test device shows it after 100 ms.
        assertFalse(phone.game().staticIco.isVisible());
        System.setProperty("dev_ctrl", "{exe=on}{dev=com.example.other}");
        phone.run(100);
        assertTrue(phone.game().staticIco.isVisible());
        // Its first child opens the store page of the package named in dev_ctrl.
        phone.tap(phone.game().staticIco.getChildren().get(0));
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("details?id=com.example.other"));
        // Text before the first brace does not stop isAdOn from reading the setting as on.
        System.setProperty("dev_ctrl", "x}{exe=on}{dev=com.example.other}");
        assertTrue(DevAd.isAdOn(phone.activity));
        phone.tap("story");
        phone.run(200);
        // After the move to the map, the icon is still visible and sits on the current stage.
        assertTrue(phone.game().staticIco.isVisible());
        assertEquals(phone.stage(), phone.game().staticIco.getStage());
    }

    @Test
    public void aVideoRewardComesOnlyWithAShownVideo() {
        // Without sdk.video, playVideo gives no reward. With it set, the listener runs once and
        // showVideo main is logged. A new instance with no listener must play without throwing.
        AndroidOpenGame ads = new AndroidOpenGame();
        int[] rewards = {0};
        ads.setRewardListener(() -> rewards[0]++);
        ads.playVideo();
        assertEquals(0, rewards[0]);
        System.setProperty("sdk.video", "true");
        ads.playVideo();
        assertEquals(1, rewards[0]);
        assertTrue(adCalls().contains("showVideo main"));
        new AndroidOpenGame().playVideo();
    }

    @Test
    public void musicFollowsTheAppAndTheScreen() {
        // Tutorials are marked done before boot.
        ScreensTest.tutorialsDone();
        Phone phone = new Phone();
        // Track 0 plays on the menu, stops when the app goes to the background and plays again in
        // the foreground.
        assertTrue(SoundManager.music[0].isPlaying());
        phone.background();
        assertFalse(SoundManager.music[0].isPlaying());
        phone.foreground();
        assertTrue(SoundManager.music[0].isPlaying());
        // jbj0 and then set lead to the music switch, which is turned off. A background and
        // foreground round trip must not restart the music.
        phone.tap("jbj0");
        phone.run(300);
        phone.tap("set");
        phone.run(900);
        phone.tap("music");
        phone.background();
        phone.foreground();
        assertFalse(SoundManager.music[0].isPlaying());
        // Music is turned back on. Track 0 plays on the map, and starting level 1 switches to
        // track 1 and stops track 0.
        phone.tap("music");
        phone.tap("btnClose");
        phone.run(400);
        phone.tap("story");
        phone.run(300);
        assertTrue(SoundManager.music[0].isPlaying());
        phone.tap(phone.game().chooseScreen.chooseGroup.teams.get(0));
        assertTrue(phone.runUntil(() -> phone.find("start") != null, 3000));
        phone.tap("start");
        assertTrue(SoundManager.music[1].isPlaying());
        assertFalse(SoundManager.music[0].isPlaying());
    }
}
