/* Stand-in for the game engine's entity (obfuscated org.andengine.c.a_2): a scene-graph node with a position
 * relative to its parent, children in attach order, update handlers and modifiers. Nothing is rendered. */
package org.andengine.c;

import java.util.ArrayList;

import org.andengine.b.b.d;
import org.andengine.standin.IEntityModifier;

public class a_2 implements c_2 {
    protected float mX;
    protected float mY;
    private final float mInitialX;
    private final float mInitialY;
    private a_2 mParentEntity;
    private final ArrayList<a_2> mChildEntities = new ArrayList<a_2>();
    private int mEntityTag = -1;
    private boolean mEntityVisible = true;
    private float mEntityAlpha = 1;
    private final float[] mEntityColor = { 1, 1, 1 };
    private float mEntityScaleX = 1;
    private float mEntityScaleY = 1;
    private float mEntityRotation;
    private Object mEntityUserData;
    private final ArrayList<d> mEntityUpdateHandlers = new ArrayList<d>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

    public a_2() {
        this(0, 0);
    }

    public a_2(final float pX, final float pY) {
        mX = mInitialX = pX;
        mY = mInitialY = pY;
    }

    // ---- tree ----
    public void attachChild(final a_2 pEntity) {
        // A child that already has a parent is quietly moved to this one here, whereas the
        // engine's attachChild throws IllegalStateException for an entity that already has a
        // parent.
        pEntity.detachSelf();
        pEntity.mParentEntity = this;
        mChildEntities.add(pEntity);
    }

    public boolean detachSelf() {
        if (mParentEntity == null) {
            return false;
        }
        mParentEntity.mChildEntities.remove(this);
        mParentEntity = null;
        return true;
    }

    public int getChildCount() {
        return mChildEntities.size();
    }

    public a_2 getChildByIndex(final int pIndex) {
        return mChildEntities.get(pIndex);
    }

    public a_2 getChildByTag(final int pTag) {
        for (final a_2 child : mChildEntities) {
            if (child.mEntityTag == pTag) {
                return child;
            }
        }
        return null;
    }

    public void setTag(final int pTag) {
        mEntityTag = pTag;
    }

    // ---- position ----
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(final float pX) {
        mX = pX;
    }

    public void setY(final float pY) {
        mY = pY;
    }

    public float getInitialX() {
        return mInitialX;
    }

    public float getInitialY() {
        return mInitialY;
    }

    /** X in the coordinates of the root of this entity's tree (the scene). */
    public float getSceneX() {
        // Only the parents' positions are added up here; scale and rotation are left out, unlike
        // the engine's local-to-scene coordinate conversion.
        return mParentEntity == null ? mX : mX + mParentEntity.getSceneX();
    }

    public float getSceneY() {
        return mParentEntity == null ? mY : mY + mParentEntity.getSceneY();
    }

    // ---- look ----
    public void setVisible(final boolean pVisible) {
        mEntityVisible = pVisible;
    }

    public boolean isVisible() {
        return mEntityVisible;
    }

    public void setAlpha(final float pAlpha) {
        mEntityAlpha = pAlpha;
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mEntityColor[0] = pRed;
        mEntityColor[1] = pGreen;
        mEntityColor[2] = pBlue;
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        setColor(pRed, pGreen, pBlue);
        mEntityAlpha = pAlpha;
    }

    public void setScale(final float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(final float pScaleX, final float pScaleY) {
        mEntityScaleX = pScaleX;
        mEntityScaleY = pScaleY;
    }

    public void setRotation(final float pRotation) {
        mEntityRotation = pRotation;
    }

    public float getRotation() {
        return mEntityRotation;
    }

    public void setUserData(final Object pUserData) {
        mEntityUserData = pUserData;
    }

    public Object getUserData() {
        return mEntityUserData;
    }

    /** Restores the initial look: visible, opaque, white, unscaled and unrotated. */
    public void reset() {
        // Children and registered modifiers are left untouched here, whereas the engine's entity
        // reset also resets its modifiers and each child.
        mEntityVisible = true;
        mEntityAlpha = 1;
        setColor(1, 1, 1);
        setScale(1);
        mEntityRotation = 0;
    }

    /**
     * Empty in this stub, so nothing is freed or marked as disposed, unlike the engine's dispose.
     */
    public void dispose() {
    }

    // ---- updates ----
    public void registerUpdateHandler(final d pUpdateHandler) {
        mEntityUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(final d pUpdateHandler) {
        return mEntityUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mEntityUpdateHandlers.clear();
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public final void onUpdate(final float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    /** Runs the update handlers, then the modifiers, then the children. Handlers and modifiers may be
     * added or removed from inside their own callbacks. */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final d handler : new ArrayList<d>(mEntityUpdateHandlers)) {
            if (mEntityUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            if (mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        for (final a_2 child : new ArrayList<a_2>(mChildEntities)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
