package com.norvino.game.HappyJump;

import android.view.KeyEvent;

import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.manager.ResourceManager;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's only activity: a 480x800 portrait camera, music and sound, the splash first and the
 * menu once the splash has faded.
 */
public class GameActivity extends BaseGameActivity {
	/** Set when the activity pauses mid-round; GameScene polls it and shows its pause overlay. */
	public boolean isGamePaused;
	private BoundCamera camera;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new BoundCamera(0, 0, 480, 800);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(480, 800), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		ResourceManager.getInstance().loadFontResources();
		ResourceManager.getInstance().loadAudios();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The splash overlay is black about 7 seconds in; the menu follows then.
		mEngine.registerUpdateHandler(new TimerHandler(7, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().loadMenuScne(mEngine);
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a running round is paused; an overlay already holds the round still.
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		if (scene.getSceneType() == SceneManager.SceneType.SCENE_GAME && !scene.hasChildScene()) {
			isGamePaused = true;
		}
	}
}
