/*
 * Wraps one libGDX Preferences file opened by name. Every save flushes at once, so a value is on
 * storage before the call returns. Boolean reads fall back to a default that the caller supplies.
 */
package com.le.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Saves and loads values in one preference file on the device. A missing int or long loads as 0.
 */
public class SharePreferenceUtil {

	private Preferences preferences;

	public SharePreferenceUtil(String file) {
		preferences = Gdx.app.getPreferences(file);
	}

	public void saveSharedPreferences(String key, boolean value) {
		// Because of the flush after each put, saving several keys in a row writes the file once
		// per key.
		preferences.putBoolean(key, value).flush();
	}

	public void saveSharedPreferences(String key, int value) {
		preferences.putInteger(key, value).flush();
	}

	public void saveSharedPreferences(String key, long value) {
		preferences.putLong(key, value).flush();
	}

	public boolean loadBooleanSharedPreference(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int loadIntSharedPreference(String key) {
		return preferences.getInteger(key, 0);
	}

	public long loadLongSharedPreference(String key) {
		return preferences.getLong(key, 0);
	}
}
