/*
 * Shared game constants: sound and music file lists with the index values that select from them,
 * asset folder prefixes, screen sizes, tutorial text, material unlock levels and tables for
 * customers and waiting. Classes reach them by implementing the interface, as SoundManager and
 * TemoActor do. Every interface field is implicitly public, static and final, so even NONE or
 * isDoing can't be reassigned, though array elements stay writable. The tables npcNum, NpcWaitTime
 * and showNpcNum start each row with an inclusive pair that runs from 1 to 80 without gaps, and in
 * NpcWaitTime the third value never exceeds the fourth.
 */
package com.le.utils;

import com.badlogic.gdx.Gdx;
import com.evnetia.burger.tycoon.MyGame;

public interface Constant {

    public int Hamburger = 0,Drinks = 1,Dessert = 2,Snacks = 3;

    public int TR = 1,TV = 2,TL = 3,HV=0,HR=5,HL=4;

    /**
     * These values index mood, e.g. happy = 2 picks "happy", while canBeHappy = 5 and init = 6
     * below pick "normal" and "appearance".
     */
    public static final int angry = 4,happy = 2,unhappy = 3,normal = 1,appearance = 0;

    public final static int haveDrinks = 2,haveHamburg = 1,haveNothing = 3;

    public static final int canBeHappy = 5;
    public static final int init = 6;
    public static int NONE = 999;

    public int isDoing = 0;
    //音效下标，对应soundPath
    public int YXangerBoy = 11;
    /**
     * Each YX value is the position of its file in soundPath, e.g. YXangerBoy 11 is angerBoy.ogg
     * and YXbtn 0 is btn.mp3. SoundManager.playSound uses them as array indexes, so both lists
     * must change together.
     */
    public int YXangerGirl = 12;
    public int YXangerMan = 13;
    public int YXangerWoman = 14;
    public int YXappearance = 15;
    public int YXGood = 16;
    public int YXNice = 17;
    public int YXclosingTime = 1;
    public int YXdelet = 2;
    public int YXbtn = 0;
    public int YXdoHamburg = 3;
    public int YXstar = 4;
    public int YXgetGold = 5;
    public int YXgo = 6;
    public int YXxuQiuPass = 7;
    public int YXready = 8;
    public int YXunLockgate = 9;
    public int YXwrong = 10;
    //材料总数
    public static final int materialNum  = 11;
    public static final int zhengchangModel = 0;
    public static long passAddTime = 5;
    public static final int wujinModel = 1;
    public static final int tiaozhanModel = 2;
    /**
     * With MyGame.Debug set, both thresholds are 0; otherwise they are 25 and 20.
     */
    public static int unLockChallenge =  MyGame.Debug ? 0 : 25;
    public static int unLockEndless =  MyGame.Debug ? 0 : 20;
    //资源地址
    public static final String pathRes = "resource/";
    /**
     * Folder prefixes end in '/' so they join directly with a file name and extension, e.g.
     * pathMenu + name + extension.
     */
    public static final String pathMenu = "menu/";
    public static final String pathGame = "game/";
    public static final String pathPeople = "people/";
    public static final String pathLoading = "loading/";
    public static final String pathChoose = "choose/";
    public static final String pathFont = "font/";
    public static final String pathData = "data/";

    public static final String extension = ".png";

    public static float SCREEN_HIGHT = 854;
    public static float SCREEN_WIDTH = 480;
    /**
     * Read from Gdx.graphics once, when the interface is initialized, so Gdx.graphics must exist
     * by the first use of a non-constant field, and later size changes are not reflected.
     * SCREEN_WIDTH and SCREEN_HIGHT hold the fixed 480 x 854 size.
     */
    public static float SJ_WIDTH = Gdx.graphics.getWidth();
    public static float SJ_HIGHT = Gdx.graphics.getHeight();
    //游戏入口标记
    public static int ST_GAME = 0;
    public static int ST_MENU = 1;
    public static int ST_LOADING = 2;
    public static int ST_MAP = 3;
    public static int ST_MODEL = 4;
    //音效资源
    public static String[] soundPath = {"btn.mp3", "closingTime.mp3", "delet.mp3", "doH.wav",
            "doStar.ogg", "getGold.mp3", "go.ogg", "passXuqiu.mp3","ready.ogg", "unLockgate.mp3",
            "wrong.mp3","angerBoy.ogg","angerGirl.ogg","angerMan.ogg","angerWoman.ogg","appearance.ogg","good.ogg","nice.ogg"};
    //背景音乐资源
    public static String[] bgmPath = {"bgm_menu.mp3","bgm_game.mp3"};
    /**
     * bgmMenu and bgmGame index bgmPath and are the type values SoundManager.playBgm expects.
     */
    public static int bgmMenu = 0,bgmGame = 1;
    //动画号名
    public static String[] peopleName = {"boy1","girl","boy2","man","women","les"};

    //动画表情名
    public static String[] mood = {"appearance","normal","happy","unhappy","angry","normal","appearance"};

