/* Stand-in for the physics library's prismatic joint definition, with the project's (obfuscated) field names:
 * i enables the limits, j and k are the lower and upper translation in metres; l, d and n are set by the
 * project but have no effect here. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class PrismaticJointDef extends JointDef {
    public boolean i;
    public float j;
    public float k;
    public boolean l;
    public boolean d;
    public float n;
    private final Vector2 mAxis = new Vector2(1, 0);

    /**
     * Ignores pAnchor; Box2D sets the anchors from it.
     */
    public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor, final Vector2 pAxis) {
        bodyA = pBodyA;
        bodyB = pBodyB;
        mAxis.a = pAxis.a;
        mAxis.b = pAxis.b;
    }

    public Vector2 getAxis() {
        return mAxis;
    }
}
