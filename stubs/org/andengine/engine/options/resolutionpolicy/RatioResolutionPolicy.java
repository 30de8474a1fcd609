// Stand-in for AndEngine's RatioResolutionPolicy: the content view fills the window and touches
// are scaled to the camera, so there is no surface to size.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
