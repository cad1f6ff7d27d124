/* Stand-in for the game engine's physics world (obfuscated org.andengine.d.a.a.e): an update handler that steps
 * the physics world each update and then moves the connected shapes. */
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

import java.util.ArrayList;

import org.andengine.standin.ConnectorManager;

public class e implements org.andengine.b.b.d {
    private final World mWorld;
    private final ConnectorManager mConnectorManager = new ConnectorManager();

    public e(final Vector2 pGravity, final boolean pAllowSleep) {
        // pAllowSleep is ignored here, while AndEngine passes it to the Box2D world as its sleep
        // flag.
        mWorld = new World(pGravity);
    }

    public World getWorld() {
        return mWorld;
    }

    /** Sets the contact listener. */
    public void a(final ContactListener pListener) {
        mWorld.setContactListener(pListener);
    }

    /** Registers a connector. */
    public void a(final b pConnector) {
        mConnectorManager.add(pConnector);
    }

    /** Unregisters a connector. */
    public void b(final b pConnector) {
        mConnectorManager.remove(pConnector);
    }

    public ConnectorManager a() {
        return mConnectorManager;
    }

    /** Destroys a body. */
    public void a(final Body pBody) {
        mWorld.destroyBody(pBody);
    }

    /** Destroys a joint. */
    public void a(final Joint pJoint) {
        mWorld.destroyJoint(pJoint);
    }

    /** Creates a joint. */
    public Joint a(final PrismaticJointDef pJointDef) {
        return mWorld.createJoint(pJointDef);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mWorld.step(pSecondsElapsed);
        for (final b connector : new ArrayList<b>(mConnectorManager)) {
            connector.onUpdate();
        }
    }

    @Override
    public void reset() {
    }
}
