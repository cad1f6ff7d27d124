/* Stand-in for the physics library's contact manifold; the project only receives it. */
package com.badlogic.gdx.physics.box2d;

public class Manifold {
}
