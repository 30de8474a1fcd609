package com.norvino.game.HappyJump.extra;

import org.andengine.engine.handler.IUpdateHandler;

// Accumulates the elapsed time
// If the time is more then the set interval it will call back a function
// We will need to override this callback
public class Timer implements IUpdateHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	private ITimerCallback mCallback;
	private float mInterval;
	private float mSecondsElapsed;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Timer(final float pInterval, final ITimerCallback pTimerCallback) {
		this.mInterval = pInterval;
		this.mCallback = pTimerCallback;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setInterval(final float pInterval) {
		// The accumulated time is kept, so a shorter interval may fire on the next update.
		this.mInterval = pInterval;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsed += pSecondsElapsed;			// add to total time
		// The check is >=, so an interval of zero or less fires on every update.
		if(this.mSecondsElapsed >= this.mInterval) {
			// Subtracting keeps the overshoot: with an interval of 1.0, updates of 0.7 and 0.5
			// tick once and leave 0.2. At most one tick per update, so a long frame catches up one
			// tick per later frame.
			this.mSecondsElapsed -= this.mInterval;
			// The callback must be non-null; nothing checks it before this call.
			this.mCallback.onTick();						// when the time is up, it call back function
		}	
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static interface ITimerCallback {
		public void onTick();
	}
}
