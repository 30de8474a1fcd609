// Stand-in for AndEngine's ITextureRegion: an image's size; nothing is drawn.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();

	public ITextureRegion deepCopy();
}
