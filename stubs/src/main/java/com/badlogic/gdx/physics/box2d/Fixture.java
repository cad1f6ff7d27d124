/* Stand-in for the physics library's fixture: one box on a body, with its filter. */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    private final Body mFixtureBody;
    final Filter mFilter = new Filter();

    Fixture(final Body pBody, final Filter pFilter) {
        mFixtureBody = pBody;
        mFilter.categoryBits = pFilter.categoryBits;
        mFilter.maskBits = pFilter.maskBits;
    }

    public Body getBody() {
        return mFixtureBody;
    }
}