    //NPC味觉需求
    public static String[] demand= {"11","12","13","14","21","22","23"};
    //新手教学
    public static String[] GUIDE_STRING = {"Welcome for joining us! Your current\n" +
            "post is Dishwasher, but we believe\n" +
            "that you will get promoted real soon. ","First, we'll show you around your \n" +
            "work environment.","Current Sales ","Customers Served","Business Time","Material Sector",
            "Recycling Sector","Here comes the customer! Start to\n" +
            "make a burger as asked.","No, it's not what our customer\n" +
            "wants! ","Remember what they want.\n" +
            "Now have another try!"};
    //用于UI界面的显示
    public  static String show_customer = "customer",show_total = "total",show_jobTitle = "jobTitle";
    //解锁材料：材料名-解锁条件
    public  static String[][] unLockMaterials ={ {"hamburgBottom","1"} , {"hamburgTop","1"} ,
            {"beef","1"} , {"tomato","1"},  {"coke","3"} , {"chocolateice","4"} ,
            {"chicken","5"}, {"french","7"} , {"lettuce","10"} , {"coffee","12"},
            {"bagel","14"}  , {"cheese","15"} , {"fruitice","17"} , {"hampiece","18"}, {"orange","19"} , {"onionSlices","21"} , {"egg","25"} ,
    {"milkice","27"}, {"eggTart","29"}, {"milk","30"}};


    /**
     * A type nested in an interface is implicitly static, so these coordinates are read as
     * Constant.Position fields; each pair is an x followed by a y.
     */
    class Position {
        //托盘  X    Y
        public static final int trayX = 190, trayY = 326;
        //攻略文字距离左边距离，通过y坐标判断攻略行数
        public static final int[][] guideIntorduceXY = {{350, 654}, {350, 354}, {350, 84}, {245, 354},{245, 75}};
        //汉堡坐标
        public static final int[] HamburgPosition = {210,  438};
        //盘子坐标
        public static final float[] panziPosition = {198.0f, 409.5f};
        //npc出现位置
        public static final float[][] NpcPosition = {{249, 69}, {249, 324}, {249, 579}};
    }


    //NPC人物等级对应表
    public    static int[][] npcNum = {{1, 1, 3}, {2, 2, 6}, {3, 5, 7},
            {6, 7, 8}, {8, 9, 9}, {10, 11, 10},
            {12, 13, 12}, {14, 16, 14}, {17, 20, 15},
            {21, 24, 17}, {25, 28, 18}, {29, 33, 19},
            {34, 36, 20}, {37, 40, 23}, {41, 45, 26},
            {46, 50, 30}, {51, 55, 33}, {56, 60, 35},
            {61, 65, 37}, {66, 70, 40}, {71, 75, 42}, {76, 80, 46}};

    //npc等级最小等待最大等待时间表(根据客户顺序id)
    public    static int[][] NpcWaitTime = {{1, 5, 30, 45},{6, 6, 20, 25},{7, 10, 30, 35},{ 11, 11, 15, 20},
            {12, 16, 30, 30},{17, 21, 25, 30},{22, 22, 15, 20},
            {23, 25, 28, 30},{26, 28, 25, 25},{29, 32, 35, 40},
            {33, 34, 35, 35},{35, 40, 35, 45},{41, 43, 38, 38},
            {44, 48, 32, 45},{49, 50, 36, 36},{51, 55, 42, 42},
            {56, 57, 41, 41},{58, 63, 40, 40},{64, 64, 38, 38},
            {65, 70, 39, 39},{71, 71, 35, 35},{72, 75, 38, 38},
            {76, 76, 34, 34},{77, 79, 37, 37},{80, 80, 30, 30}};



    /**
     * mBreadUp, mBreadDown, mVegetables, mCheese, mChicken and mArticleMeat reuse the h0..h9
     * strings, and mMeat holds "egg", the same string as h6.
     */
    public static final String
            mBreadUp = "hamburgTop",
            mBreadDown = "hamburgBottom",
            mMeat = "egg",
            mVegetables = "lettuce",
            mCheese = "cheese",
             mPaperTube = "e",
                    mPaperCup = "f",
                    mPlasticCup = "g",
            mCherry = "d",
            mChicken = "chicken",
            mArticleMeat = "beef";
    //地图上可以被合成的材料
    public    static String[] structure = {"hamburgTop","cheese","tomato","chicken",
            "onionSlices","hampiece","egg","lettuce","beef","hamburgBottom"};
    //汉堡中独一无二原料
    public    static String[] mTheOnlyPart = {"hamburgTop","hamburgBottom"};
    //汉堡各层原料
    public    static final String h0 = "hamburgTop";//上层圆面包片
    /**
     * h0 to h9 run from top bun to bottom bun in the same order as structure, so structure[i]
     * equals hi.
     */
    public    static final String h1 = "cheese";//芝士片
    public    static final String h2 = "tomato";//西红柿
    public    static final String h3 = "chicken";//鸡翅
    public    static final String h4 = "onionSlices";//洋洋片
    public    static final String h5 = "hampiece";//汉堡肉饼
    public    static final String h6 = "egg";//鸡蛋
    public    static final String h7 = "lettuce";//散叶生菜
    public    static final String h8 = "beef";//牛肉
    public    static final String h9 = "hamburgBottom";//下层面包饼

    //展厅中出现商品数量
    public    static  int[][] showNpcNum = {{1, 5, 1}, {6, 12, 2}, {13, 80, 3}};

}
