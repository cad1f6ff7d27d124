/* Stand-in for the physics library's body definition; the project uses only its body types. */
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
    public enum BodyType {
        /**
         * Lacks KinematicBody, which libGDX lists between these two.
         */
        StaticBody, DynamicBody
    }
}
