/*
 * Sets up the whole game when create runs: it loads settings and sound, builds the guide, the
 * icon, the texture manager and four screens, sorts the material records into category lists,
 * chooses a level mode and then shows the menu screen. The constructor stores the latest instance
 * in a static field, which getInstance returns. setGameModel decides the four unlock counts:
 * challenge mode uses fixed values, while normal mode loads the values that unLockM saved to
 * preferences. classification appends to lists that are never cleared, so it must run only once
 * per instance.
 */
package com.evnetia.burger.tycoon;

import android.content.Context;

import com.lorravio.actor.Guide;
import com.lorravio.actor.MaterialsInfo;
import com.lorravio.manager.DataManager;
import com.lorravio.manager.TextureAtlasManager;
import com.lorravio.screen.ChooseScreen;
import com.lorravio.screen.GameScreen;
import com.lorravio.screen.LoadingScreen;
import com.lorravio.screen.MenuScreen;
import com.le.game.LeGame;
import com.le.game.SoundManager;
import com.le.utils.DeBug;
import com.le.utils.Md5;

import java.util.ArrayList;
import java.util.List;

import mg.gdx.scene.util.FileManage;

public class MyGame extends LeGame {

    //DeBug模式
    public static boolean Debug=false;
    /**
     * Holds the most recently constructed instance; getInstance returns null until a MyGame has
     * been created.
     */
    private static MyGame game;
	private Context context;
    public MyGame(Context context){
    	game=this;
        this.context=context;
    }
    public static MyGame getInstance(){
    	return game;
    }
    
    /**
     * 游戏场景
     */
	public LoadingScreen loadingScreen;
    public MenuScreen menuScreen;
    public GameScreen gameScreen;
    public ChooseScreen chooseScreen;

    //导流标
    public StaticIco staticIco;
    //纹理管理
    public TextureAtlasManager textureAtlasManager;
    //主角引导
    public Guide guide;


    /**
     * These four lists are filled only by classification, in the order that Md5.Json returns the
     * records.
     */
    public List<MaterialsInfo> hamburgInfos=new ArrayList<>();
    public List<MaterialsInfo> drinksInfos=new ArrayList<>();
    public List<MaterialsInfo> dessertInfos=new ArrayList<>();
    public List<MaterialsInfo> snacksInfos=new ArrayList<>();

    /**
     * Holds each distinct material type once, in the order it is first met.
     */
    public List<Integer> types=new ArrayList<>();




    @Override
    public void create() {
        // getShp is called before anything else, ahead of the first-run check and every later shp
        // read or write.
        getShp();
        FileManage.init(MainActivity.getInstance(),"encipher code");//文件管理
        DeBug.DeBug=false;//Log 输出控制
        SoundManager.init(this);
        // On first launch the run is recorded and music and sound are switched on, but no music
        // starts here. On later launches the menu music plays only if the music setting is on.
        if (!getRecordGame()){//是否记录过游戏
            setRecordGame();
            setMusic(true);//背景音乐
            setSound(true);//音效
        }else {
            if (getMusic())
                SoundManager.playBgm(bgmMenu);
        }

		// The guide is created only when DataManager reports the guide flag, so guide can stay
		// null.
		if(DataManager.getInstance().getGuide()){
        	guide = new Guide();
        }
		//导流标
        staticIco = new StaticIco();
        textureAtlasManager = new TextureAtlasManager();

        loadingScreen = new LoadingScreen(this);
        menuScreen = new MenuScreen(this);
        gameScreen = new GameScreen(this);
        chooseScreen = new ChooseScreen(this);

        textureAtlasManager.Menu();//加载纹理


        // Fills the category lists before the mode is set and the menu is shown.
        classification();


        // Normal mode loads the saved unlock counts before the menu appears.
        setGameModel(zhengchangModel);
        setScreen(menuScreen);//把MenuScreen 加载到 game
    }

    int nextGameState;

    public int getNextGameState() {
        return nextGameState;
    }
    //分类
private void  classification(){
	for(MaterialsInfo mi:Md5.Json(context)){
	     DeBug.Log(getClass(),"ID:" + mi.getID() +
	    		  "name:"+mi.getName()+
	             "   type:" + mi.getType() +
	             "   price:"+mi.getPrice());
	     // The contains check keeps types free of duplicates: three records of one type add that
	     // type once.
	     if(!types.contains(mi.getType())){
	    	 
	    	 types.add(mi.getType());
	     }
	       // Any type other than the three named cases, including unknown ones, goes to
	       // snacksInfos.
	       switch (mi.getType()){
	         case Hamburger:
	        	 hamburgInfos.add(mi);
	             break;
	         case Drinks:
	        	 drinksInfos.add(mi);
	             break;
	         case Dessert:
	        	 dessertInfos.add(mi);
	             break;
	         default:
	        	 snacksInfos.add(mi);
	        	 break;
	     }
	}
		for(MaterialsInfo mi:hamburgInfos){
		    DeBug.Log(getClass(),
		    		   "\u59f9\u590a\u724e\u9428\u52f6\u7d30ID:" + mi.getID() +
			    		  "name:"+mi.getName()+
			             "   type:" + mi.getType() +
			             "   price:"+mi.getPrice());
		}
		for(int i:types){
		    DeBug.Log(getClass(),
		    		   "\u93ac\u8bf2\u53e1\u93c8\u590a\ue63f\u704f\u621c\u91dc\u7eeb\u8bf2\u7037");
		    DeBug.Log(getClass(),
		    		   "\u7eeb\u8bf2\u7037"+i);
		}
}
    //----------關卡模式------------//
    private int gameModel;

