// Stand-in for AndEngine's EntityModifier: runs for its duration on the entity that registered it,
// then is finished and dropped.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private boolean mFinished;

	protected EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (!mFinished) {
			mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
			onModify(pSecondsElapsed, pEntity);
			if (mSecondsElapsed >= mDuration) {
				mFinished = true;
				onModifierFinished(pEntity);
			}
		}
	}

	protected abstract void onModify(final float pSecondsElapsed, final IEntity pEntity);

	protected void onModifierFinished(final IEntity pEntity) {
	}
}
