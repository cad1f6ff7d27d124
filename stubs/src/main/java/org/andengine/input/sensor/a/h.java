/* Stand-in for the game engine's acceleration listener (obfuscated org.andengine.input.sensor.a.h). */
package org.andengine.input.sensor.a;

public interface h {
    void onAccelerationAccuracyChanged(a_2 pAccelerationData);

    void onAccelerationChanged(a_2 pAccelerationData);
}
