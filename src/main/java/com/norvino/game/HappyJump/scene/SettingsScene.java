/*
 * Shows the settings panel with two toggle icons, one for music and one for sound, each with two
 * tiles where tile 0 means on and tile 1 means off. createScene builds the background first,
 * because both icons attach to it, then creates and places the icons, then animates the panel in.
 * A tap flips an icon's tile and saves the matching preference in GameOptions. For music it also
 * pauses or resumes playback; for sound, muting stops all sounds. Back returns to the menu scene.
 */
package com.norvino.game.HappyJump.scene;

import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.extra.GameOptions;
import com.norvino.game.HappyJump.extra.SoundHandler;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class SettingsScene extends BaseScene {
	// ===========================================================
	// Fields
	// ===========================================================
	private SettingsScene self;

	private Sprite settingsBackgroundSprite;
	private AnimatedSprite musicAnimatedSprite;
	private AnimatedSprite soundAnimatedSprite;

	// ===========================================================
	// @Override
	// ===========================================================
	@Override
	public void createScene() {
		// self is only assigned here, and disposeScene relies on it, so createScene must run
		// before disposal.
		self = this;
		createBackground();
		createSettingsScene();
		openSettingsScene();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScne(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SETTING;
	}

	@Override
	public void disposeScene() {
		// Detaching is posted to the update thread, while dispose runs at once on the calling
		// thread.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void createBackground() {
		settingsBackgroundSprite = new Sprite(0, 0,
				resourceManager.backgroundSettingsSceneRegion,
				vertexBufferObjectManager);
		attachChild(settingsBackgroundSprite);

	}

	private void openSettingsScene() {
		// The move's start X is read right after this call puts the panel at the camera's right
		// edge. The 0.5s animation ends at X 0 and full scale.
		settingsBackgroundSprite.setPosition(camera.getWidth(), 0);
		settingsBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1), 
				new MoveXModifier(0.5f, settingsBackgroundSprite.getX(), 0)));
		// This centers the panel on the camera. While it runs, the move modifier sets X on each
		// update, so the centered Y is the part that lasts.
		settingsBackgroundSprite.setPosition(
				(camera.getWidth() / 2)
						- (settingsBackgroundSprite.getWidth() / 2),
				(camera.getHeight() / 2)
						- (settingsBackgroundSprite.getHeight() / 2));
	}

	private void createSettingsScene() {
		musicAnimatedSprite = new AnimatedSprite(0, 0,
				resourceManager.musicIconRegion,
				vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
				}
				// A lift on tile 0 (music on) switches to tile 1, stores false and pauses all
				// music. Any other lift restores tile 0, stores true and resumes. Down and move
				// events pass through both branches and still return true.
				if ((pSceneTouchEvent.isActionUp() && musicAnimatedSprite
						.getCurrentTileIndex() == 0)) {
					musicAnimatedSprite.setCurrentTileIndex(1);
					GameOptions.getInstance().setMusicPrefs(false);
					SoundHandler.getInstance().pauseAllMusic();
					
				} else if (pSceneTouchEvent.isActionUp()) {
					musicAnimatedSprite.setCurrentTileIndex(0);
					GameOptions.getInstance().setMusicPrefs(true);
					SoundHandler.getInstance().resumeMusic();
				}
				return true;
			}
		};

		soundAnimatedSprite = new AnimatedSprite(0, 0,
				resourceManager.soundIconRegion,
				vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					
					if (!GameOptions.getInstance().getSoundPrefs()) {						
						SoundHandler.getInstance().playBtnClickSound();
					}
				}
				// Muting stops all sounds now playing; unmuting only stores true and resets the
				// tile.
				if ((pSceneTouchEvent.isActionUp() && soundAnimatedSprite
						.getCurrentTileIndex() == 0)) {
					soundAnimatedSprite.setCurrentTileIndex(1);
					GameOptions.getInstance().setSoundPrefs(false);
					SoundHandler.getInstance().stopAllSound();
					
				} else if (pSceneTouchEvent.isActionUp()) {
					soundAnimatedSprite.setCurrentTileIndex(0);
					GameOptions.getInstance().setSoundPrefs(true);
				}
				return true;
			}
		};
		// The starting tiles mirror the stored preferences, so the icons show the saved state
		// before the first tap.
		if (GameOptions.getInstance().getSoundPrefs()) {
			soundAnimatedSprite.setCurrentTileIndex(0);
		} else {
			soundAnimatedSprite.setCurrentTileIndex(1);
		}
		if (GameOptions.getInstance().getMusicPrefs()) {
			musicAnimatedSprite.setCurrentTileIndex(0);
		} else {
			musicAnimatedSprite.setCurrentTileIndex(1);
		}

		registerTouchArea(musicAnimatedSprite);
		registerTouchArea(soundAnimatedSprite);
		// Both icons are centered horizontally in camera units at y 280 and 450, within the
		// background's local space. They are placed before the 1.3 scale is applied.
		setSettingsComponentPosition();
		musicAnimatedSprite.setScale(1.3f);
		soundAnimatedSprite.setScale(1.3f);
		settingsBackgroundSprite.attachChild(musicAnimatedSprite);
		settingsBackgroundSprite.attachChild(soundAnimatedSprite);

	}

	private void setSettingsComponentPosition() {
		musicAnimatedSprite.setPosition(
				(camera.getWidth() / 2) - (musicAnimatedSprite.getWidth() / 2),
				280);
		soundAnimatedSprite.setPosition(
				(camera.getWidth() / 2) - (soundAnimatedSprite.getWidth() / 2),
				450);

	}

}
