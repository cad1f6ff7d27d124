/* Stand-in for the physics library's collision filter: two fixtures touch only when each one's category is in
 * the other's mask. */
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 1;
    public short maskBits = -1;

    public boolean accepts(final Filter pOther) {
        return (categoryBits & pOther.maskBits) != 0 && (pOther.categoryBits & maskBits) != 0;
    }
}
