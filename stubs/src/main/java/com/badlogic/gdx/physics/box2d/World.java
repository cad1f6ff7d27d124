/* Stand-in for the physics library's world: steps its bodies, solves its joints and reports contacts between
 * fixtures whose filters accept each other when they start and stop overlapping. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

import java.util.ArrayList;
import java.util.HashSet;

public class World {
    private final Vector2 mGravity;
    private final ArrayList<Body> mBodies = new ArrayList<Body>();
    private final ArrayList<Joint> mJoints = new ArrayList<Joint>();
    private final HashSet<Long> mTouching = new HashSet<Long>();
    private ContactListener mContactListener;

    public World(final Vector2 pGravity) {
        mGravity = new Vector2(pGravity.a, pGravity.b);
    }

    public void setContactListener(final ContactListener pListener) {
        mContactListener = pListener;
    }

    public Body createBody(final Body pBody) {
        mBodies.add(pBody);
        return pBody;
    }

    /**
     * The body's touching pairs are dropped without endContact and its joints stay in mJoints,
     * unlike Box2D, which ends those contacts and destroys attached joints.
     */
    public void destroyBody(final Body pBody) {
        mBodies.remove(pBody);
        mTouching.removeIf(pair -> pair >>> 32 == pBody.mCreationOrder || (int) (long) pair == pBody.mCreationOrder);
    }

    public Joint createJoint(final PrismaticJointDef pDef) {
        final Joint joint = new Joint(pDef);
        mJoints.add(joint);
        return joint;
    }

    public void destroyJoint(final Joint pJoint) {
        mJoints.remove(pJoint);
    }

    /**
     * Bodies are moved and overlaps reported, but touching bodies are never pushed apart, unlike
     * Box2D, which resolves the collision.
     */
    public void step(final float pSeconds) {
        for (final Body body : mBodies) {
            if (body.mBodyType == BodyDef.BodyType.DynamicBody) {
                body.mVelocityX += mGravity.a * pSeconds;
                body.mVelocityY += mGravity.b * pSeconds;
            }
            body.step(pSeconds);
        }
        for (final Joint joint : mJoints) {
            joint.solve();
        }
        final ArrayList<Body> bodies = new ArrayList<Body>(mBodies);
        for (int i = 0; i < bodies.size(); i++) {
            for (int j = i + 1; j < bodies.size(); j++) {
                reportContact(bodies.get(i), bodies.get(j));
            }
        }
    }

    private void reportContact(final Body pFirst, final Body pSecond) {
        final Body a = pFirst.mCreationOrder < pSecond.mCreationOrder ? pFirst : pSecond;
        final Body b = a == pFirst ? pSecond : pFirst;
        if (!a.mFixture.mFilter.accepts(b.mFixture.mFilter)) {
            return;
        }
        final long pair = ((long) a.mCreationOrder << 32) | b.mCreationOrder;
        final boolean touching = a.overlaps(b);
        if (touching == mTouching.contains(pair)) {
            return;
        }
        if (touching) {
            mTouching.add(pair);
        } else {
            mTouching.remove(pair);
        }
        // Only beginContact and endContact fire; preSolve and postSolve are never called, unlike
        // Box2D.
        if (mContactListener != null) {
            final Contact contact = new Contact(a.mFixture, b.mFixture);
            if (touching) {
                mContactListener.beginContact(contact);
            } else {
                mContactListener.endContact(contact);
            }
        }
    }
}
