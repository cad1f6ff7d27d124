/* Stand-in for the game engine's sprite (obfuscated org.andengine.c.f.f): a shape showing a texture region,
 * sized as the region. */
package org.andengine.c.f;

import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;
import org.andengine.standin.Shape;

public class f extends Shape {
    private final b mSpriteTextureRegion;

    public f(final float pX, final float pY, final b pTextureRegion, final e pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, pVertexBufferObjectManager);
    }

    public f(final float pX, final float pY, final float pWidth, final float pHeight, final b pTextureRegion, final e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
        mSpriteTextureRegion = pTextureRegion;
    }

    public b getTextureRegion() {
        return mSpriteTextureRegion;
    }
}
