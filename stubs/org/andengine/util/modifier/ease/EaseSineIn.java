// Stand-in for AndEngine's EaseSineIn: starts slowly, along a quarter sine wave.
package org.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static final EaseSineIn INSTANCE = new EaseSineIn();

	public static EaseSineIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return 1 - (float) Math.cos(pSecondsElapsed / pDuration * Math.PI / 2);
	}
}
