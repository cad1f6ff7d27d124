/* Stand-in for the physics library's contact impulse; the project only receives it. */
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
}
