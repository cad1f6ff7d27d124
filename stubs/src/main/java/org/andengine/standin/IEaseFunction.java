/* Stand-in: the ease function type of the game engine, unnamed in the project's sources. */
package org.andengine.standin;

public interface IEaseFunction {
    /** Maps the elapsed fraction 0..1 of a modifier to the fraction of its change. */
    float getPercentage(float pFraction);
}
