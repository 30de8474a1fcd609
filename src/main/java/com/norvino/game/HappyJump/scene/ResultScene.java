/*
 * Builds the end-of-round results panel from the per-row scores and elapsed time held in
 * TempStore. It compares their sum with the best score and best time kept in GameOptions and
 * writes back any improvement. createScene requests an interstitial ad that shows itself once
 * loaded, then builds the background and texts, adds the retry button, and slides the panel into
 * view. The order matters because the later steps attach to, place and animate
 * backgroundResultScene, which createBackground creates. Back opens the menu scene and retry opens
 * a new game scene.
 */
package com.norvino.game.HappyJump.scene;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.extra.GameOptions;
import com.norvino.game.HappyJump.extra.SoundHandler;
import com.norvino.game.HappyJump.extra.TempStore;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class ResultScene extends BaseScene {
	// ===========================================================
	// Fields
	// ===========================================================
	private Sprite backgroundResultScene;
	private Text bestPoints;
	private Text totalPoints;
	private Sprite retrySprite;
	/**
	 * One text per score row, stored at indices 1 to 6, which is why the array has length 7.
	 */
	private Text[] scorePointsTimes;
	/**
	 * Best total and its time in seconds as read from preferences; createBackground replaces them
	 * when this round beats or ties them, so the best line shows the updated record.
	 */
	private int bestScore;
	private int bestScoreTime;
	private InterstitialAd interstitial;

	// ===========================================================
	// @Override
	// ===========================================================
	@Override
	public void createScene() {
		createAd();
		createBackground();
		createResultScene();
		openResultScene();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScne(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_FINISH;
	}

	@Override
	public void disposeScene() {
		// Detaching is posted to the engine's update thread so the scene graph is changed on the
		// thread that updates it, while dispose is called at once on the current thread.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				ResultScene.this.detachSelf();
			}
		});
		dispose();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	private void createAd() {
		this.interstitial = new InterstitialAd(gameActivity);
		this.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		final AdRequest adRequest = new AdRequest.Builder().build();

		// The ad is loaded and its listener is set on the Android UI thread rather than the engine
		// thread that builds the scene.
		gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				ResultScene.this.interstitial.loadAd(adRequest);

				// Show the interstitial as soon as it has loaded
				ResultScene.this.interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						ResultScene.this.interstitial.show();
					}
				});
			}
		});
	}

	private void createBackground() {
		// The win flag only chooses which of the two background regions is drawn.
		boolean isWin = TempStore.getInstance().getGameWinStatus();
		bestScore = (int) GameOptions.getInstance().getHighScorePrefs();
		bestScoreTime = (int) GameOptions.getInstance().getHighScoreTimePrefs();

		if (isWin) {
			backgroundResultScene = new Sprite(0, 0,
					resourceManager.backgroundResultSceneRegion,
					vertexBufferObjectManager);
		} else {
			backgroundResultScene = new Sprite(0, 0,
					resourceManager.backgroundResultSceneRegion2,
					vertexBufferObjectManager);
		}
		// scorePoints must hold at least 7 entries because rows 1 to 6 are read.
		int[] scorePoints = TempStore.getInstance().getGameScorePoints();
		int scoreTime = TempStore.getInstance().getGameScoreTime();
		int happyFlip = 0;

		scorePointsTimes = new Text[7]; // index 0 is not used.
		float startX = 110;
		float startY = 260;
		float divY = 25;
		int sum = 0;
		// Each row shows the value and five times it as a percent, so 20 reads "100%" and counts
		// toward happyFlip; values below 10 get one extra space so one- and two-digit numbers line
		// up. Rows step 25 units from y 260, so row 6 sits at 385.
		for (int i = 1; i <= 6; i++) {
			String padding = "";
			if (scorePoints[i] < 10) {
				padding = " ";
			}
			if (scorePoints[i] == 20) {
				happyFlip++;
			}

			String str = "    " + padding + scorePoints[i] + "      "
					+ scorePoints[i] * 5 + "%";
			scorePointsTimes[i] = new Text(startX, startY,
					resourceManager.font, str, 100, vertexBufferObjectManager);
			scorePointsTimes[i].setScale(0.7f);
			scorePointsTimes[i].setColor(Color.YELLOW);
			backgroundResultScene.attachChild(scorePointsTimes[i]);

			startY += divY;
			sum += scorePoints[i];

		}

		// A higher total replaces both best score and best time. An equal total replaces only the
		// time, and only if it is shorter: best 90 in 40sec against this 90 in 35sec stores 35. A
		// lower total changes nothing.
		if (sum > bestScore) {
			bestScore = sum;
			bestScoreTime = scoreTime;

			GameOptions.getInstance().setHighScorePrefs(sum);
			GameOptions.getInstance().setHighScoreTimePrefs(scoreTime);

		} else if (sum == bestScore) {
			if (scoreTime < bestScoreTime) {
				bestScoreTime = scoreTime;
				GameOptions.getInstance().setHighScoreTimePrefs(scoreTime);
			}
		}

		float tmpY = 480;
		totalPoints = new Text(200, tmpY, resourceManager.font, "", 50,
				vertexBufferObjectManager);
		totalPoints.setText("" + sum + "  in " + scoreTime + "sec");
		totalPoints.setScale(0.9f);
		totalPoints.setColor(Color.YELLOW);
		backgroundResultScene.attachChild(totalPoints);

		bestPoints = new Text(200, tmpY + 110, resourceManager.font, "", 50,
				vertexBufferObjectManager);
		bestPoints
				.setText("" + bestScore + "  in " + bestScoreTime + "sec");
		bestPoints.setScale(0.9f);
		bestPoints.setColor(Color.YELLOW);
		backgroundResultScene.attachChild(bestPoints);

		Text msgHappyFlip = new Text(0, 0, resourceManager.font, "", 100,
				vertexBufferObjectManager);
		msgHappyFlip.setScale(0.9f);
		msgHappyFlip.setColor(Color.YELLOW);
		// happyFlip reaches 6 only when every row equals 20.
		if (happyFlip == 6) {
			msgHappyFlip.setText("You, flipped all EMO");
		} else {
			msgHappyFlip.setText("You, flipped only '" + happyFlip + "' EMO");
		}
		// The text is centered only after setText, since its width depends on the message.
		msgHappyFlip.setPosition((camera.getWidth() / 2)-(msgHappyFlip.getWidth()/2), 150);
		backgroundResultScene.attachChild(msgHappyFlip);

		attachChild(backgroundResultScene);

	}

	private void createResultScene() {
		// Acts only when the finger lifts, playing the click if sound is enabled, and returns true
		// for every touch phase so the touch is consumed.
		retrySprite = new Sprite(0, 0, resourceManager.retryRegion,
				vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};

		registerTouchArea(retrySprite);
		// The coordinates are camera-based, 50 from the right and 100 from the bottom, but the
		// sprite is a child of the background, which ends at (0,0) and scale 1, so they line up
		// once the opening animation is done.
		setResultSceneComponentPosition();

		backgroundResultScene.attachChild(retrySprite);

	}

	private void setResultSceneComponentPosition() {
		retrySprite.setPosition(camera.getWidth() - retrySprite.getWidth()
				- 50, camera.getHeight() - retrySprite.getHeight() - 100);
		
	}

	private void openResultScene() {
		// The panel starts one screen height lower. getY is read after this setPosition, so over
		// 0.5s it moves from camera height to y 0 while scaling from 0.1 to 1.
		backgroundResultScene.setPosition(0, camera.getHeight());
		backgroundResultScene.registerEntityModifier(new ParallelEntityModifier(
				new MoveYModifier(0.5f, backgroundResultScene.getY(), 0),
				new ScaleModifier(0.5f, 0.1f, 1)));

	}

}
