/*
 * Loads the game's textures, atlases and bitmap fonts into public fields in groups, with one
 * loader method per screen stage, and releases them all together. Each loader checks a field for
 * null before loading it, so a repeated call, or two loaders that share an asset such as aTexture,
 * wTexture or pauseAtlas, loads that asset once. dispose() releases every field through
 * null-skipping overloads and sets it back to null, which lets the loaders fill it afresh on their
 * next call. The screens read the fields directly through game.textureAtlasManager, so a field is
 * only usable after the loader that fills it has run.
 */
package com.lorravio.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;

import mg.gdx.scene.util.FileManage;

/**
 * Every field starts null and is filled only by the loader methods below.
 */
public class TextureAtlasManager implements Constant {
    public GameTexture menuGameTexture;
    public GameTexture uiTextureAtlas;
    public GameTexture oTextureAtlas;
    public GameTexture goTextureAtlas,mapDialog,lvRankingAtlas;
    public GameTexture pauseAtlas;//暂停
    public GameTexture guideAtlas;
    public GameTexture showTextureAtlas;//展示
    public GameTexture closingTime0;//结算
    public GameTexture closingTime1;//结算
    public GameTexture mapUI;
    public Texture menuBjTexture;
    public Texture backGroundTexture;
    public Texture yunTexture;
    public Texture aTexture;
    public Texture evTexture;
    public Texture goodTexture;
    public Texture badTexture;
    public Texture onTexture;
    public Texture score;
    public Texture adClosetime;
    public Texture wTexture;
    public Texture table;
    /**
     * Filled by Game0; the slot index is one less than the file number.
     */
    public Texture progress[];
    /**
     * Filled by Game0 with three images; slot i holds game/dialog<i>.png.
     */
    public Texture dialog[];
    /**
     * Filled by Choose1 with four map images; slot i holds choose/map<i>.jpg.
     */
    public Texture mapTexture[];
    public Texture bj;
    public Texture bar;
    public Texture guanNum;
    public BitmapFont bitmapFont;//菜单字体
    public BitmapFont textFont;//字体
    public BitmapFont closingtimeFont;//字体
    public BitmapFont closeTimeFnt;//字体
    public BitmapFont goldFont;//字体
    public BitmapFont highscoreFont;//字体
    public BitmapFont chooseGoldFont;
    public BitmapFont lvFont;//关卡
    public Texture goldRect;
    public Texture peopleRect;
    public Texture timeRect;

