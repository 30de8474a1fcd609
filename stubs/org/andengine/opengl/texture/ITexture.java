// Stand-in for AndEngine's ITexture: nothing is drawn, so loading and unloading have nothing to do.
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();

	public void unload();
}
