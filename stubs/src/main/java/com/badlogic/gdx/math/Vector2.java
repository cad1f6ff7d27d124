/* Stand-in for the physics library's 2D vector, with the field names the project's (obfuscated) callers use:
 * a is x, b is y. */
package com.badlogic.gdx.math;

public class Vector2 {
    public float a;
    public float b;

    public Vector2() {
    }

    public Vector2(final float pX, final float pY) {
        a = pX;
        b = pY;
    }

    /** Multiplies this vector by a scalar and returns it. */
    public Vector2 mul(final float pScalar) {
        a *= pScalar;
        b *= pScalar;
        return this;
    }
}