    /**
     * Assets for the menu. pauseAtlas is shared with Game1, and aTexture and wTexture with Game0;
     * whichever loader runs first loads them and the null checks stop the other from loading them
     * again.
     */
    public void Menu(){
        if (pauseAtlas == null) {
            pauseAtlas = new GameTexture("game/pause.txt");
        }
        if (menuGameTexture == null) {
            menuGameTexture = new GameTexture("menu/menu.txt");
        }
        if (menuBjTexture == null) {
            menuBjTexture = Tools.initTexture("menu/menubj.jpg");
        }
        if (bitmapFont == null) {
            // The font gets its page as a region over a separately loaded texture, and
            // dispose(BitmapFont) releases that texture along with the font.
            bitmapFont = new BitmapFont(Gdx.files.internal("menu/tiao.fnt"), new TextureRegion(Tools.initTexture("menu/tiao.png")), false);
        }
        if (onTexture == null) {
            onTexture = Tools.initTexture("game/on.png");
        }
        if (aTexture == null) {
            aTexture = Tools.initTexture("game/a.png");
        }
        if (wTexture == null) {
            wTexture = Tools.initTexture("game/w.png");
        }
    }
    /**
     * Assets for the play screen's layout, dialogs and progress bars.
     */
    public void Game0(){
        if (aTexture == null) {
            aTexture = Tools.initTexture("game/a.png");//游戏初始化
        }
        if (uiTextureAtlas == null) {
            uiTextureAtlas = new GameTexture("game/ui.txt");
        }
        if (goTextureAtlas == null) {
            goTextureAtlas = new GameTexture("game/go.txt");
        }
        if (wTexture == null) {
            wTexture = Tools.initTexture("game/w.png");
        }

        if (backGroundTexture == null) {
            backGroundTexture = Tools.initTexture("game/background0.jpg");
        }
        if (bar == null) {
            bar = Tools.initTexture("game/bar.png");
        }
        // The array is checked as a whole: once it exists, its slots are not checked again, so
        // they are filled only here. Example: i = 0, 1, 2 loads game/dialog0.png, game/dialog1.png
        // and game/dialog2.png.
        if (dialog == null) {
            dialog=new Texture[3];
            for (int i = 0; i <dialog.length ; i++) {
                dialog[i] = Tools.initTexture("game/dialog"+i+".png");
            }
        }
        // File names are offset by one: slot 0 loads game/progress1.png and slot 1 loads
        // game/progress2.png.
        if (progress == null) {
            progress=new Texture[2];
            for (int i = 0; i <progress.length ; i++) {
                progress[i] = Tools.initTexture("game/progress"+(i+1)+".png");
            }
        }
    }
    /**
     * Pause and closing-time atlases, two closing-time textures and three fonts. pauseAtlas is
     * shared with Menu.
     */
    public void Game1(){
        if (pauseAtlas == null) {
            pauseAtlas = new GameTexture("game/pause.txt");
        }
        if (closingTime0 == null) {
            closingTime0 = new GameTexture("game/closingTime0.txt");
        }
        if (adClosetime == null) {
            adClosetime = Tools.initTexture("game/adClosetime.png");
        }
        if (score == null) {
            score = Tools.initTexture("game/score.png");
        }
        if (closingTime1 == null) {
            closingTime1 = new GameTexture("game/closingTime1.txt");
        }
        if (textFont == null) {
            textFont = new BitmapFont(Gdx.files.internal("game/font/uiText.fnt"), new TextureRegion(Tools.initTexture("game/font/uiText.png")), false);
        }
        if (closingtimeFont == null) {
            closingtimeFont = new BitmapFont(Gdx.files.internal("game/font/closingTime.fnt"), new TextureRegion(Tools.initTexture("game/font/closingTime.png")), false);
        }
        if (closeTimeFnt == null) {
            closeTimeFnt = new BitmapFont(Gdx.files.internal("game/font/closeTimeFnt.fnt"), new TextureRegion(Tools.initTexture("game/font/closeTimeFnt.png")), false);
        }

    }
    /**
     * Assets for the in-game display and evaluation images.
     */
    public void Game2(){
        if (oTextureAtlas == null) {
            oTextureAtlas = new GameTexture("game/o.txt");
        }
        if (showTextureAtlas == null) {
            showTextureAtlas = new GameTexture("game/show.txt");
        }
        if (evTexture == null) {
            evTexture = Tools.initTexture("game/evaluation.png");
        }
        if (goodTexture == null) {
            goodTexture = Tools.initTexture("game/happy.png");
        }
        if (badTexture == null) {
            badTexture = Tools.initTexture("game/confused.png");
        }
        if (table == null) {
            table = Tools.initTexture("game/table.png");
        }
        if (bj == null) {
           bj = Tools.initTexture("game/bj.png");
        }
        // These three paths have no folder prefix, unlike the game/ paths above.
        if (goldRect == null) {
           goldRect = Tools.initTexture("goldRect.png");
        }
        if (timeRect == null) {
            timeRect = Tools.initTexture("timeRect.png");
        }
        if (peopleRect == null) {
            peopleRect = Tools.initTexture("peopleRect.png");
        }

    }
    /**
     * Assets for the level-choosing screen's map UI, dialogs and number fonts.
     */
    public void Choose0(){
        if (yunTexture == null) {
            yunTexture=Tools.initTexture("choose/yun.png");
        }
        if (guanNum == null) {
           guanNum = Tools.initTexture("choose/guan.png");
        }
        if (mapDialog == null) {
            mapDialog = new GameTexture("choose/mapDialog.txt");
        }
        if (lvRankingAtlas == null) {
            lvRankingAtlas = new GameTexture("choose/lvRanking.txt");
        }
        if (mapUI == null) {
            mapUI = new GameTexture("choose/mapui.txt");
        }
        // goldFont reads the same menu/tiao files as bitmapFont, but it is a separate font built
        // with its own Tools.initTexture call, and dispose() releases each of them.
        if (goldFont == null) {
            goldFont = new BitmapFont(Gdx.files.internal("menu/tiao.fnt"), new TextureRegion(Tools.initTexture("menu/tiao.png")), false);
        }
        if (highscoreFont == null) {
            highscoreFont = new BitmapFont(Gdx.files.internal("choose/highscore.fnt"), new TextureRegion(Tools.initTexture("choose/highscore.png")), false);
        }
        if (chooseGoldFont == null) {
            chooseGoldFont = new BitmapFont(Gdx.files.internal("choose/chooseGold.fnt"), new TextureRegion(Tools.initTexture("choose/chooseGold.png")), false);
        }
        if (lvFont == null) {
            lvFont = new BitmapFont(Gdx.files.internal("choose/lvNum.fnt"), new TextureRegion(Tools.initTexture("choose/lvNum.png")), false);
        }
    }
    /**
     * Loads the guide atlas and the map images for the level-choosing screen.
     */
    public void Choose1(){
        // guideAtlas is loaded only while DataManager reports the guide flag as true. Otherwise it
        // stays null, or keeps an earlier load.
        if (DataManager.getInstance().getGuide()) {
            if (guideAtlas == null)
                guideAtlas = new GameTexture("guide.txt");
        }
        if (mapTexture == null) {
            // Four map images, choose/map0.jpg through choose/map3.jpg.
            mapTexture=new Texture[4];
            for (int i = 0; i <mapTexture.length ; i++) {
                mapTexture[i] = Tools.initTexture("choose/map"+i+".jpg");
            }
        }
    }

