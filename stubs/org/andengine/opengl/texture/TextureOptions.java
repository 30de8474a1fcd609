// Stand-in for AndEngine's TextureOptions: the filtering options, which nothing draws with here.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA, REPEATING_BILINEAR_PREMULTIPLYALPHA
}
