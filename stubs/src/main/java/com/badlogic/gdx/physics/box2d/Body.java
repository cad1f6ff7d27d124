/* Stand-in for the physics library's body: an axis-aligned box, positioned by its centre in metres (y down),
 * moved by its linear velocity and turned by the torque applied to it over its inertia. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class Body {
    private static int sCreated;

    final int mCreationOrder = sCreated++;
    final BodyDef.BodyType mBodyType;
    final Fixture mFixture;
    final float mHalfWidth;
    final float mHalfHeight;
    float mPositionX;
    float mPositionY;
    float mAngle;
    float mVelocityX;
    float mVelocityY;
    float mAngularVelocity;
    private float mTorque;
    private final MassData mMassData = new MassData();
    private Object mBodyUserData;

    public Body(final BodyDef.BodyType pType, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final FixtureDef pFixtureDef) {
        mBodyType = pType;
        mPositionX = pCenterX;
        mPositionY = pCenterY;
        mHalfWidth = pWidth / 2;
        mHalfHeight = pHeight / 2;
        mFixture = new Fixture(this, pFixtureDef.filter);
        // Mass is width times height alone, with no density, unlike Box2D, which multiplies the
        // fixture's density by the area.
        mMassData.a = pWidth * pHeight;
        mMassData.c = mMassData.a * (pWidth * pWidth + pHeight * pHeight) / 12;
    }

    /** A copy of the centre position. */
    public Vector2 getPosition() {
        return new Vector2(mPositionX, mPositionY);
    }

    public Vector2 getWorldCenter() {
        return getPosition();
    }

    public float getAngle() {
        return mAngle;
    }

    public void setTransform(final float pX, final float pY, final float pAngle) {
        mPositionX = pX;
        mPositionY = pY;
        mAngle = pAngle;
    }

    public void setTransform(final Vector2 pPosition, final float pAngle) {
        setTransform(pPosition.a, pPosition.b, pAngle);
    }

    public void setLinearVelocity(final float pX, final float pY) {
        mVelocityX = pX;
        mVelocityY = pY;
    }

    public void applyTorque(final float pTorque) {
        mTorque += pTorque;
    }

    public MassData getMassData() {
        final MassData copy = new MassData();
        copy.a = mMassData.a;
        copy.c = mMassData.c;
        return copy;
    }

    public void setMassData(final MassData pMassData) {
        mMassData.a = pMassData.a;
        mMassData.c = pMassData.c;
    }

    public void setUserData(final Object pUserData) {
        mBodyUserData = pUserData;
    }

    public Object getUserData() {
        return mBodyUserData;
    }

    /** Advances a dynamic body by one step. */
    void step(final float pSeconds) {
        if (mBodyType != BodyDef.BodyType.DynamicBody) {
            return;
        }
        if (mMassData.c > 0) {
            mAngularVelocity += mTorque / mMassData.c * pSeconds;
        }
        mTorque = 0;
        mPositionX += mVelocityX * pSeconds;
        mPositionY += mVelocityY * pSeconds;
        mAngle += mAngularVelocity * pSeconds;
    }

    /**
     * The boxes are compared axis-aligned and mAngle is ignored, unlike Box2D, which collides the
     * rotated shape.
     */
    boolean overlaps(final Body pOther) {
        return Math.abs(mPositionX - pOther.mPositionX) < mHalfWidth + pOther.mHalfWidth
                && Math.abs(mPositionY - pOther.mPositionY) < mHalfHeight + pOther.mHalfHeight;
    }
}
