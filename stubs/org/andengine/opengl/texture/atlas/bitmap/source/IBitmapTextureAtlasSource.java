// Stand-in for AndEngine's IBitmapTextureAtlasSource: the type that an atlas builder places.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
