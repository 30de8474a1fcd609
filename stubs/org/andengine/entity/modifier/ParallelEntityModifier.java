// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers side by side until the
// longest has finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final EntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final EntityModifier... pEntityModifiers) {
		super(longest(pEntityModifiers));
		mEntityModifiers = pEntityModifiers;
	}

	/**
	 * An empty list gives a zero duration here, unlike AndEngine, which throws
	 * IllegalArgumentException.
	 */
	private static float longest(final EntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (final EntityModifier entityModifier : pEntityModifiers) {
			duration = Math.max(duration, entityModifier.mDuration);
		}
		return duration;
	}

	@Override
	protected void onModify(final float pSecondsElapsed, final IEntity pEntity) {
		for (final EntityModifier entityModifier : mEntityModifiers) {
			entityModifier.onUpdate(pSecondsElapsed, pEntity);
		}
	}
}
