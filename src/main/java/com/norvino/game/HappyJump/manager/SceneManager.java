/*
 * Keeps the one scene the engine shows and swaps it on request. The splash is built in the
 * activity's scene-creation step and handed back through its callback. Every later switch goes
 * through switchScene, which runs on the engine's update thread, loads the new scene's resources,
 * builds and shows it, then disposes the old scene and unloads the resources of its type.
 * currentScene is shared with the activity, which sends it the back key and checks it on pause.
 */
package com.norvino.game.HappyJump.manager;

import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.extra.SoundHandler;
import com.norvino.game.HappyJump.scene.GameScene;
import com.norvino.game.HappyJump.scene.HelpScene;
import com.norvino.game.HappyJump.scene.MenuScene;
import com.norvino.game.HappyJump.scene.ResultScene;
import com.norvino.game.HappyJump.scene.SettingsScene;
import com.norvino.game.HappyJump.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Shows one scene at a time. Each switch loads the new scene's resources, shows it, and frees the
 * old scene and its resources.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();
	/**
	 * Null until createSplashScene runs; switchScene reads it as the scene being left.
	 */
	private BaseScene currentScene;

	public enum SceneType {
		/**
		 * SCENE_FINISH is the result scene; switchScene's default branch builds it.
		 */
		SCENE_SPLASH, SCENE_MENU, SCENE_SETTING, SCENE_HELP, SCENE_GAME, SCENE_FINISH
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// Resources come first because createScene reads its texture regions from ResourceManager.
		ResourceManager.getInstance().loadSplashSceneResources();
		currentScene = new SplashScene();
		currentScene.createScene();
		pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
	}

	public void loadMenuScne(Engine mEngine) {
		switchScene(mEngine, SceneType.SCENE_MENU);
	}

	public void loadSettingsScene(Engine mEngine) {
		switchScene(mEngine, SceneType.SCENE_SETTING);
	}

	public void loadHelpScene(Engine mEngine) {
		switchScene(mEngine, SceneType.SCENE_HELP);
	}

	public void loadGameScene(Engine mEngine) {
		switchScene(mEngine, SceneType.SCENE_GAME);
	}

	public void loadResultScene(Engine mEngine) {
		switchScene(mEngine, SceneType.SCENE_FINISH);
	}

	/**
	 * The switch runs on the next update, after the touch or update handler that asked for it has
	 * finished with the old scene. Entering or leaving a round pauses all music; the menu resumes
	 * its own.
	 */
	private void switchScene(final Engine mEngine, final SceneType sceneType) {
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				ResourceManager resourceManager = ResourceManager.getInstance();
				// Read inside the runnable, so two switches queued in one frame chain: the second
				// leaves the scene the first one made.
				BaseScene oldScene = currentScene;
				// Example: menu to game, or game to result, pauses the playing music; menu to
				// settings or help leaves the menu music playing.
				if (sceneType == SceneType.SCENE_GAME || oldScene.getSceneType() == SceneType.SCENE_GAME) {
					SoundHandler.getInstance().pauseAllMusic();
				}
				switch (sceneType) {
				case SCENE_MENU:
					resourceManager.loadMenuSceneResources();
					currentScene = new MenuScene();
					break;
				case SCENE_SETTING:
					resourceManager.loadSettingsSceneResources();
					currentScene = new SettingsScene();
					break;
				case SCENE_HELP:
					resourceManager.loadHelpSceneResources();
					currentScene = new HelpScene();
					break;
				case SCENE_GAME:
					resourceManager.loadGameSceneResources();
					currentScene = new GameScene();
					break;
				default:
					resourceManager.loadResultSceneResources();
					currentScene = new ResultScene();
					break;
				}
				// The new scene is shown before the old one is disposed and its resources
				// unloaded, so the engine always has a scene set and unloading comes last.
				currentScene.createScene();
				mEngine.setScene(currentScene);
				oldScene.disposeScene();
				// Example: result back to menu loads the menu's resources above and unloads the
				// result scene's here.
				switch (oldScene.getSceneType()) {
				case SCENE_SPLASH:
					resourceManager.unloadSplashSceneResources();
					break;
				case SCENE_MENU:
					resourceManager.unloadMenuSceneResources();
					break;
				case SCENE_SETTING:
					resourceManager.unloadSettingsSceneResources();
					break;
				case SCENE_HELP:
					resourceManager.unloadHelpSceneResources();
					break;
				case SCENE_GAME:
					resourceManager.unloadGameSceneResources();
					break;
				case SCENE_FINISH:
					resourceManager.unloadResultSceneResources();
					break;
				}
			}
		});
	}
}
