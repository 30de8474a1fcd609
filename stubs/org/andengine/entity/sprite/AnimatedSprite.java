// Stand-in for AndEngine's AnimatedSprite: shows one tile of its tiled region, and animates
// through all tiles, once or looping, telling its listener.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mLoop;
	private float mFrameDuration;
	private float mAnimationSecondsElapsed;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDurationEach / 1000f;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationSecondsElapsed = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = 0;
		// A null listener throws here and in each later callback in this stub, unlike AndEngine,
		// which checks the animation listener for null before calling it.
		pAnimationListener.onAnimationStarted(this, pLoop ? -1 : 0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			mAnimationSecondsElapsed += pSecondsElapsed;
			final int frame = (int) (mAnimationSecondsElapsed / mFrameDuration);
			if (!mLoop && frame >= mTileCount) {
				mAnimationRunning = false;
				mAnimationListener.onAnimationFinished(this);
			} else if (frame % mTileCount != mCurrentTileIndex) {
				final int oldTileIndex = mCurrentTileIndex;
				mCurrentTileIndex = frame % mTileCount;
				mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, mCurrentTileIndex);
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
