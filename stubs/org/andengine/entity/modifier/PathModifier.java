// Stand-in for AndEngine's PathModifier: moves the entity along its path's points at an even speed
// over the duration, telling its listener of the start, each waypoint and the end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class PathModifier extends EntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private int mWaypoint = -1;

	public PathModifier(final float pDuration, final Path pPath, final IPathModifierListener pPathModifierListener) {
		super(pDuration);
		mPath = pPath;
		mPathModifierListener = pPathModifierListener;
	}

	@Override
	protected void onModify(final float pSecondsElapsed, final IEntity pEntity) {
		if (mWaypoint < 0) {
			mWaypoint = 0;
			// A null listener throws here in this stub, unlike AndEngine, which checks the path
			// listener for null before each callback.
			mPathModifierListener.onPathStarted(this, pEntity);
			mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
		}
		final float distance = mPath.mLength[mPath.mSize - 1] * mSecondsElapsed / mDuration;
		while (mWaypoint < mPath.mSize - 2 && distance > mPath.mLength[mWaypoint + 1]) {
			mPathModifierListener.onPathWaypointFinished(this, pEntity, mWaypoint);
			mWaypoint++;
			mPathModifierListener.onPathWaypointStarted(this, pEntity, mWaypoint);
		}
		final float segment = mPath.mLength[mWaypoint + 1] - mPath.mLength[mWaypoint];
		final float along = segment == 0 ? 1 : (distance - mPath.mLength[mWaypoint]) / segment;
		pEntity.setPosition(mPath.mX[mWaypoint] + (mPath.mX[mWaypoint + 1] - mPath.mX[mWaypoint]) * along,
				mPath.mY[mWaypoint] + (mPath.mY[mWaypoint + 1] - mPath.mY[mWaypoint]) * along);
	}

	@Override
	protected void onModifierFinished(final IEntity pEntity) {
		mPathModifierListener.onPathWaypointFinished(this, pEntity, mWaypoint);
		mPathModifierListener.onPathFinished(this, pEntity);
	}

	public static class Path {
		private final float[] mX;
		private final float[] mY;
		private final float[] mLength;
		private int mSize;

		public Path(final int pCount) {
			mX = new float[pCount];
			mY = new float[pCount];
			mLength = new float[pCount];
		}

		public Path to(final float pX, final float pY) {
			mX[mSize] = pX;
			mY[mSize] = pY;
			if (mSize > 0) {
				mLength[mSize] = mLength[mSize - 1] + (float) Math.hypot(pX - mX[mSize - 1], pY - mY[mSize - 1]);
			}
			mSize++;
			return this;
		}
	}

	public static interface IPathModifierListener {
		public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity);

		public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity);
	}
}
