/* Stand-in for the physics library's prismatic joint: body B keeps to the axis through where it stood when the
 * joint was made, and its translation along the axis stays between the limits when they are enabled. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

public class Joint {
    private final Body mJointBodyB;
    private final float mOriginX;
    private final float mOriginY;
    private final float mAxisX;
    private final float mAxisY;
    private final boolean mLimitEnabled;
    private final float mLowerTranslation;
    private final float mUpperTranslation;

    Joint(final PrismaticJointDef pDef) {
        mJointBodyB = pDef.bodyB;
        mOriginX = pDef.bodyB.mPositionX;
        mOriginY = pDef.bodyB.mPositionY;
        final float length = (float) Math.hypot(pDef.getAxis().a, pDef.getAxis().b);
        mAxisX = pDef.getAxis().a / length;
        mAxisY = pDef.getAxis().b / length;
        mLimitEnabled = pDef.i;
        mLowerTranslation = pDef.j;
        mUpperTranslation = pDef.k;
    }

    public float getJointTranslation() {
        return (mJointBodyB.mPositionX - mOriginX) * mAxisX + (mJointBodyB.mPositionY - mOriginY) * mAxisY;
    }

    /**
     * Sets only B's position and keeps its velocity and angle; Box2D constrains both bodies'
     * motion.
     */
    void solve() {
        float translation = getJointTranslation();
        if (mLimitEnabled) {
            translation = Math.max(mLowerTranslation, Math.min(mUpperTranslation, translation));
        }
        mJointBodyB.mPositionX = mOriginX + mAxisX * translation;
        mJointBodyB.mPositionY = mOriginY + mAxisY * translation;
    }
}
