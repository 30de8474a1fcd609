/*
 * Shows a centered splash image under a full-screen black overlay at 10% opacity. After 5 seconds
 * the overlay fades to fully opaque over 2 seconds. The back key does nothing on this screen.
 * Disposal detaches the splash and the scene on the update thread and disposes both at once.
 */
package com.norvino.game.HappyJump.scene;

import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class SplashScene extends BaseScene {
	// ===========================================================
	// Fields
	// ===========================================================
	private SplashScene self;
	private Sprite splash;

	// ===========================================================
	// @Override
	// ===========================================================
	@Override
	public void createScene() {
		self = this;

		splash = new Sprite(0, 0, resourceManager.splashRegion,
				resourceManager.vertexBufferObjectManager) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is enabled for each draw of the splash only, after the base preDraw
				// has set up the GL state.
				pGLState.enableDither();
			}
		};
		final Rectangle rectangle = new Rectangle(0, 0,camera.getWidth(), camera.getHeight(),
				vertexBufferObjectManager);
		rectangle.setColor(Color.BLACK);
		rectangle.setAlpha(0.1f);
		
		
		// After 5 seconds fade the overlay to black
		registerUpdateHandler(new TimerHandler(5, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
            	// The handler unregisters itself on its first call, so the fade starts only once.
            	unregisterUpdateHandler(pTimerHandler);
            	rectangle.registerEntityModifier(new AlphaModifier(2, 0.1f, 1));
            }
		}));
		splash.setScale(1f);
		splash.setPosition((camera.getWidth() / 2) - (splash.getWidth() / 2),
				(camera.getHeight() / 2) - (splash.getHeight() / 2) - 2);
		attachChild(splash);
		// The overlay is attached after the splash so it draws on top and the fade covers the
		// image.
		attachChild(rectangle);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// Both detaches are posted to the update thread, while both dispose calls run at once on
		// the calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				splash.detachSelf();
				self.detachSelf();
			}
		});
		splash.dispose();
		self.dispose();
	}

}
