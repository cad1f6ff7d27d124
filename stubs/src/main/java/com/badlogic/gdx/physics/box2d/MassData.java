/* Stand-in for the physics library's mass data, with the project's (obfuscated) field names: a is the mass,
 * c the rotational inertia. */
package com.badlogic.gdx.physics.box2d;

public class MassData {
    public float a;
    public float c;
}
