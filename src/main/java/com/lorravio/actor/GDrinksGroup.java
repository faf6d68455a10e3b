/*
 * Builds a panel of three horizontally scrolling rows of ingredient slots over a background image,
 * where an unlocked slot holds a MaterialsActor and a locked slot holds a lock image. startGame
 * first calls clearGame and may call MyGame's unlock routines. It then builds each row with layer
 * and wraps it in a ScrollPane with setScrollPane. Both methods append to the shared lists
 * rectImages, lockImages, materialsActors and mScrollPanes, which clearGame empties.
 * chooseRectImage, clearChooseRectActions and clearChoose later change slot backgrounds and actor
 * selection through those lists.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;
import java.util.List;

public class GDrinksGroup extends Group implements Constant {
    ScrollPane drinksScrollPane;
    ScrollPane dessertScrollPane;
    ScrollPane snackScrollPane;
    /**
     * Panes added by startGame, in snack, dessert, drinks order; clearGame removes each one from
     * this group and empties the list.
     */
    ArrayList<ScrollPane> mScrollPanes = new ArrayList<>();
    /**
     * One actor per unlocked slot across all three rows, in build order; layer fills it and
     * findMaterialsActor searches it.
     */
    ArrayList<MaterialsActor> materialsActors = new ArrayList<>();
    /**
     * Background image of every slot, each named after its ingredient so chooseRectImage can find
     * the picked one.
     */
    ArrayList<Image> rectImages = new ArrayList<>();
    ArrayList<Image> lockImages = new ArrayList<>();
    boolean choose = false;
    GameGroup gameGroup;
    GameScreen gameScreen;
    GameTexture showTextureAtlas;
    /**
     * Panel background; its size becomes this group's size and its height sets the row offsets in
     * startGame.
     */
    Image bj;
    /**
     * Background for the picked slot; rectImage is the normal one.
     */
    TextureRegionDrawable bechoose;
    TextureRegionDrawable rectImage;
    TextureRegion dlock;
    boolean jump;

    /**
     * Both atlases come from gameGroup's screen, so that screen and its textureAtlasManager must
     * be set before this runs; no rows exist until startGame.
     */
    public GDrinksGroup(GameGroup gameGroup) {
        this.gameGroup = gameGroup;
        this.gameScreen = gameGroup.gameScreen;
        GameTexture gameTextureAtlas = gameScreen.textureAtlasManager.uiTextureAtlas;
        showTextureAtlas = gameScreen.textureAtlasManager.showTextureAtlas;

        bj = new Image(gameTextureAtlas.findRegion("drinkdbj"));
        bechoose = new TextureRegionDrawable(gameTextureAtlas.findRegion("drinkcxbj"));
        // Sizing the group to the background makes touchInThis test against the background's area.
        setBounds(0, 0, bj.getWidth(), bj.getHeight());
        addActor(bj);

        rectImage = new TextureRegionDrawable(gameTextureAtlas.findRegion("drinkxbj"));
        dlock = gameTextureAtlas.findRegion("dlock");
        jump = false;

    }

    /**
     * Builds all three rows from MyGame's current ingredient lists and unlock counts; a second
     * call replaces the earlier rows because clearGame runs first.
     */
    public void startGame() {
        clearGame();
        // Offsets at the thirds of the background height; a background 270 high gives 5, 91.5 and
        // 181.3.
        float[] rowY = {5,
                bj.getHeight() / 3f + 1.5f,
                bj.getHeight() / 3f * 2 + 1.3f,
        };
        MyGame myGame = MyGame.getInstance();
        // With a guide present and its step other than 3, tiaozhanMoShi runs outside
        // zhengchangModel and getUnLockData runs inside it, both before the unlock counts are read
        // below; with no guide, neither runs.
        if (myGame.guide != null) {
            if (myGame.guide.steps != 3) {
                if (myGame.getGameModel() != zhengchangModel)
                    myGame.tiaozhanMoShi();
                else myGame.getUnLockData();
            }
        }
        // Each row gets an ingredient list and an unlock count from MyGame; the first that many
        // entries get actors and the rest get locks.
        Group dessertgroup = layer( myGame.dessertInfos, myGame.DessertUnLock, 8,rowY[0]);
        Group drinksgroup = layer( myGame.drinksInfos, myGame.DrinksUnLock, 8,rowY[1]);
        Group othergroup = layer( myGame.snacksInfos, myGame.otherUnLock, 8,rowY[2]);
        // The skin only carries the bar drawable, which every pane uses as its scroll knob.
        Skin skin = new Skin();
        skin.add("bar", gameScreen.textureAtlasManager.bar);
        // Each pane is 168 by 80 at x 8 and takes its y from the value passed here, not from rowY.
        snackScrollPane = setScrollPane(skin, "bar", othergroup, 8, 5,168,80);
        dessertScrollPane = setScrollPane(skin, "bar", dessertgroup, 8, bj.getHeight() / 3f + 1.5f,168,80);
        drinksScrollPane = setScrollPane(skin, "bar", drinksgroup, 8, bj.getHeight() / 3f * 2  - 1.3f,168,80);

        mScrollPanes.add(snackScrollPane);
        mScrollPanes.add(dessertScrollPane);
        mScrollPanes.add(drinksScrollPane);



    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * The scroll panes are removed and forgotten, which keeps startGame from stacking a second set
     * of panes, and the slot lists are emptied with them.
     */
    public void clearGame() {
        jump = false;
        for (ScrollPane scrollPane : mScrollPanes) {
            scrollPane.remove();
        }
        mScrollPanes.clear();
        rectImages.clear();
        lockImages.clear();
        materialsActors.clear();
    }


    /**
     * Builds one row of slot backgrounds laid side by side: slots whose index is below shu get a
     * centred MaterialsActor and the others a centred lock. For 5 entries and shu 3, slots 0 to 2
     * get actors and slots 3 and 4 get locks; a shu of 0 or less locks all of them. The new images
     * and actors are also appended to the shared lists.
     */
    private Group layer( List<MaterialsInfo> materialsInfos, int shu, float x,float y) {
        long start = System.currentTimeMillis();
        Group table = new Group();
        table.setPosition(x, y);

        int size = materialsInfos.size();
        for (int i = 0; i < size; i++) {
            MaterialsInfo materialsInfo=materialsInfos.get(i);
            String name=materialsInfo.getName();
            int type=materialsInfo.getType();
            int price=materialsInfo.getPrice();

            Image rectImage1 = new Image(rectImage);
            // Slots sit at i times the slot width with no gap, 2 above the row's bottom; with a
            // 40-wide slot, slot 3 starts at x 120.
            rectImage1.setPosition(i * rectImage1.getWidth(), 2);

            table.addActor(rectImage1);
            rectImages.add(rectImage1);
            // This name is what chooseRectImage matches against.
            rectImage1.setName(name);

            DeBug.Log(getClass(), "\u6957\ue1bd\u67a1\u9422\u6ec3\u6427\u704f\u5fd3\u6086\u935a\u5d85\u74e7\u951b\u6c3e\u7d30" + name + "      \u7ed7\ue10a\u7d30" + i + "  \u6d93\ufffd\u5bb8\u8336\u0412\u95bf\u4f77\u91dc\u93c1\u5e2e\u7d30" + shu);
            if (i < shu) {
                // The actor's picture is the show-atlas region named after the ingredient plus
                // "_show".
                MaterialsActor materialsActor = new MaterialsActor(name, i, type,price,showTextureAtlas.findRegion(name+"_show"));
                materialsActors.add(materialsActor);
                // Centres the actor: slot x plus half the slot width minus half the actor width,
                // and the same for y.
                materialsActor.setPosition(rectImage1.getX() + (rectImage1.getWidth()) * 0.5f - materialsActor.getWidth() * 0.5f, rectImage1.getY() + (rectImage1.getHeight()) * 0.5f - materialsActor.getHeight() * 0.5f);
                table.addActor(materialsActor);
            } else {
                Image lock = new Image(dlock);
                lock.setPosition(rectImage1.getX() + (rectImage1.getWidth()) * 0.5f - lock.getWidth() * 0.5f, rectImage1.getY() + (rectImage1.getHeight()) * 0.5f - lock.getHeight() * 0.5f);
                table.addActor(lock);
                lockImages.add(lock);
            }
        }

        // The width allows 2 extra per slot over the drawable's minimum width, so 8 slots of 40
        // give 336; the height is one slot.
        table.setBounds(0, 0, (rectImage.getMinWidth() + 2) * size, rectImage.getMinHeight());
        long end = System.currentTimeMillis();
        DeBug.Log(getClass(), "\u5a34\u5b2d\u762f\u6957\ue1bd\u67a1\u7f01\u52ec\u6902\u95c2\ufffd=-========\u951b\u6c3e\u7d30" + (end - start));
        return table;
    }

    /**
     * Wraps a row in a scroll pane at (a, b) sized w by h, adds the pane to this group and returns
     * it; name picks the skin drawable used as the horizontal knob.
     */
    private ScrollPane setScrollPane(Skin skin, String name, Group table, float a, float b,float w,float h) {
        DeBug.Log(getClass(), "11111111:::" + skin.find(name));
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(null, null, skin.getDrawable(name), null, null);
        final ScrollPane mScrollPane = new ScrollPane(table, style);
        mScrollPane.setVariableSizeKnobs(false);
        mScrollPane.setFadeScrollBars(true);
        // No overscroll on either axis, a fixed-size knob, and scroll bars that fade when idle.
        mScrollPane.setOverscroll(false, false);
        mScrollPane.setBounds(a, b, w,h);
        mScrollPane.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(), "\u5a4a\u621d\u59e9\u74ba\u6fc8\ue787\u951b\ufffd" + mScrollPane.getScrollX());

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                if (DataManager.getInstance().hand1) {
                    DataManager.getInstance().hand1 = false;
                    gameGroup.handImage.remove();

                }
            }
        });
        addActor(mScrollPane);
        Tools.setOriginCenter(mScrollPane);
        return mScrollPane;
    }

    /**
     * The list itself is returned, so a caller sees it emptied by clearGame and refilled by
     * startGame.
     */
    public ArrayList<MaterialsActor> getMaterialsActors() {
        return materialsActors;
    }

    public ArrayList<ScrollPane> getmScrollPanes() {
        return mScrollPanes;
    }

    /**
     * Resets every slot to the normal background, then gives the picked background to each slot
     * named name, calling lvOne2Two(22) and doingLayer's clearChoose for it; with no match every
     * slot ends up normal.
     */
    public void chooseRectImage(String name) {
        for (Image image : rectImages) {
            DeBug.Log(getClass(), "\u95ab\u5909\u8151\u9428\u52eb\u6095\u701b\u6941\u69f8:  " + image.getName());
            image.setDrawable(rectImage);
            if (image.getName().equals(name)) {
                gameScreen.gameGroup.lvOne2Two(22);
                image.setDrawable(bechoose);
                gameScreen.gameGroup.doingLayer.clearChoose();//清空材料状态
            }
        }
    }

    /**
     * Puts every slot back to the normal background and marks every slot actor as not chosen.
     */
    public void clearChooseRectActions() {
        for (Image image : rectImages) {
            image.setDrawable(rectImage);
        }
        clearChoose();
    }

    /**
     * The loop keeps going after a hit, so the last actor with that name wins, and null comes back
     * when none matches.
     */
    public MaterialsActor findMaterialsActor(String name) {
        MaterialsActor materialsActor = null;
        for (MaterialsActor a : materialsActors) {
            if (a.getName().equals(name)) {
                materialsActor = a;
            }
        }
        return materialsActor;
    }

    /**
     * Locked slots have no actor, so only unlocked slots are touched.
     */
    public void clearChoose() {
        for (MaterialsActor materialsActor : materialsActors) {
            materialsActor.setChoose(false);
        }
    }


    /**
     * The bounds are exclusive and use this group's position in its parent; with x 0 and width
     * 300, both x 0 and x 300 count as outside.
     */
    public boolean touchInThis(float x, float y) {
        if (x > getX() && x < getX() + getWidth() && y > getY() && y < getY() + getHeight()) {
            return true;
        }
        return false;
    }
}
