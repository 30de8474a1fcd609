// Stand-in for AndEngine's CameraScene: the camera never moves here, so its coordinates are the
// scene's.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	public CameraScene(final Camera pCamera) {
	}
}
