// Stand-in for AndEngine's FontManager: no glyphs are drawn here.
package org.andengine.opengl.font;

public class FontManager {
}
