// Stand-in for AndEngine's VertexBufferObjectManager: no vertex buffers exist here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
