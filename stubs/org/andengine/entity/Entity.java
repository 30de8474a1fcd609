// Stand-in for AndEngine's Entity: position, scale (about the scale centre), rotation, alpha,
// colour, visibility, z-index, children, entity modifiers and update handlers. Rotation is kept
// but left out of coordinate conversion. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected List<IEntity> mChildren;
	private final List<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private IEntity mParent;
	private float mX;
	private float mY;
	private float mScale = 1;
	private float mRotation;
	private float mAlpha = 1;
	private Color mColor = Color.WHITE;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private Object mUserData;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScale;
	}

	@Override
	public void setScale(final float pScale) {
		mScale = pScale;
	}

	protected float getScaleCenterX() {
		return 0;
	}

	protected float getScaleCenterY() {
		return 0;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final Color pColor) {
		mColor = pColor;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public int getChildCount() {
		return mChildren == null ? 0 : mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * A child that already has a parent is added again without complaint, whereas AndEngine's
	 * Entity throws IllegalStateException for it.
	 */
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (mChildren == null) {
			mChildren = new ArrayList<IEntity>();
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (mChildren != null && mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		// Only an Entity parent can detach this; any other parent leaves it attached and gives
		// false, whereas AndEngine's Entity asks any parent to detach it.
		return mParent instanceof Entity && ((Entity) mParent).detachChild(this);
	}

	/** A stable sort by z-index, so that children with equal z-indices keep their order. */
	public void sortChildren() {
		if (mChildren != null) {
			Collections.sort(mChildren, new Comparator<IEntity>() {
				@Override
				public int compare(final IEntity pA, final IEntity pB) {
					return Integer.compare(pA.getZIndex(), pB.getZIndex());
				}
			});
		}
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Nothing is drawn, so there is no buffer to free. */
	public void dispose() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Handlers and children may be added or removed from inside an update. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final EntityModifier entityModifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		if (mChildren != null) {
			for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float x = mX + getScaleCenterX() + (pX - getScaleCenterX()) * mScale;
		final float y = mY + getScaleCenterY() + (pY - getScaleCenterY()) * mScale;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return new float[] { (parent[0] - mX - getScaleCenterX()) / mScale + getScaleCenterX(),
				(parent[1] - mY - getScaleCenterY()) / mScale + getScaleCenterY() };
	}
}
