/* Stand-in for the physics library's contact listener. */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    void beginContact(Contact pContact);

    void endContact(Contact pContact);

    void preSolve(Contact pContact, Manifold pOldManifold);

    void postSolve(Contact pContact, ContactImpulse pImpulse);
}
