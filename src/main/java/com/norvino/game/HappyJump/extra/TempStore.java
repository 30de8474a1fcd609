package com.norvino.game.HappyJump.extra;

/**
 * Carries a finished round from GameScene to ResultScene: the points of marbles 1..6 (index 0 is
 * not used), the time in seconds and whether all marbles were made happy.
 */
public class TempStore {
	private static final TempStore INSTANCE = new TempStore();
	private int[] gameScorePoints = new int[7];
	private int gameScoreTime;
	private boolean gameWinStatus;

	public static TempStore getInstance() {
		return INSTANCE;
	}

	public int[] getGameScorePoints() {
		return gameScorePoints;
	}

	public void setGameScorePoints(int[] gameScorePoints) {
		this.gameScorePoints = gameScorePoints;
	}

	public int getGameScoreTime() {
		return gameScoreTime;
	}

	public void setGameScoreTime(int gameScoreTime) {
		this.gameScoreTime = gameScoreTime;
	}

	public boolean getGameWinStatus() {
		return gameWinStatus;
	}

	public void setGameWinStatus(boolean gameWinStatus) {
		this.gameWinStatus = gameWinStatus;
	}
}
