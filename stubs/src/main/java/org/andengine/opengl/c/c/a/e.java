/* Stand-in for the game engine's PVR pixel formats (obfuscated org.andengine.opengl.c.c.a.e), with the pixel
 * type code each has in a PVR header. */
package org.andengine.opengl.c.c.a;

public enum e {
    RGBA_4444(0x10), RGB_565(0x13);

    private final int mPixelType;

    e(final int pPixelType) {
        mPixelType = pPixelType;
    }

    public int getPixelType() {
        return mPixelType;
    }
}
