/*
 * Draws the help background as the scene's only child and returns to the menu on the back key.
 */
package com.norvino.game.HappyJump.scene;

import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows how to play; the back key returns to the menu.
 */
public class HelpScene extends BaseScene {
	private HelpScene self;

	@Override
	public void createScene() {
		self = this;
		attachChild(new Sprite(0, 0, resourceManager.backgroundHelpSceneRegion, vertexBufferObjectManager));
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScne(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_HELP;
	}

	@Override
	public void disposeScene() {
		// Detaching is queued to a later update, while dispose below runs at once; self is the
		// scene stored in createScene.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
}
