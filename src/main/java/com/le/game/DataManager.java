/*
 * Lazily creates one shared DataManager that owns a preferences store kept under its own file
 * name.
 */
package com.le.game;

import com.le.utils.Constant;

/**
 * 数据存储类,在这里写跟玩家进度相关的code
 */
public class DataManager implements Constant{

	private static DataManager manager;

	private SharePreferenceUtil shp = new SharePreferenceUtil("zdsdcjgb");  //shp存储文件名

	public static DataManager getInstance() {
		if (manager == null) {
			manager = new DataManager();
		}
		return manager;
	}

}
