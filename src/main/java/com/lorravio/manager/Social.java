/*
 * Static bridge from game code to the platform activity: each call posts a message id with two int
 * arguments through MainActivity.sendMessage. Score uploads also fill the per-level cache in
 * DataManager while not logged in. userDatas is read as stored scores with index lv-1 for level
 * lv. CacheData_get clears userDatas and requests one entry for each unlocked level. CacheData_C
 * waits until at least that many entries are present, then uploads any cached score that is not
 * lower than the stored one and clears every nonzero cache slot.
 */
package com.lorravio.manager;

import com.badlogic.gdx.graphics.Texture;
import com.evnetia.burger.tycoon.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Social {
	static public List<Integer> userDatas = new ArrayList<Integer>();
	static public int currentLvUserData;
	public static String userID;
	public static Texture ownHead;
	public static void google(){
		// When logged in, requests data with argument 4; otherwise starts the login message
		// instead.
		if(MainActivity.googleLogin()){
			MainActivity.sendMessage(MainActivity.MSG_GoogleGetData, 4, 0);
		} else {
			MainActivity.sendMessage(MainActivity.MSG_GoogleLOGIN, 0, 0);
		}
	}

	public static void googlePutData(int index,int lv){
		MainActivity.sendMessage(MainActivity.MSG_GooglePutData, index,lv);
	}

	public static void googleData(int index){
		MainActivity.sendMessage(MainActivity.MSG_GoogleGetData, index, 0);
	}

	public static void googlePlus(int value){
		MainActivity.sendMessage(MainActivity.MSG_GooglePlusV, value, 0);
	}

	public static HashMap<String, Texture> cacheFriendHead = new HashMap<String, Texture>();

	/**
	 * Returns null on a cache miss, so callers must handle null.
	 */
	public static Texture getFriendTexture(String string){
		Texture texture = cacheFriendHead.get(string);
		if(texture==null){
			DownloadFriendTexture(string);
		}
		return texture;
	}

	public static void facebook(){
		// When already logged in, this sends MSG_FBExit, so the same call logs in or out.
		if(MainActivity.fbLogin()){
			MainActivity.sendMessage(MainActivity.MSG_FBExit, 0, 0);
		} else {
			MainActivity.sendMessage(MainActivity.MSG_FBLogin, 0, 0);
		}
	}

	public static void facebookData(int level,int score) {
		// The score is cached while logged out, but the upload message is sent in both cases.
		if (!MainActivity.fbLogin()) {
			DataManager.getInstance().setCacheData(level,score);
		}
		MainActivity.sendMessage(MainActivity.MSG_FBPutData, level,score);
	}
	
	public static void CacheData_get(String userID) {
		Social.userID=userID;
		userDatas.clear();
		// Message arguments are 0-based, 0 up to getMaxLv() - 1.
		for (int i = 0; i < DataManager.getInstance().getMaxLv(); i++) {
			MainActivity.sendMessage(MainActivity.MSG_FBgetOwnData, i, 0);
		}
	}

	public static void CacheData_C(){
		if(userDatas.size()>=DataManager.getInstance().getMaxLv()){
			for(int lv = 1;lv<userDatas.size()+1;lv++){
				int newData = DataManager.getInstance().getCacheData(lv);
				int oldData = userDatas.get(lv-1);
				if(newData!=0){
					// With 500 cached and 450 stored, 500 is uploaded; with 400 cached, it is
					// dropped. The reset to 0 runs after facebookData, so the slot ends at 0 even
					// if facebookData re-cached it.
					if(newData>=oldData){
						facebookData(lv,newData);
						DataManager.getInstance().setCacheData(lv, 0);
					}else {
						DataManager.getInstance().setCacheData(lv, 0);
					}
				}
			}
		}
	}

	public static void facebookGetData(int level){
		MainActivity.sendMessage(MainActivity.MSG_FBGetData, level, 0);
	}

	public static void getOwnFaceBookHead(String id){

	}

	private static void DownloadFriendTexture(String string){

	}

	public static void sendEmailIntent() {
		MainActivity.sendMessage(MainActivity.MSG_EMAIL, 0, 0);
	}
	
	public static void share() {
		// With neither login active, this falls back to MSG_GoogleShare.
		if(MainActivity.googleLogin()){
			MainActivity.sendMessage(MainActivity.MSG_GoogleShare, 0, 0);
		} else if(MainActivity.fbLogin()){
			MainActivity.sendMessage(MainActivity.MSG_FBShare, 0, 0);
		}else{
			MainActivity.sendMessage(MainActivity.MSG_GoogleShare, 0, 0);
		}
	}

	public static void invite() {
		MainActivity.sendMessage(MainActivity.MSG_FBInvite, 0, 0);
	}

	public static void evaluation() {
		MainActivity.sendMessage(MainActivity.MSG_Evaluation, 0, 0);
	}
	private static List<String> downqueue = new ArrayList<String>();
}
