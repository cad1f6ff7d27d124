/* Stand-in for the game engine's acceleration data (obfuscated org.andengine.input.sensor.a.a_2). */
package org.andengine.input.sensor.a;

public class a_2 {
    private final float mAccelerationX;

    public a_2(final float pX) {
        mAccelerationX = pX;
    }

    /** Acceleration along the device's x axis, in m/s^2. */
    public float a() {
        return mAccelerationX;
    }
}
