/*
 * Builds a scrollable level-select map of eight stacked pages with up to 80 level markers (Team),
 * covers locked pages with clouds, and keeps a bobbing player head on the current level. The
 * constructor lays out pages, markers and clouds, reads progress from DataManager, places the head
 * and builds the level Dialog and Ranking overlays. Progress then flows through lvUp, which either
 * clears a page's clouds (unlockMap) or steps directly, and both routes end in moveHead. moveHead
 * slides the head, unlocks the next marker and plays Anim, whose last frame opens the Dialog. The
 * flags isShowingDialog, showDialog and moveHead, plus currentTeamID, are shared by these inner
 * classes and gate what each may do.
 */
package com.lorravio.actor;

import com.lorravio.manager.DataManager;
import com.lorravio.manager.Social;
import com.lorravio.screen.ChooseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.le.game.LeButton;
import com.le.game.SoundManager;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burger.tycoon.MainActivity;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class ChooseGroup extends Group implements Constant {

    /**
     * Every created level marker in id order; findTeam scans it linearly.
     */
    ArrayList<Team> teams = new ArrayList<Team>();
    /**
     * Clouds still on the map; each is named with the page number it covers, and entries are
     * dropped once they are flown off or removed.
     */
    ArrayList<Image> yunArrayList = new ArrayList<Image>();
    /**
     * Offset from a marker's origin to where the head sits on it (spaceX, spaceY).
     */
    final int spaceX = 50;
    final int spaceY = 21;
    final int mapLength = 8;
    /**
     * Running count of ids handed out so far; creatMapTeam numbers each page's markers from it.
     */
    int teamNum = 0;
    /**
     * True from a marker tap until the start button finishes appearing, so a second tap cannot
     * open a second dialog.
     */
    boolean isShowingDialog;
    /**
     * True while the level dialog is open; Ranking.act hides itself once this goes false.
     */
    public boolean showDialog;
    /**
     * Lets only the first finished cloud animation in unlockMap advance the head.
     */
    boolean moveHead = false;
    ChooseScreen chooseScreen;
    MyGame myGame;
    Guide guide;
    GameTexture mapUI;
    GameTexture mapDialog;
    TextureRegion pointk, pointg, stard, star;
    TextureRegion yunRegion;
    Group mapGroup;
    /**
     * Level id the head currently sits on.
     */
    int currentTeamID;
    Group headGroup;
    Image userHead;
    ScrollPane mapScrollPane;
    Image aImage;
    public Dialog dialog;
    Ranking ranking;
    Anim anim;
    Group goldGroup;


    /**
     * Timestamps bracket the setup so its duration can be logged.
     */
    public ChooseGroup(ChooseScreen chooseScreen) {
        long time0 = System.currentTimeMillis();
        this.chooseScreen = chooseScreen;
        this.myGame = chooseScreen.game;
        guide = myGame.guide;
        mapUI = chooseScreen.textureAtlasManager.mapUI;
        mapDialog = chooseScreen.textureAtlasManager.mapDialog;
        pointk = mapUI.findRegion("pointsk");
        pointg = mapUI.findRegion("pointsg");
        stard = mapUI.findRegion("stard");
        star = mapUI.findRegion("star");
        yunRegion = new TextureRegion(chooseScreen.textureAtlasManager.yunTexture);


        // Page i sits at y = (7 - i) * 854, so page 0 is the top of the map and page 7 the bottom;
        // textures and point layouts cycle every four pages.
        mapGroup = new Group();
        for (int i = 0; i < mapLength; i++) {
            int random = i % 4;
            Image bgImage = new Image(chooseScreen.textureAtlasManager.mapTexture[random]);
            bgImage.setPosition(0, (mapLength - 1 - i) * 854);
            mapGroup.addActor(bgImage);
            bgImage.toBack();

            // Layouts 0 to 2 hold 11 points and layout 3 holds 8, so pages 0 to 3 give ids 1 to 41
            // and pages 4 to 7 would give 42 to 82, of which creatMapTeam keeps only up to 80.
            float[][] pointPosition = null;
            switch (random) {
                case 0:
                    pointPosition = ChooseGroup.Position.position0;
                    break;
                case 1:
                    pointPosition = ChooseGroup.Position.position1;
                    break;
                case 2:
                    pointPosition = ChooseGroup.Position.position2;
                    break;
                case 3:
                    pointPosition = ChooseGroup.Position.position3;
                    break;
            }
            creatMapTeam(mapGroup, i, pointPosition);
        }
        // Clouds are built only after every page and marker exists so each one is added on top of
        // them.
        for (int i = 0; i < mapLength; i++) {
            creatCloud(mapGroup, i);
        }

        // Clouds on a page that already has an unlocked marker are removed at once; the contains
        // check stops a cloud being queued twice when several unlocked markers share its page.
        ArrayList<Image> removeImages = new ArrayList<Image>();
        for (int i = 0; i < teams.size(); i++) {
            Team team = teams.get(i);
            int page = team.getPage();
            for (int j = 0; j < yunArrayList.size(); j++) {
                Image image = yunArrayList.get(j);
                int tag = Integer.valueOf(image.getName());
                // Example: a cloud named "3" goes when any unlocked marker reports page 3.
                if (team.unLock() && page == tag && !removeImages.contains(image)) {
                    image.remove();
                    removeImages.add(image);
                }
            }
        }
        for (Image image : removeImages) {
            yunArrayList.remove(image);
        }
        removeImages.clear();
        // Gives the scroll pane the full 480 by 8 * 854 content height to scroll through.
        mapGroup.setSize(480, 854 * mapLength);

        currentTeamID = DataManager.getInstance().getMaxLv();
        // If the highest reached level already has stars and is below 80, the next level is opened
        // here, advancing currentTeamID and storing the new maximum before the head is placed.
        if (currentTeamID < 80 && DataManager.getInstance().getStarNum(currentTeamID) != 0) {
            DeBug.Log(getClass(), "");
            Team team = findTeam(++currentTeamID);
            DataManager.getInstance().lvPlus(currentTeamID);
            team.unLock(true);
        }
        // Head sits at the current marker plus (spaceX, spaceY); the group's name carries that
        // marker's id.
        Team team = findTeam(currentTeamID);
        float x = team.getX() + spaceX;
        float y = team.getY() + spaceY;
        headGroup = new Group();
        headGroup.setName("" + team.getId());
        Image kuang = new Image(mapUI.findRegion("headportraitk"));
        headGroup.setSize(kuang.getWidth(), kuang.getHeight());
        userHead = new Image(mapUI.findRegion("headportrait"));
        userHead.setName("default");
        DeBug.Log(getClass(), "");
        // With a login and a loaded own picture the default portrait is swapped for it, rotated
        // 270 degrees about its centre; the name "facebook" marks the swap so act does not repeat
        // it.
        if (MainActivity.fbLogin() && Social.ownHead != null) {
            TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(new TextureRegion(Social.ownHead));
            userHead.setDrawable(textureRegionDrawable);
            userHead.setSize(textureRegionDrawable.getMinWidth(), textureRegionDrawable.getMinHeight());
            userHead.setName("facebook");
            Tools.setOriginCenter(userHead);
            userHead.setRotation(270);
            DeBug.Log(getClass(), "");
        }
        userHead.setPosition(16, 5);

        headGroup.addActor(userHead);
        headGroup.addActor(kuang);

        headGroup.setPosition(x, y);
        mapGroup.addActor(headGroup);

        // Endless bob: 5 pixels right over 0.7 seconds, then back.
        headGroup.addAction(repeat(-1, sequence(moveTo(x + 5, y, 0.7f), moveTo(x, y, 0.7f))));
        mapScrollPane = new ScrollPane(mapGroup);
        mapScrollPane.setSize(SCREEN_WIDTH, SCREEN_HIGHT);
        mapScrollPane.setPosition(0, 0);
        // Overscroll is off so the map stops exactly at its top and bottom edges.
        mapScrollPane.setOverscroll(false, false);

        addActor(mapScrollPane);

        // Full-screen image kept hidden until a dialog opens; it is then brought to the front just
        // under the dialog.
        aImage = new Image(chooseScreen.textureAtlasManager.aTexture);
        aImage.setWidth(SCREEN_WIDTH);
        aImage.setHeight(SCREEN_HIGHT);
        aImage.setPosition(0, 0);
        aImage.setVisible(false);
        addActor(aImage);

        dialog = new Dialog();
        addActor(dialog);
        dialog.setVisible(false);
        // Centres the dialog on (240, 427) and then shifts it 33 pixels right.
        dialog.setPosition(240 - dialog.getWidth() * 0.5f + 33, 427 - dialog.getHeight() * 0.5f);

        ranking = new Ranking();
        addActor(ranking);
        ranking.setVisible(false);
        // Ranking sits directly above the dialog, sharing its x.
        ranking.setPosition(dialog.getX(), dialog.getY() + dialog.getHeight());

        anim = new Anim();
        long time1 = System.currentTimeMillis();
        DeBug.Log(getClass(), "" + (time1 - time0));

        LeButton back = new LeButton(mapUI.findRegion("back"));
        back.setPosition(10, SCREEN_HIGHT - back.getHeight() - 5);
        addActor(back);
        // Back returns to the menu and reports event 1 to the tutorial steps.
        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                myGame.setScreen(myGame.menuScreen);
                lvOne2Two(1);
            }
        });

        if (DataManager.getInstance().getGuide()) {
            guide.init();
        }

        // Scrolling is deferred 0.2 seconds because the pane clamps scroll to limits it computes
        // during layout, and before the first layout that limit is zero.
        addAction(delay(0.2f, run(new Runnable() {
            @Override
            public void run() {
                moveMap();
            }
        })));
    }

    /**
     * Runs tutorial step 0 over the whole screen only when tutorials are on and step 0 has not
     * been recorded as done.
     */
    public void startGame() {
        if (DataManager.getInstance().getGuide() &&
                !DataManager.getInstance().getHaveGuide(0)) {
            guide.setSize(SCREEN_WIDTH, SCREEN_HIGHT);
            guide.setTouchable(Touchable.enabled);
            addActor(guide);
            guide.toFront();
            guide.guide(0);
        }
    }

    /**
     * Scrolls so the marker of the highest reached level is in view; markers on page 0 (y at or
     * above 854 * 7) leave the pane at the top.
     */
    private void moveMap() {
        int maxLv = DataManager
                .getInstance().getMaxLv();
        Team team = findTeam(maxLv);
        float y = team.getY();
        DeBug.Log(getClass(), "" + y + "" + 854 * 7f);
        if (y < 854 * 7) {
            DeBug.Log(getClass(), "" + mapScrollPane.getScaleY() + "" + (854 * 6 - y));
            // Scroll is measured downward from the content top; a marker at y = 3000 gives 5978 -
            // 3000 + 200 = 3178.
            mapScrollPane.setScrollY(854 * 7 - y + 200);

        }
    }

    /**
     * Polls each frame so a profile picture that arrives after construction still replaces the
     * default head, once.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (MainActivity.fbLogin() && Social.ownHead != null && userHead.getName().equals("default")) {
            TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(new TextureRegion(Social.ownHead));
            userHead.setDrawable(textureRegionDrawable);
            userHead.setSize(textureRegionDrawable.getMinWidth(), textureRegionDrawable.getMinHeight());
            userHead.setName("facebook");
            Tools.setOriginCenter(userHead);
            userHead.setRotation(270);
            DeBug.Log(getClass(), "");
        }
    }

    /**
     * Re-reads each marker's star count from DataManager after it changes elsewhere.
     */
    public void changeGoldNum() {
        for (Team team : teams) {
            team.changeStar();
        }
    }

    /**
     * Advances progress after a level: unlockMap clears the next page's clouds and moves the head
     * itself when it finishes; otherwise the head steps straight to the next id.
     */
    public void lvUp() {
        DeBug.Log(getClass(), "" + (currentTeamID + 1));
        if (!unlockMap()) {

            currentTeamID++;
            // Id 80 is the last marker, so the counter stops there without moving the head.
            if (currentTeamID > 80) {
                currentTeamID = 80;
                return;
            }
            DeBug.Log(getClass(), "" + currentTeamID);
            moveHead(currentTeamID);

        }

    }


    /**
     * Adds one marker per layout point, with ids continuing from teamNum; point y is lifted by the
     * page's offset, (7 - page) * 854.
     */
    private void creatMapTeam(Group map, int page, float[][] pointPosition) {
        for (int j = 0; j < pointPosition.length; j++) {
            int ID = teamNum + j + 1;
            // Stops at id 80; teamNum is then left unchanged, which only matters if more pages
            // follow.
            if (ID > 80) {
                return;
            }
            DeBug.Log(getClass(), "team       ID:" + ID);
            Team team = new Team(ID, page);
            team.setPosition(pointPosition[j][0], pointPosition[j][1] + (mapLength - 1 - page) * 854);
            map.addActor(team);
            teams.add(team);
        }
        teamNum += pointPosition.length;
    }

    /**
     * Scatters 20 clouds named page + 1 and offset one page lower than the given page, so
     * creatCloud(map, 2) covers the page whose markers have page 3.
     */
    private void creatCloud(Group map, int page) {
        for (int j = 0; j < 20; j++) {
            Image yunImage = new Image(yunRegion);
            // the name holds the page the cloud covers
            yunImage.setName("" + (page + 1));
            // Each cloud is its texture scaled by a random whole factor from 3 to 5.
            int random = MathUtils.random(3, 5);
            yunImage.setWidth(yunRegion.getRegionWidth() * random);
            yunImage.setHeight(yunRegion.getRegionHeight() * random);
            // x lets a cloud hang up to half its width past either side edge.
            float x = MathUtils.random(0 - (int) yunImage.getWidth() * 0.5f, (int) (SCREEN_WIDTH - yunImage.getWidth() * 0.5f));
            float y = MathUtils.random(0 - yunImage.getHeight() * 0.8f, SCREEN_HIGHT - yunImage.getHeight() * 0.7f)
                    + (mapLength - 2 - page) * 854;
            yunImage.setPosition(x, y);
            map.addActor(yunImage);
            yunImage.toFront();
            yunImage.setTouchable(Touchable.disabled);
            yunArrayList.add(yunImage);
        }
    }

    /**
     * Returns true when the step is handled here: either no next marker exists (id past 80), or
     * clouds on the next marker's page were found and sent off, in which case the head moves after
     * they leave.
     */
    public boolean unlockMap() {

        boolean isUnlock = false;
        // Reset so exactly one of this call's cloud callbacks will move the head.
        moveHead = false;
        int maxLv = DataManager
                .getInstance().getMaxLv();
        Team team = findTeam(maxLv + 1);
        if (team == null) {
            return true;
        }
        ArrayList<Image> removeImages = new ArrayList<Image>();
        int page = team.getPage();
        for (int i = 0; i < yunArrayList.size(); i++) {
            final Image yunImage = yunArrayList.get(i);
            int tag = Integer.valueOf(yunImage.getName());
            if (page == tag && !removeImages.contains(yunImage)) {
                // Scrolls so the page's top sits 200 pixels below the view top; page 3 gives 3 *
                // 854 - 200 = 2362.
                mapScrollPane.setScrollY(page * 854 - 200);
                // Clouds left of centre fly to x = -300, the rest to x = 500, over half a second.
                float endX = yunImage.getX() < 480 / 2 ? -300 : 480 + 20;
                yunImage.addAction(sequence(moveTo(endX, yunImage.getY(), 0.5f), run(new Runnable() {
                    @Override
                    public void run() {
                        yunImage.remove();
                        // All clouds of the page finish together; the first one to finish
                        // increments currentTeamID and moves the head, the rest only remove
                        // themselves.
                        if (!moveHead) {
                            moveHead = true;
                            currentTeamID++;
                            DeBug.Log(getClass(), "" + currentTeamID);
                            moveHead(currentTeamID);
                        }
                    }
                })));
                removeImages.add(yunImage);
                isUnlock = true;
            }
        }


        for (Image image : removeImages) {
            yunArrayList.remove(image);
        }
        removeImages.clear();


        return isUnlock;
    }

    /**
     * Returns null when no marker has the id, e.g. for 0 or anything above 80.
     */
    private Team findTeam(int ID) {
        Team team = null;
        for (Team t : teams) {
            if (t.getId() == ID) {
                team = t;
                break;
            }
        }
        return team;
    }

    /**
     * Picks the scroll to use while the head moves to a point at height y. For y not a multiple of
     * 854, result equals scrollY + 854 minus the point's distance from the content top (8 * 854 -
     * y); if that is under 100 the view is pushed 250 pixels further down.
     */
    private int getScollY(int y, int scrollY) {
        // Example: y = 3000, scrollY = 3000 gives i = 4.487, yu = 438, result = 438 + 3000 - 4 *
        // 854 = 22, so 3250 is returned; with scrollY = 3178 result is 200 and 3178 is kept.
        float i = 8 - (float) y / 854;
        int yu = y % 854;
        int result = yu + scrollY - (int) i * 854;
        DeBug.Log(getClass(), "" + y + "" + result + "" + scrollY + "" + (scrollY % 854));
        return result < 100 ? scrollY + 250 : scrollY;
    }

    /**
     * Marks the previous level as passed, scrolls and slides the head to marker ID in 0.3 seconds,
     * then unlocks that marker and plays the burst, which in turn opens its dialog.
     */
    private void moveHead(final int ID) {
        final Team lastTeam = findTeam(ID - 1);
        final Team team = findTeam(ID);
        if (team == null) {
            return;
        }
        final float x = team.getX() + spaceX;
        final float y = team.getY() + spaceY;
        final int scolly = getScollY((int) y, (int) mapScrollPane.getScrollY());
        lastTeam.passAndRefreshStar(true);
        headGroup.setName("" + team.id);
        // Scroll jump and head slide start together; the unlock step runs only after the 0.3
        // second slide.
        headGroup.addAction(sequence(parallel(run(new Runnable() {
            @Override
            public void run() {
                DeBug.Log(getClass(), "" + scolly);
                mapScrollPane.setScrollY(scolly);
            }
        }), moveTo(x, y, 0.3f)), run(new Runnable() {
            @Override
            public void run() {
                team.unLock(true);
                headGroup.setPosition(x, y);
                // Clearing removes the running slide sequence and any old bob before the new bob
                // is set at the new spot.
                headGroup.clearActions();
                headGroup.addAction(repeat(-1, sequence(moveTo(x + 5, y, 0.7f), moveTo(x, y, 0.7f))));
                mapGroup.addActor(anim);
                // The burst is inserted just beneath the head so the head is drawn over it.
                anim.setZIndex(headGroup.getZIndex() - 1);
                anim.setPosition(x - 5, y + 22);
                anim.play();
            }
        })));
    }


    /**
     * Moves the tutorial between steps 1 and 2: event 1 (back button or marker tap) turns step 1
     * into step 2, event 2 (dialog close) turns step 2 into step 1; other combinations do nothing.
     */
    public void lvOne2Two(int who) {
        if (guide != null)
            switch (who) {
                case 1:
                    if (guide.steps == 1) {
                        guide.guide(2);
                    }
                    break;
                case 2:
                    if (guide.steps == 2) {
                        guide.guide(1);
                    }
                    break;
            }

    }

    /**
     * Marker points per page layout in page-local coordinates, plus the three star slot offsets
     * relative to a marker.
     */
    interface Position {
        float[][] position0 = {{237.16666f, 737.95447f}, {270.49997f, 543.86365f}, {209.83331f, 444.7386f}, {122.499985f, 459.29544f}
                , {125.16666f, 333.13635f}, {197.16666f, 206.97723f}, {293.16663f, 282.53406f}, {373.8333f, 243.71588f}, {320.5f, 138.35225f}
                , {200.49998f, 85.67044f}, {90.49999f, 16.352234f}};

        float[][] position1 = {{81.83332f, 707.45447f}, {185.16666f, 706.0681f}, {345.16663f, 605.55676f}, {330.49997f, 470.38635f},
                {215.16666f, 450.28406f}, {77.16666f, 516.13635f}, {19.166672f, 358.09088f}, {99.83331f, 207.67044f}, {239.83331f, 155.68178f},
                {341.16663f, 153.60225f}, {334.49997f, -16.227295f}};

        float[][] position2 = {{317.8333f, 706.0681f}, {323.16663f, 545.9431f}, {209.83331f, 524.45447f}, {90.49999f, 467.6136f},
                {10.5f, 485.63635f}, {7.8333282f, 344.9204f}, {113.83331f, 337.98862f}, {233.83331f, 319.96588f}, {290.5f, 145.28406f},
                {220.49997f, 141.81815f}, {130.5f, 47.54544f}};

        float[][] position3 = {{68.499985f, 698.4431f}, {169.16666f, 527.22723f}, {333.8333f, 581.98865f}, {325.8333f, 432.95453f},
                {246.49997f, 301.24997f}, {127.83331f, 272.8295f}, {240.49997f, 164.69316f}, {299.16666f, 91.21591f}};

        /**
         * Three star slots; a marker's star count is used as an index bound into this array, so it
         * must be at most three.
         */
        float[][] star = {{5.3333282f, 54.761353f}, {0, 33.272736f}, {7.9999847f, 11.784088f}};
    }


    /**
     * One level marker: holds its id and page, mirrors its persisted state from DataManager, draws
     * its star slots and opens the dialog when tapped.
     */
    class Team extends Group {
        int id;
        int page;
        private int starNum;
        private boolean unLock;
        private boolean into;
        private boolean pass;
        private boolean beClick;
        private Image image;

        /**
         * The 63 by 99 size is the tap area; the dot image and the rotated level number are
         * stacked in an inner group centred for the tap scaling.
         */
        public Team(int ID, int page) {
            this.setSize(63, 99);
            id = ID;
            this.page = page;
            starNum = DataManager.getInstance().getStarNum(ID);
            Tools.setOriginCenter(this);

            GuanNum guanNum = new GuanNum(chooseScreen.textureAtlasManager, ID);
            Group group1 = new Group();
            group1.addActor(guanNum);
            group1.setSize(guanNum.getWidth(), guanNum.getHeight());
            group1.setRotation(270);
            group1.setPosition(31, 45);
            // A marker starts unlocked when its id is at or below the stored maximum level.
            unLock = isUnLock(ID);
            image = new Image(unLock ? pointk : pointg);
            image.setPosition(20.5f, 19.5f);

            final Group group = new Group();
            group.addActor(image);
            group.addActor(group1);
            group.setSize(image.getWidth(), image.getHeight());
            Tools.setOriginCenter(group);
            addActor(group);
            // Taps on locked markers, or while another dialog is opening, are ignored; otherwise
            // the dot pops to 1.2 scale and back, then the dialog opens.
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    DeBug.Log(getClass(), id + "" + page + "" + getX() + "" + getY());
                    DeBug.Log(getClass(), "" + headGroup.getName());
                    if (!unLock) {
                        return;
                    }
                    if (isShowingDialog) {
                        return;
                    }
                    isShowingDialog = true;
                    SoundManager.playSound(YXbtn);
                    // With a login, data for this level is requested from Social; without one
                    // nothing further is fetched.
                    if (MainActivity.fbLogin()) {
                        DeBug.Log(getClass(), "");
                        Social.facebookGetData(id);
                    } else {
                        DeBug.Log(getClass(), "");
                    }
                    group.addAction(sequence(scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow5Out),
                            scaleTo(1, 1, 0.05f), run(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.showDialog(Team.this);
                                }
                            })));
                    lvOne2Two(1);
                }
            });
        }

        private boolean isUnLock(int ID) {
            return ID <= DataManager
                    .getInstance().getMaxLv();
        }


        /**
         * Only true is acted on: it stores the id through lvPlus and swaps in the unlocked dot;
         * passing false just clears the flag.
         */
        public void unLock(boolean unLock) {
            this.unLock = unLock;
            if (this.unLock) {
                DeBug.Log(getClass(), "" + id);
                DataManager
                        .getInstance().lvPlus(id);
                image.setDrawable(new TextureRegionDrawable(pointk));
            }
        }

        /**
         * The setters in this group write to DataManager only when true, and each matching getter
         * re-reads the stored value and caches it in the field.
         */
        public void beInto(boolean into) {
            this.into = into;
            if (into)
                DataManager
                        .getInstance().teamInto(id);
        }

        public boolean beInto() {
            into = DataManager
                    .getInstance().getTeamInto(id);
            return into;
        }

        public void beClick(boolean click) {
            this.beClick = click;
            if (beClick)
                DataManager
                        .getInstance().teamBeClick(id);
        }

        public boolean beClick() {
            beClick = DataManager
                    .getInstance().getTeambeClick(id);
            DeBug.Log(getClass(), beClick + "");
            return beClick;
        }

        /**
         * Records the level as passed; false only changes the local flag.
         */
        public void passAndRefreshStar(boolean pass) {
            this.pass = pass;
            if (pass)
                DataManager
                        .getInstance().teamPass(id);
        }

        public void changeStar() {
            starNum = DataManager
                    .getInstance().getStarNum(id);
        }

        public boolean unLock() {
            return unLock;
        }

        public boolean pass() {
            pass = DataManager
                    .getInstance().getTeamPass(id);
            return pass;
        }

        /**
         * Star slots are drawn in the parent's coordinates before super.draw, so they appear
         * beneath the marker's own children; filled stars sit 2 by 2.2 pixels inside the empty
         * ones.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (unLock) {
                for (int i = 0; i < Position.star.length; i++) {
                    batch.draw(stard, getX() + Position.star[i][0], getY() + Position.star[i][1]);
                }
                for (int i = 0; i < starNum; i++) {
                    batch.draw(ChooseGroup.this.star, getX() + Position.star[i][0] + 2, getY() + Position.star[i][1] + 2.2f);
                }
            }
            super.draw(batch, parentAlpha);
        }

        public int getId() {
            return id;
        }

        public int getPage() {
            return page;
        }
    }

    /**
     * Popup for one level: number, stars, best time and gold or a no-record note, an optional
     * unlock reveal, and close and start buttons.
     */
    public class Dialog extends Group {
        Image bj;
        Image highRecord;
        Image noRecord;
        Image unLock;
        Image unLockMaterialImage;
        Team currentTeam;
        String unLockString;
        Group timeLable;
        Group goldLable;
        Group lvGroup;
        LeButton btnClose, btnStart;
        ArrayList<Image> starList = new ArrayList<Image>();

        public Dialog() {
            bj = new Image(mapDialog.findRegion("choosebj"));
            addActor(bj);
            setSize(bj.getWidth(), bj.getHeight());
            Tools.setOriginCenter(this);

            highRecord = new Image(mapDialog.findRegion("highRecord"));
            highRecord.setPosition(318 / 2, 176 / 2);
            noRecord = new Image(mapDialog.findRegion("now"));
            noRecord.setPosition(380 / 2, 220 / 2);
            unLock = new Image(mapDialog.findRegion("unlock"));
            unLock.setPosition(312 / 2, 166 / 2);
            unLockMaterialImage = new Image();
            Label.LabelStyle wordStyle = new Label.LabelStyle(chooseScreen.textureAtlasManager.highscoreFont, Color.WHITE);
            timeLable = Tools.creatTextLable(210, 145, "", 0.7f, Align.center, wordStyle);
            goldLable = Tools.creatTextLable(167, 145, "", 0.7f, Align.center, wordStyle);

            lvGroup = Tools.creatTextLable(359, 152, "", 1, Align.center, new Label.LabelStyle(chooseScreen.textureAtlasManager.lvFont, Color.WHITE));
            lvGroup.setRotation(262);
            btnClose = new LeButton(mapDialog.findRegion("btnClose"));
            btnStart = new LeButton(mapDialog.findRegion("start"));

            // Close hides the popup and reports event 2 to the tutorial; start records the level
            // as entered and switches to the game screen.
            btnClose.setPosition(bj.getWidth() - btnClose.getWidth() * 1.35f, -btnClose.getHeight() * 0.3f);
            btnClose.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeDialog();
                    lvOne2Two(2);
                }
            });
            btnStart.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    removeDialog();
                    currentTeam.beInto(true);
                    myGame.setScreen(myGame.gameScreen);
                }
            });
            addActor(btnClose);
            addActor(btnStart);
            addActor(lvGroup);

            // Three large stars with their own positions and tilts; showDialog shows the first
            // starNum of them.
            int[] x = {260, 260, 239};
            int[] y = {285, 170, 61};
            int[] R = {15, 0, 345};
            for (int i = 0; i < 3; i++) {
                Image image = new Image(mapDialog.findRegion("bstar"));
                image.setPosition(x[i], y[i]);
                image.setRotation(R[i]);
                addActor(image);
                starList.add(image);
            }
        }

        /**
         * Opens the popup scaled from zero and also records the level as DataManager's current
         * level, which the start button's game screen is then entered with.
         */
        public void showDialog(Team team) {
            // The outer showDialog flag set here keeps Ranking from hiding itself.
            showDialog = true;
            currentTeam = team;
            int id = team.id;
            int starNum = team.starNum;
            DeBug.Log(getClass(), "" + id + "" + starNum);
            Tools.findLabelchangeText(lvGroup, id + "", Align.center);
            setVisible(true);
            // The unlock image, material and start button start invisible or at zero scale;
            // showActions reveals them after the popup has grown.
            setScale(0.0f);
            DataManager.getInstance().currentLV(id);
            aImage.toFront();
            toFront();
            aImage.setVisible(true);
            unLock.setColor(1, 1, 1, 0);
            unLockMaterialImage.setColor(1, 1, 1, 0);
            btnStart.setScale(0);
            final TextureRegion unlockMaterial = findUnlockRegion(team);
            DeBug.Log(getClass(), "" + unlockMaterial + "" + team.pass() + "" + id);
            // A reveal is shown only for a level with an unlock material that has not been passed
            // and is not level 1; findUnlockRegion already returns null for those cases.
            final boolean isUnLock = unlockMaterial != null && !team.pass() && id != 1;
            if (isUnLock) {
                if (unlockMaterial != null) {
                    unLockMaterialImage.setDrawable(new TextureRegionDrawable(unlockMaterial));
                    unLockMaterialImage.setSize(unlockMaterial.getRegionWidth(), unlockMaterial.getRegionHeight());
                }
                unLock.setPosition(80, 150);
                unLockMaterialImage.setPosition(110 - unLockMaterialImage.getWidth() * 0.5f, 115 - unLockMaterialImage.getHeight() * 0.5f);
                // With a reveal the start button moves to x = 25 to make room; without one it sits
                // at x = 60.
                btnStart.setPosition(25, getHeight() * 0.5f - btnStart.getHeight() * 0.5f);
                addActor(unLock);
                addActor(unLockMaterialImage);
                // unLockString was set by findUnlockRegion in this same call, since a non-null
                // region implies a matching row; two specific materials raise DataManager's hand
                // and hand1 flags.
                if (unLockString.equals("onionSlices")) {
                    DataManager.getInstance().hand = true;
                } else if (unLockString.equals("orange")) {
                    DataManager.getInstance().hand1 = true;
                }
            } else {
                unLock.remove();
                unLockMaterialImage.remove();
                btnStart.setPosition(60, getHeight() * 0.5f - btnStart.getHeight() * 0.5f);
            }
            int time = (int) DataManager.getInstance().getTime(id);
            int gold = DataManager.getInstance().getCurrentLvGold(id);
            // A stored time of zero means the level has no record yet.
            boolean hasRecord = time != 0;
            if (hasRecord) {
                addActor(highRecord);
                addActor(timeLable);
                addActor(goldLable);
                Tools.findLabelchangeText(timeLable, Tools.getTimeFormat(time), Align.center);
                Tools.findLabelchangeText(goldLable, "" + gold, Align.center);
                noRecord.remove();
            } else {
                addActor(noRecord);
                highRecord.remove();
                timeLable.remove();
                goldLable.remove();
            }
            for (int i = 0; i < starList.size(); i++) {
                Image image = starList.get(i);
                image.setVisible(i < starNum);
            }
            final boolean showUnlockActions = isUnLock;
            // Popup grows to full size over 0.3 seconds with swing-out, then the staged reveal
            // runs.
            Action actions = sequence(scaleTo(1, 1, 0.3f, Interpolation.swingOut), run(new Runnable() {
                @Override
                public void run() {
                    showActions(showUnlockActions);
                }
            }));
            addAction(actions);
        }

        /**
         * Hides the popup, its backdrop and the ranking; isShowingDialog is left as showActions
         * set it.
         */
        public void removeDialog() {
            showDialog = false;
            setVisible(false);
            aImage.setVisible(false);
            ranking.removeDialog();
        }

        /**
         * Start button grows from zero, after the unlock image and material fade in when there is
         * a reveal; only when it finishes is isShowingDialog cleared so another marker can be
         * tapped.
         */
        private void showActions(boolean isUnLock) {
            Action action = sequence(scaleTo(1, 1, 0.3f, Interpolation.swingOut), run(new Runnable() {
                @Override
                public void run() {
                    isShowingDialog = false;
                }
            }));
            if (isUnLock) {
                unLock.addAction(alpha(1, 0.3f));
                unLockMaterialImage.addAction(sequence(alpha(1, 0.3f), run(
                        new Runnable() {
                            @Override
                            public void run() {
                                btnStart.addAction(action);
                            }
                        }
                )));
            } else {
                btnStart.addAction(action);
            }
        }

        /**
         * Looks up which material this level unlocks (rows of name then level id in
         * Constant.unLockMaterials, first match wins). On the first look at the level it bumps
         * that material's category counter, capped at the category's size, and passes all four
         * counters to unLockM, then records the look so this happens once. Returns the material's
         * "_show" region only if a row matched and the level has not yet been entered.
         */
        private TextureRegion findUnlockRegion(Team team) {
            int id = team.id;
            // Level 1 and passed levels have no reveal and skip the counters too.
            if (id == 1 || team.pass()) {
                return null;
            }
            String[][] info = Constant.unLockMaterials;
            String fileName = "";
            boolean b = false;
            for (int i = 0; i < info.length; i++) {
                if (id == Integer.valueOf(info[i][1])) {
                    fileName = info[i][0];
                    DeBug.Log(getClass(), "" + id + "" + fileName);
                    unLockString = fileName;
                    b = true;
                    break;
                }
            }
            // With no matching row the name stays empty, so each category check only matches an
            // entry whose name is empty.
            if (!team.beClick()) {
                if (isHumberger(fileName) && myGame.hamburgerUnLock < myGame.hamburgInfos.size()) {
                    myGame.unLockM(++myGame.hamburgerUnLock, myGame.DrinksUnLock, myGame.DessertUnLock, myGame.otherUnLock);
                }
                if (isDrinks(fileName) && myGame.DrinksUnLock < myGame.drinksInfos.size()) {
                    myGame.unLockM(myGame.hamburgerUnLock, ++myGame.DrinksUnLock, myGame.DessertUnLock, myGame.otherUnLock);
                }
                if (isDessets(fileName) && myGame.DessertUnLock < myGame.dessertInfos.size()) {
                    myGame.unLockM(myGame.hamburgerUnLock, myGame.DrinksUnLock, ++myGame.DessertUnLock, myGame.otherUnLock);
                }
                if (isOthers(fileName) && myGame.otherUnLock < myGame.snacksInfos.size()) {
                    myGame.unLockM(myGame.hamburgerUnLock, myGame.DrinksUnLock, myGame.DessertUnLock, ++myGame.otherUnLock);
                }
                team.beClick(true);
            }
            TextureRegion textureRegion = null;
            if (!team.beInto() && b) {
                textureRegion = chooseScreen.textureAtlasManager.showTextureAtlas.findRegion(fileName + "_show");
                DeBug.Log(getClass(), "" + fileName + "_show");
            }
            return textureRegion;
        }

        /**
         * These four checks scan one MyGame category list each for an entry with exactly this
         * name.
         */
        private boolean isHumberger(String name) {
            boolean b = false;
            for (MaterialsInfo info : MyGame.getInstance().hamburgInfos) {
                if (info.getName().equals(name)) {
                    b = true;
                    break;
                }
            }
            return b;
        }

        private boolean isDrinks(String name) {
            boolean b = false;
            for (MaterialsInfo info : MyGame.getInstance().drinksInfos) {
                if (info.getName().equals(name)) {
                    b = true;
                    break;
                }
            }
            return b;
        }

        private boolean isDessets(String name) {
            boolean b = false;
            for (MaterialsInfo info : MyGame.getInstance().dessertInfos) {
                if (info.getName().equals(name)) {
                    b = true;
                    break;
                }
            }
            return b;
        }

        private boolean isOthers(String name) {
            boolean b = false;
            for (MaterialsInfo info : MyGame.getInstance().snacksInfos) {
                if (info.getName().equals(name)) {
                    b = true;
                    break;
                }
            }
            return b;
        }
    }

    /**
     * One-shot burst drawn at the head's new marker; when it ends it opens that level's dialog and
     * removes itself.
     */
    class Anim extends Group {
        Animation<TextureRegion> animation;
        float stateTime;
        boolean play = false;

        public Anim() {
            animation = initAnim(4, "effects");

        }

        /**
         * Restarts from the first frame; only draw advances it.
         */
        public void play() {
            play = true;
            stateTime = 0;
            DeBug.Log(getClass(), "");
        }

        /**
         * Time advances in draw using the frame delta, so the burst runs only while it is on stage
         * and being drawn.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {
            DeBug.Log(getClass(), "");
            if (!play) {
                return;
            }
            DeBug.Log(getClass(), "");
            stateTime += Gdx.graphics.getDeltaTime();
            TextureRegion currentFrame = animation.getKeyFrame(stateTime, false);
            setWidth(currentFrame.getRegionWidth());
            setHeight(currentFrame.getRegionHeight());
            // Four frames of 0.1 seconds finish at 0.4 seconds; the dialog for currentTeamID opens
            // then and the last frame is still drawn this once.
            if (animation.isAnimationFinished(stateTime)) {
                DeBug.Log(getClass(), "");
                Team team = findTeam(currentTeamID);
                dialog.showDialog(team);
                play = false;
                remove();
            }
            // Frame is centred on the actor position rather than drawn from its corner.
            batch.draw(currentFrame, getX() - getWidth() * 0.5f, getY() - getHeight() * 0.5f);
        }

        /**
         * Frames come from regions named name0 to name(length - 1), each shown 0.1 seconds.
         */
        private Animation<TextureRegion> initAnim(int length, String name) {
            TextureRegion[] keyFrames = new TextureRegion[length];
            for (int i = 0; i < length; i++) {
                keyFrames[i] = new TextureRegion(mapUI.findRegion(name + i));
            }
            return new Animation<TextureRegion>(0.1f, new Array<TextureRegion>(keyFrames));
        }
    }


    /**
     * Top-three panel with one crown, frame, head, name and gold label per place; state goes
     * between not shown, showing and shown.
     */
    class Ranking extends Group {
        private final static int isNotShow = 0;
        private final static int isShowIng = 1;
        private final static int isShow = 2;
        ArrayList<Image> crownList = new ArrayList<Image>();
        ArrayList<Image> kuangList = new ArrayList<Image>();
        ArrayList<Image> headList = new ArrayList<Image>();
        ArrayList<Image> nameList = new ArrayList<Image>();
        ArrayList<Group> goldList = new ArrayList<Group>();
        ArrayList<Group> teamList = new ArrayList<Group>();
        int show = isNotShow;
        /**
         * Reads the atlas from the outer chooseScreen while fields initialise, before the
         * constructor body runs.
         */
        GameTexture rankingAtlas = chooseScreen.textureAtlasManager.lvRankingAtlas;
        TextureRegion headTextureRegion;

        /**
         * Only the background is added here; the per-place actors are built and kept in the lists.
         */
        public Ranking() {

            Image image = new Image(rankingAtlas.findRegion("rankbj"));
            addActor(image);
            setSize(image.getWidth(), image.getHeight());
            TextureAtlas.AtlasRegion kuangRegion = rankingAtlas.findRegion("headK");
            headTextureRegion = mapUI.findRegion("headportrait");
            TextureAtlas.AtlasRegion goldK = rankingAtlas.findRegion("goldK");
            Label.LabelStyle goldStyle = new Label.LabelStyle(chooseScreen.textureAtlasManager.goldFont, Color.WHITE);
            for (int i = 0; i < 3; i++) {
                int place = i + 1;
                Image crownImage = new Image(rankingAtlas.findRegion(place + ""));
                Image kuangImage = new Image(kuangRegion);
                Image headImage = new Image(headTextureRegion);
                Image nameImage = new Image();
                Group goldLabel = Tools.creatTextLable(goldK, 1, 1, 0, 0, "", 0, 58.5f, 0.7f, Align.center, goldStyle);
                Tools.findLabelchangeText(goldLabel, 1, 1, 0, 0, String.valueOf(999), 0, 58.5f, Align.center);

                headImage.setName("default");
                // Places are laid out right to left, 118 pixels apart, starting 20 pixels from the
                // right edge, each label set just left of its frame.
                headImage.setPosition(getWidth() - headImage.getWidth() - 20 - i * 118, getHeight() * 0.5f - headImage.getHeight() * 0.5f);
                kuangImage.setPosition(headImage.getX() + headImage.getWidth() * 0.5f - kuangImage.getWidth() * 0.5f, headImage.getY() + headImage.getHeight() * 0.5f - kuangImage.getHeight() * 0.5f);
                crownImage.setPosition(kuangImage.getX() + kuangImage.getWidth() * 0.5f, kuangImage.getY() + kuangImage.getHeight() * 0.5f);
                nameImage.setPosition(kuangImage.getX() - nameImage.getWidth() * 0.5f - 5, getHeight() * 0.5f - nameImage.getHeight() * 0.5f);
                goldLabel.setPosition(kuangImage.getX() - 30 - goldLabel.getWidth() * 0.5f, getHeight() * 0.5f - goldLabel.getHeight() * 0.5f);

                crownList.add(crownImage);
                kuangList.add(kuangImage);
                headList.add(headImage);
                nameList.add(nameImage);
                goldList.add(goldLabel);
            }
            Tools.setOriginCenter(this);
            show = isNotShow;
        }


        /**
         * While not shown, a raised MainActivity.showRanking request is consumed and showDialog is
         * called; in other states the request is discarded. The panel is hidden whenever the level
         * dialog is closed and the state is not shown.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            if (show == isNotShow) {
                if (MainActivity.getInstance().showRanking) {
                    MainActivity.getInstance().showRanking = false;
                    DeBug.Log(getClass(), "\u93c4\u5267\u305a\u7ed0\u6940\u5f5b00000000000000000000000000");
                    showDialog();
                }
            } else {
                MainActivity.getInstance().showRanking = false;
            }
            if (!showDialog) {
                if (show != isShow) {
                    removeDialog();
                }
            }
        }

        public void showDialog() {
        }

        /**
         * Puts the default portrait back on all three heads and marks each one with the name
         * "default".
         */
        private void initDialog() {
            for (int i = 0; i < 3; i++) {
                Image crownImage = crownList.get(i);
                Image kuangImage = kuangList.get(i);
                Image headImage = headList.get(i);
                Image nameImage = nameList.get(i);
                Group goldLable = goldList.get(i);

                headImage.setDrawable(new TextureRegionDrawable(headTextureRegion));
                headImage.setName("default");

            }
        }

        /**
         * Resets the state, drops any pending request and hides the panel.
         */
        public void removeDialog() {
            show = isNotShow;
            MainActivity.getInstance().showRanking = false;
            setVisible(false);
        }

    }
}
