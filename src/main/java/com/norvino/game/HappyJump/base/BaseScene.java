package com.norvino.game.HappyJump.base;

import com.norvino.game.HappyJump.GameActivity;
import com.norvino.game.HappyJump.manager.ResourceManager;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Every scene of the game. The fields come from ResourceManager, so prepareManager must have run;
 * SceneManager calls createScene once the scene's resources are loaded.
 */
public abstract class BaseScene extends Scene {
	protected ResourceManager resourceManager;
	protected Engine engine;
	protected GameActivity gameActivity;
	protected BoundCamera camera;
	protected VertexBufferObjectManager vertexBufferObjectManager;

	public BaseScene() {
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		this.gameActivity = resourceManager.gameActivity;
		this.camera = resourceManager.camera;
		this.vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
