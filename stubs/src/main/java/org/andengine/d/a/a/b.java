/* Stand-in for the game engine's physics connector (obfuscated org.andengine.d.a.a.b): after each physics step
 * the shape's centre follows its body (32 px per metre) and, if asked, its rotation too. */
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.standin.Shape;

public class b {
    private final Shape mConnectedShape;
    private final Body mConnectedBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public b(final Shape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
        mConnectedShape = pShape;
        mConnectedBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public Shape getShape() {
        return mConnectedShape;
    }

    void onUpdate() {
        if (mUpdatePosition) {
            mConnectedShape.setPosition(mConnectedBody.getPosition().a * d.PIXEL_TO_METER_RATIO - mConnectedShape.getWidth() / 2,
                    mConnectedBody.getPosition().b * d.PIXEL_TO_METER_RATIO - mConnectedShape.getHeight() / 2);
        }
        if (mUpdateRotation) {
            mConnectedShape.setRotation((float) Math.toDegrees(mConnectedBody.getAngle()));
        }
    }
}
