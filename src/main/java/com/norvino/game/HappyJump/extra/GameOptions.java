/*
 * Reads and writes the player's sound and music switches and the best score with its time, each
 * under one key of a private SharedPreferences file. Every call looks the file up again through
 * ResourceManager's activity, so ResourceManager.prepareManager must have run before any getter or
 * setter.
 */
package com.norvino.game.HappyJump.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvino.game.HappyJump.manager.ResourceManager;

/**
 * The player's options and best score, kept in the app's SharedPreferences across launches. Sound
 * and music are on, and the best score and its time 0, until set.
 */
public class GameOptions {
	private static final GameOptions INSTANCE = new GameOptions();
	private static final String PREFS_NAME = "HappyJumpOptions";
	private static final String SOUND = "sound";
	private static final String MUSIC = "music";
	private static final String HIGH_SCORE = "highScore";
	private static final String HIGH_SCORE_TIME = "highScoreTime";

	public static GameOptions getInstance() {
		return INSTANCE;
	}

	/**
	 * Not kept in a field: INSTANCE is built when the class loads, and the activity is only
	 * reached here, when a preference is read or written.
	 */
	private SharedPreferences getPrefs() {
		return ResourceManager.getInstance().gameActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean getSoundPrefs() {
		return getPrefs().getBoolean(SOUND, true);
	}

	public void setSoundPrefs(boolean sound) {
		// apply() makes the new value visible to the next read at once and writes the file in the
		// background, without reporting whether the write failed.
		getPrefs().edit().putBoolean(SOUND, sound).apply();
	}

	public boolean getMusicPrefs() {
		return getPrefs().getBoolean(MUSIC, true);
	}

	public void setMusicPrefs(boolean music) {
		getPrefs().edit().putBoolean(MUSIC, music).apply();
	}

	public long getHighScorePrefs() {
		return getPrefs().getLong(HIGH_SCORE, 0);
	}

	public void setHighScorePrefs(long highScore) {
		getPrefs().edit().putLong(HIGH_SCORE, highScore).apply();
	}

	public long getHighScoreTimePrefs() {
		return getPrefs().getLong(HIGH_SCORE_TIME, 0);
	}

	public void setHighScoreTimePrefs(long highScoreTime) {
		getPrefs().edit().putLong(HIGH_SCORE_TIME, highScoreTime).apply();
	}
}
