// Stand-in for the phone: boots MainActivity on Robolectric, gives it a 480x854 GL surface,
// renders frames in real time, and feeds it taps (screen pixels, y down) and the BACK key.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evnetia.burger.tycoon.MainActivity;
import com.evnetia.burger.tycoon.MyGame;
import com.le.game.SoundManager;
import com.lorravio.manager.DataManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class Phone {
    public static final int W = 480, H = 854;
    /** The GL10 the renderer is handed: it answers its version, and nothing else. */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0"
                    : method.getReturnType() == boolean.class ? false
                    : method.getReturnType() == int.class ? 0 : null);

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    final AndroidGraphics graphics;

    public Phone() {
        freshProcess();
        // Every media file reports a 60000 ms duration, whatever file the game loads, unlike a
        // real MediaPlayer, which reports the file's own length.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        // The GL proxy gives the same version text for any glGetString name, while a real GL10
        // answers vendor, renderer or extensions for those names. Every other call draws nothing
        // and returns false, 0 or null.
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, W, H);
        frame();
    }

    /** A new process starts with the game's static state cleared; Robolectric keeps classes loaded. */
    static void freshProcess() {
        // Only these four statics are reset. Any other static the game holds keeps its value from
        // the previous test, unlike in a real new process.
        try {
            set(DataManager.class, "manager", null);
            set(MainActivity.class, "showAD0", 0);
            set(MainActivity.class, "showAD1", 0);
            SoundManager.musicType = -1;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public MyGame game() {
        return MyGame.getInstance();
    }

    /** One frame: the UI thread's pending work, then the game renders. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        // Frames are drawn on the test thread only when called, not on a GL thread at the
        // display's rate as on a device.
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Renders frames in real time for the given milliseconds. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            frame();
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Renders frames until the condition holds, for at most the given milliseconds. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            run(16);
        }
        return true;
    }

    /**
     * The app goes to the background. The activity's pause waits for the GL thread to take the
     * pause, so, as on a phone, one frame runs on a thread of its own meanwhile.
     */
    public void background() {
        Thread glThread = new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
            graphics.onDrawFrame(GL);
        });
        glThread.start();
        controller.pause().stop();
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void foreground() {
        controller.restart().start().resume();
        run(100);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(50);
        touch(MotionEvent.ACTION_UP, x, y);
        run(50);
    }

    /** Taps the middle of an actor, wherever the screen shows it. */
    public void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        tap(p.x, p.y);
    }

    public void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        run(50);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
            run(20);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
        run(50);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event uses its own time as downTime, while a real gesture keeps the ACTION_DOWN
        // time on all its events. Only one pointer is ever sent.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getInput().onTouch(graphics.getView(), event);
        event.recycle();
    }

    public void back() {
        activity.getInput().onKey(graphics.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(50);
        activity.getInput().onKey(graphics.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(50);
    }

    /** The stage that takes the player's input now: the current screen's. */
    public Stage stage() {
        return findStage(Gdx.input.getInputProcessor());
    }

    static Stage findStage(InputProcessor processor) {
        if (processor instanceof Stage) return (Stage) processor;
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) processor).getProcessors()) {
                Stage s = findStage(p);
                if (s != null) return s;
            }
        }
        return null;
    }

    public String screen() {
        return game().getScreen() == null ? "none" : game().getScreen().getClass().getSimpleName();
    }

    /** The texts of the labels a player can see on the current screen. */
    public List<String> labels() {
        List<String> texts = new ArrayList<>();
        Stage stage = stage();
        if (stage != null) collect(stage.getRoot(), texts);
        return texts;
    }

    static void collect(Actor actor, List<String> texts) {
        if (!actor.isVisible() || actor.getScaleX() == 0 || actor.getScaleY() == 0) return;
        if (actor instanceof Label && ((Label) actor).getText().length > 0 && onScreen(actor)) {
            texts.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, texts);
        }
    }

    /** The shown actor whose picture is the atlas region of that name, or null. */
    public Actor find(String region) {
        Stage stage = stage();
        return stage == null ? null : find(stage.getRoot(), region);
    }

    static Actor find(Actor actor, String region) {
        if (!actor.isVisible() || actor.getScaleX() == 0 || actor.getScaleY() == 0) return null;
        Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
                : actor instanceof Button ? ((Button) actor).getStyle().up : null;
        if (drawable instanceof TextureRegionDrawable) {
            TextureRegion r = ((TextureRegionDrawable) drawable).getRegion();
            if (r instanceof AtlasRegion && region.equals(((AtlasRegion) r).name) && onScreen(actor)) return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, region);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown actor whose picture is that region; fails when none shows. */
    public void tap(String region) {
        Actor actor = find(region);
        if (actor == null) throw new AssertionError(region + " is not shown on " + screen());
        tap(actor);
    }

    /** Whether the actor's middle lies on the screen and it is not faded out. */
    static boolean onScreen(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (a.getColor().a == 0) return false;
        }
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return p.x >= 0 && p.x <= W && p.y >= 0 && p.y <= H;
    }

    /** The Android dialog on top of the game, if one shows. */
    public AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public String show() {
        return "screen: " + screen() + "\nlabels: " + labels()
                + (dialog() == null ? "" : "\ndialog: " + shadowOf(dialog()).getMessage())
                + (ShadowProcess.wasKilled(android.os.Process.myPid()) ? "\nthe process has ended" : "");
    }
}