    /**
     * Releases every loaded asset and sets its field back to null, so the loaders load it again.
     */
    public void dispose() {
        DeBug.Log(getClass(),"\u95b2\u5a43\u6581\u9365\u5267\u5896------------------------");
        // Each assignment stores the null that the overload returns, so the field is empty
        // afterwards even if it was already null before.
        guideAtlas = dispose(guideAtlas);
        uiTextureAtlas = dispose(uiTextureAtlas);
        goTextureAtlas = dispose(goTextureAtlas);
        oTextureAtlas = dispose(oTextureAtlas);
        showTextureAtlas = dispose(showTextureAtlas);
        pauseAtlas = dispose(pauseAtlas);
        closingTime0 = dispose(closingTime0);
        closingTime1 = dispose(closingTime1);
        adClosetime = dispose(adClosetime);
        score = dispose(score);
        textFont = dispose(textFont);
        closingtimeFont = dispose(closingtimeFont);
        closeTimeFnt = dispose(closeTimeFnt);
        table = dispose(table);
        bj = dispose(bj);
        dialog = dispose(dialog);
        progress = dispose(progress);
        showTextureAtlas = dispose(showTextureAtlas);
        mapUI = dispose(mapUI);
        mapDialog = dispose(mapDialog);
        guanNum = dispose(guanNum);
        highscoreFont = dispose(highscoreFont);
        chooseGoldFont = dispose(chooseGoldFont);
        menuGameTexture = dispose(menuGameTexture);
        lvRankingAtlas = dispose(lvRankingAtlas);
        menuBjTexture = dispose(menuBjTexture);
        backGroundTexture = dispose(backGroundTexture);
        yunTexture = dispose(yunTexture);
        aTexture = dispose(aTexture);
        evTexture = dispose(evTexture);
        goodTexture = dispose(goodTexture);
        badTexture = dispose(badTexture);
        onTexture = dispose(onTexture);
        wTexture = dispose(wTexture);
        bar = dispose(bar);
        goldRect = dispose(goldRect);
        peopleRect = dispose(peopleRect);
        timeRect = dispose(timeRect);
        // Fonts go through dispose(BitmapFont), which also releases their page textures.
        bitmapFont = dispose(bitmapFont);
        goldFont = dispose(goldFont);
        lvFont = dispose(lvFont);
        // The array field is cleared as a whole after each of its textures is released.
        mapTexture = dispose(mapTexture);

    }
    /**
     * The overloads skip null, so assets that were never loaded can be passed as they are. Each
     * returns null for the field it released.
     */
    private GameTexture dispose(GameTexture gameTexture) {
        if (gameTexture != null) {
            gameTexture.dispose();
        }
        return null;
    }
    /**
     * A font does not own the page texture it was given, so that texture is released with it.
     */
    private BitmapFont dispose(BitmapFont bitmapFont) {
        if (bitmapFont != null) {
            bitmapFont.dispose();
            // The font object still holds its region after dispose(). Its texture goes through
            // dispose(Texture), so it is either unloaded from the asset manager or disposed
            // directly, like any other texture.
            dispose(bitmapFont.getRegion().getTexture());
        }
        return null;
    }
    /**
     * Releases each slot through dispose(Texture), which skips null slots. It returns null so the
     * caller can clear its array field; the array object itself is left unchanged.
     */
    private Texture[] dispose(Texture[] textures) {
        if (textures != null) {
            for (Texture texture : textures) {
                dispose(texture);
            }
        }
        return null;
    }
    /**
     * A texture that FileManage's asset manager holds is unloaded there, so loading it again
     * gives a new texture.
     */
    private Texture dispose(Texture texture) {
        if (texture != null) {
            // AssetManager.getAssetFileName returns null for a texture it did not load, and that
            // null selects the direct dispose branch.
            String name = FileManage.getAssetManager().getAssetFileName(texture);
            if (name != null) {
                // AssetManager.unload lowers the asset's reference count and disposes the texture
                // once no reference is left.
                FileManage.getAssetManager().unload(name);
            } else {
                texture.dispose();
            }
        }
        return null;
    }
}
