// Stand-in for AndEngine's GLState: there is no OpenGL here, so nothing is enabled.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
