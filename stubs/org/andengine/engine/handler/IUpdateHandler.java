// Stand-in for AndEngine's IUpdateHandler: called once each engine tick with the seconds elapsed.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
