/* Stand-in: the sized entity base of the game engine (sprites, rectangles, text), unnamed in the project's
 * sources. A shape is a touch area and can carry a physics body. */
package org.andengine.standin;

import org.andengine.c.a_2;

public class Shape extends a_2 implements ITouchArea {
    protected float mWidth;
    protected float mHeight;
    private float mShapeBaseWidth;
    private float mShapeBaseHeight;

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY);
        mWidth = mShapeBaseWidth = pWidth;
        mHeight = mShapeBaseHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setSize(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public void setHeight(final float pHeight) {
        mHeight = pHeight;
    }

    /** The size the shape was made with. */
    public float getBaseWidth() {
        return mShapeBaseWidth;
    }

    public float getBaseHeight() {
        return mShapeBaseHeight;
    }

    protected void setBaseSize(final float pWidth, final float pHeight) {
        mWidth = mShapeBaseWidth = pWidth;
        mHeight = mShapeBaseHeight = pHeight;
    }

    @Override
    public boolean contains(final float pSceneX, final float pSceneY) {
        final float x = getSceneX();
        final float y = getSceneY();
        return pSceneX >= x && pSceneX <= x + mWidth && pSceneY >= y && pSceneY <= y + mHeight;
    }

    @Override
    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }
}
