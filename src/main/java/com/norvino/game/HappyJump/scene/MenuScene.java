/*
 * Builds the menu's background and a column of four buttons, then resumes the menu music if the
 * music preference allows. Each button acts on finger-up by comparing its texture region with
 * ResourceManager's, either asking SceneManager for the game, settings or help scene or opening
 * the exit dialog. The dialog is a child CameraScene: its yes button pauses music and finishes the
 * activity, and its no button removes it. The back key opens the same dialog unless one is already
 * showing.
 */
package com.norvino.game.HappyJump.scene;

import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.extra.GameOptions;
import com.norvino.game.HappyJump.extra.SoundHandler;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The main menu: play, settings, help and quit, over the menu music. Quit and the back key ask
 * before the app ends.
 */
public class MenuScene extends BaseScene {
	private MenuScene self;
	/**
	 * Rebuilt on each confirmExit call; the field only points at the latest dialog.
	 */
	private CameraScene confirmExitScene;

	@Override
	public void createScene() {
		self = this;
		attachChild(new Sprite(0, 0, resourceManager.backgroundMenuSceneRegion, vertexBufferObjectManager));
		ITextureRegion[] btnRegions = { resourceManager.playMenuRegion, resourceManager.settingsMenuRegion,
				resourceManager.helpMenuRegion, resourceManager.quitMenuRegion };
		// Buttons go top to bottom in btnRegions order, centred across the camera: play at y 300,
		// settings at 410, help at 520 and quit at 630.
		float startY = 300, divY = 110;
		for (ITextureRegion btnRegion : btnRegions) {
			Sprite btn = createMenuBtnSprite(btnRegion);
			btn.setPosition(camera.getWidth() / 2 - btn.getWidth() / 2, startY);
			registerTouchArea(btn);
			attachChild(btn);
			startY += divY;
		}
		// Comes after the scene is built; when the music preference is off, the menu stays silent.
		SoundHandler.getInstance().resumeMusic();
	}

	@Override
	public void onBackKeyPressed() {
		// Back is ignored while the confirm dialog is showing.
		if (hasChildScene() == false) {
			confirmExit();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}

	/**
	 * The button's action is picked by comparing the region reference, and runs on release.
	 */
	private Sprite createMenuBtnSprite(final ITextureRegion btnRegion) {
		return new Sprite(0, 0, btnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acting only on up, and returning true for every event, keeps one tap from firing
				// twice and stops the touch from reaching areas below.
				if (pSceneTouchEvent.isActionUp()) {
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					// Reference comparison works because each button keeps the exact region object
					// it was built with.
					if (btnRegion == resourceManager.playMenuRegion) {
						SceneManager.getInstance().loadGameScene(engine);
					} else if (btnRegion == resourceManager.settingsMenuRegion) {
						SceneManager.getInstance().loadSettingsScene(engine);
					} else if (btnRegion == resourceManager.helpMenuRegion) {
						SceneManager.getInstance().loadHelpScene(engine);
					} else if (btnRegion == resourceManager.quitMenuRegion) {
						confirmExit();
					}
				}
				return true;
			}
		};
	}

	private void confirmExit() {
		confirmExitScene = new CameraScene(camera);
		Sprite exitConfirmDialogBG = new Sprite(0, 0, resourceManager.menu_confirmDialogBGRegion, vertexBufferObjectManager);
		Sprite dialogBtnPositive = new Sprite(0, 0, resourceManager.menu_dialogPositiveBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					// Music is paused before finish so that it stops along with the activity.
					SoundHandler.getInstance().pauseAllMusic();
					gameActivity.finish();
				}
				return true;
			}
		};
		Sprite dialogBtnNegative = new Sprite(0, 0, resourceManager.menu_dialogNegativeBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					// Removing the child scene gives touch and updates back to the menu, which the
					// modal dialog had blocked.
					clearChildScene();
				}
				return true;
			}
		};
		// The dialog is centred on the 480x800 camera; yes sits 20 px in from its left edge and no
		// 20 px in from its right, both 30 px above its bottom.
		exitConfirmDialogBG.setPosition(camera.getWidth() / 2 - exitConfirmDialogBG.getWidth() / 2,
				camera.getHeight() / 2 - exitConfirmDialogBG.getHeight() / 2);
		dialogBtnPositive.setPosition(exitConfirmDialogBG.getX() + 20,
				exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnPositive.getHeight() - 30);
		dialogBtnNegative.setPosition(exitConfirmDialogBG.getX() + exitConfirmDialogBG.getWidth() - dialogBtnNegative.getWidth() - 20,
				exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnNegative.getHeight() - 30);
		confirmExitScene.registerTouchArea(dialogBtnNegative);
		confirmExitScene.registerTouchArea(dialogBtnPositive);
		confirmExitScene.attachChild(exitConfirmDialogBG);
		confirmExitScene.attachChild(dialogBtnNegative);
		confirmExitScene.attachChild(dialogBtnPositive);
		// With no background, the menu stays visible behind the dialog.
		confirmExitScene.setBackgroundEnabled(false);
		// The flags are modal draw off and modal update and modal touch on, so the menu is still
		// drawn but is neither updated nor touched while the dialog shows.
		setChildScene(confirmExitScene, false, true, true);
	}
}
