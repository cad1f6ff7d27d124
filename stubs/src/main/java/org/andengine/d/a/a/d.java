/* Stand-in for the game engine's physics factory (obfuscated org.andengine.d.a.a.d): a box body of the shape's
 * size at the shape's centre, at 32 px per metre, filtered as the fixture definition says. */
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.standin.Shape;

public class d {
    public static final float PIXEL_TO_METER_RATIO = 32;

    public static Body a(final e pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pType, final FixtureDef pFixtureDef) {
        final float width = pShape.getWidth() / PIXEL_TO_METER_RATIO;
        final float height = pShape.getHeight() / PIXEL_TO_METER_RATIO;
        return pPhysicsWorld.getWorld().createBody(new Body(pType, pShape.getX() / PIXEL_TO_METER_RATIO + width / 2,
                pShape.getY() / PIXEL_TO_METER_RATIO + height / 2, width, height, pFixtureDef));
    }
}
