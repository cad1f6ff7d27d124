/* Stand-in for the physics library's fixture definition; the project's fixture definitions carry only their
 * collision filter. */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public final Filter filter = new Filter();
}