    public void setGameModel(int gameModel) {
        DeBug.Log(getClass(),"\u5a13\u544a\u5799\u59af\u2033\u7d21---------"+gameModel);
        // The unlock counts are chosen before the field is assigned, so getGameModel still returns
        // the old mode while they load.
        if (gameModel != zhengchangModel)
            tiaozhanMoShi();
        else
            getUnLockData();
        this.gameModel = gameModel;
    }

    public int getGameModel() {
        return gameModel;
    }

    public boolean scale = true;
    public boolean click = true;
    public boolean noClick = true;

    public void unLoadGame(){
        // Replaces both screens with new instances, which drops the state of the old ones;
        // menuScreen and loadingScreen are kept.
        chooseScreen = new ChooseScreen(this);
        gameScreen = new GameScreen(this);
    }


    public void unLoadMenu(){
    }
    //判断当前解锁状态
    public int hamburgerUnLock=4;
    public int DrinksUnLock=0;
    public int DessertUnLock=0;
    public int otherUnLock=0;
    /**
     * Sets all four counts and saves each one under a key equal to its field name, which is where
     * getUnLockData reads them back.
     */
    public void unLockM(int hamb,int drink, int dess, int other){
        hamburgerUnLock=hamb;
        DrinksUnLock=drink;
        DessertUnLock=dess;
        otherUnLock=other;

        DeBug.Log(getClass(),"\u941c\u677f\u6e6a\u5bee\ufffd\u6fee\u5b2d\u0412\u95bf\u4f7d\u0412\u95bf\u4f7a\u58bf\u935d\u4f79\u669f\u951b\ufffd\u59f9\u590a\u724e\u951b\ufffd" +hamb +"   \u6957\ue1bd\u67a1\u951b\ufffd" + drink +"    \u9422\u6ec3\u6427\u951b\ufffd" + dess +"   \u704f\u5fd3\u6086\u951b\ufffd" +other);
        shp.saveSharedPreferences("hamburgerUnLock",hamb);
        shp.saveSharedPreferences("DrinksUnLock",drink);
        shp.saveSharedPreferences("DessertUnLock",dess);
        shp.saveSharedPreferences("otherUnLock",other);
    }


    public void getUnLockData(){
        hamburgerUnLock=shp.loadIntSharedPreference("hamburgerUnLock");
        DrinksUnLock=shp.loadIntSharedPreference("DrinksUnLock");
        DessertUnLock=shp.loadIntSharedPreference("DessertUnLock");
        otherUnLock=shp.loadIntSharedPreference("otherUnLock");
        // Hamburgers have a floor of 4. For example, a stored value of 2 becomes 4.
        if (hamburgerUnLock<4)hamburgerUnLock=4;

        //DeBug
        if (Debug && DataManager.getInstance().getCurrentLv()==1){
            hamburgerUnLock=4;
            DrinksUnLock=0;
            DessertUnLock=0;
            otherUnLock=0;
        }
    }
    //挑战模式
    public void tiaozhanMoShi(){
        // These challenge counts are not saved, so a later normal-mode setGameModel restores the
        // stored progress.
        hamburgerUnLock=10;DrinksUnLock=4;DessertUnLock=3;otherUnLock=3;
        DeBug.Log(getClass(),"\u6769\u6d98\u5e53------------------\u93b8\u621e\u57ac\u59af\u2033\u7d21");
    }

    //DeBug 模式数据
    private void DeBug(){
        // Turns on both logging flags, applies the challenge counts and saves them, then calls
        // lvPlus with 79.
        DeBug.DeBug=true;
        Debug=true;
        hamburgerUnLock=10;DrinksUnLock=4;DessertUnLock=3;otherUnLock=3;
        shp.saveSharedPreferences("hamburgerUnLock",hamburgerUnLock);
        shp.saveSharedPreferences("DrinksUnLock",DrinksUnLock);
        shp.saveSharedPreferences("DessertUnLock",DessertUnLock);
        shp.saveSharedPreferences("otherUnLock",otherUnLock);
        DataManager.getInstance().lvPlus(79);
    }
}
