/* Stand-in for the physics library's joint definition base. */
package com.badlogic.gdx.physics.box2d;

public class JointDef {
    public Body bodyA;
    public Body bodyB;
}
