/* Stand-in for the game engine's rectangle (obfuscated org.andengine.c.c.b): a plain coloured shape. */
package org.andengine.c.c;

import org.andengine.opengl.d.e;
import org.andengine.standin.Shape;

public class b extends Shape {
    public b(final float pX, final float pY, final float pWidth, final float pHeight, final e pVertexBufferObjectManager) {
        // Ignores the vertex buffer manager, which AndEngine uses to build the rectangle's buffer.
        super(pX, pY, pWidth, pHeight);
    }
}
