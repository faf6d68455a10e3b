/*
 * Loads the effect and background clips named in Constant into static arrays that share the
 * indexes of soundPath and bgmPath, then plays, stops and switches them under the game's sound and
 * music switches. One of the init methods must run first; before that, each play or stop call
 * throws inside its try block and does nothing.
 */
package com.le.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burger.tycoon.MyGame;

public class SoundManager implements Constant{
    public static MyGame game;
    public static Sound[] sound;

    public static Music[] music;
    public static int musicType=-1 ,currentType;
    /**
     * Reads clips already loaded in the AssetManager under the same "sound/" paths; the overload
     * below creates them from internal files instead.
     */
    public static void  init(AssetManager assetManager, MyGame g){
        game = g;
        sound = new Sound[soundPath.length];
        for(int i=0;i<sound.length;i++){
            sound[i] = assetManager.get("sound/"+soundPath[i],Sound.class);
        }
        music = new Music[bgmPath.length];
        for (int i=0;i<music.length;i++){
            music[i] = assetManager.get("sound/"+bgmPath[i],Music.class);
            music[i].setLooping(true);
            music[i].setVolume(0.6f);
        }
    }
    public static void init(MyGame g) {
         game = g;
        sound = new Sound[soundPath.length];
         for (int i = 0; i < sound.length; i++) {
            sound[i] = Gdx.audio.newSound(Gdx.files.internal("sound/" + soundPath[i]));
         }
        music = new Music[bgmPath.length];
        for(int i=0;i<music.length;i++){
            music[i] = Gdx.audio.newMusic(Gdx.files.internal("sound/" + bgmPath[i]));
            music[i].setLooping(true);
            music[i].setVolume(0.6f);
        }
    }
    public static void playSound(int i){
        try {
        // Effects play at 40% volume and only while game.getSound() is true.
        if (game.getSound()) {
            sound[i].play(0.4f);
        }
        }catch (Exception e){

        }
    }
    public static void stopSound(int id){
        try {
        if (game.getSound())
            sound[id].stop();
        }catch (Exception e){

        }
    }
    public static void pauseSound(){
        try {
        if (game.getSound()){
            for (int i = 0; i < sound.length; i++) {
                sound[i].stop();
            }
        }
        }catch (Exception e){}
    }
    public static void playBgm(int type){
           try {
               // musicType holds the track last started. currentType takes the request even with
               // music off, but musicType changes only when music is on, so the same call repeated
               // after music is enabled still starts the track.
               if (musicType == type)
                   return;
               else{
                   currentType=type;
               }
            DeBug.Log("\u93be\ue15f\u6581\u9473\u5c7e\u6ad9\u95ca\u5145\u7bb0\u951b\ufffd"+game.getMusic()+"        \u7eeb\u8bf2\u7037\u951b\ufffd"+type);
           if (game.getMusic()) {
               //背景音乐
               musicType = type;
               DeBug.Log("222222222\u93be\ue15f\u6581\u9473\u5c7e\u6ad9\u95ca\u5145\u7bb0\u951b\ufffd"+game.getMusic()+"        \u7eeb\u8bf2\u7037\u951b\ufffd"+type);
               for(int i=0;i<music.length;i++)
               {
                   // E.g. type 1 (bgmGame) pauses music[0] and plays music[1].
                   if(i != type) music[i].pause();
                   else  music[i].play();
               }
           }}catch (Exception e){}
    }
    public static void pauseBgm(){
        try {
        // With musicType at -1 the next playBgm starts any track, even the one just paused.
        musicType = -1;
        for(int i=0;i<music.length;i++){
            music[i].pause();
        }}catch (Exception e){}
    }
}
