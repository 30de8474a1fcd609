// Stand-in for AndEngine's IEntity: the members of the entity tree that the game and the
// modifiers call.
package org.andengine.entity;

public interface IEntity {
	public void setX(final float pX);

	public void setY(final float pY);

	public void setPosition(final float pX, final float pY);

	public void setScale(final float pScale);

	public void setAlpha(final float pAlpha);

	public boolean isVisible();

	public int getZIndex();

	public void setZIndex(final int pZIndex);

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public int getChildCount();

	public IEntity getChildByIndex(final int pIndex);

	public boolean detachSelf();

	public void onUpdate(final float pSecondsElapsed);

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
}
