/* Stand-in for the game engine's bitmap atlas source interface (obfuscated org.andengine.opengl.c.a.a.a.b). */
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public interface b extends org.andengine.opengl.c.a.b.b {
    Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
