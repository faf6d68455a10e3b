/*
 * Robolectric tests of engine helpers: LeScrollView dragging and paging, ZTime reset, the spread
 * of Probability.random, and DecryptFileHandle reading an asset while no decrypt code is set. The
 * row helper puts the given number of 100 by 100 children in a 100 by 100 view, so two children
 * overflow the view by one full width.
 */
package com.le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.le.game.LeScrollView;
import com.le.utils.Probability;
import com.le.utils.ZTime;

import java.io.InputStream;

import mg.gdx.scene.util.DecryptFileHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    static LeScrollView row(int children) {
        LeScrollView row = new LeScrollView(100, 100);
        for (int i = 0; i < children; i++) {
            Actor child = new Actor();
            child.setSize(100, 100);
            row.addActor(child);
        }
        return row;
    }

    @Test
    public void scrollRowResistsOverscrollAndCopesWithNoChildrenOrNoSnapping() {
        LeScrollView row = row(2);
        // The two drags end 2.1 px to the right of the touch-down point, and the first child is
        // expected at x 2.1 within 0.01.
        row.touchDown(50, 50, 0);
        row.touchDragged(50.1f, 50, 0);
        row.touchDragged(52.1f, 50, 0);
        assertEquals(2.1f, row.getChildren().get(0).getX(), 0.01f);

        // With no children, touching down and up must finish without throwing; nothing is
        // asserted.
        LeScrollView empty = row(0);
        empty.touchDown(10, 10, 0);
        empty.touchUp(10, 10, 0);

        LeScrollView free = row(2);
        // With auto snapping off, both next and last are expected to return true on a two-child
        // row.
        free.setAutoMin(false);
        assertTrue(free.next());
        assertTrue(free.last());
    }

    @Test
    public void countdownResetsToTheNewSeconds() {
        ZTime time = new ZTime(5);
        time.resetTime(30);
        assertEquals(30, time.oupTime());
    }

    @Test
    public void randomDrawsEveryValueAlike() {
        int zeros = 0;
        // 2000 draws with an 800 to 1200 window around 1000 zeros: the test expects 0 on about
        // half of the draws.
        for (int i = 0; i < 2000; i++) if (Probability.random(0, 2) == 0) zeros++;
        assertTrue(String.valueOf(zeros), zeros > 800 && zeros < 1200);
    }

    @Test
    public void assetReadWithoutDecryptCodeUsesTheOpenedAsset() throws Exception {
        // setDecryptCode is static, so it is cleared first in case an earlier test left a code
        // set.
        DecryptFileHandle.setDecryptCode(null);
        // try-with-resources closes the stream even when the assert fails.
        try (InputStream in = new DecryptFileHandle(RuntimeEnvironment.getApplication().getAssets(),
                "game/confing.s", Files.FileType.Internal).read()) {
            assertNotNull(in);
        }
    }
}
