/* Stand-in for the physics library's contact between two fixtures; A belongs to the body made first. */
package com.badlogic.gdx.physics.box2d;

public class Contact {
    private final Fixture mFixtureA;
    private final Fixture mFixtureB;

    public Contact(final Fixture pFixtureA, final Fixture pFixtureB) {
        mFixtureA = pFixtureA;
        mFixtureB = pFixtureB;
    }

    public Fixture getFixtureA() {
        return mFixtureA;
    }

    public Fixture getFixtureB() {
        return mFixtureB;
    }
}
