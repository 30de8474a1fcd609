// Stand-in for AndEngine's ITexture: nothing is drawn; an atlas only tells its TextureManager.
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();

	public void unload();
}
