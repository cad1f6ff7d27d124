/* Stand-in for the game engine's bitmap region factory (obfuscated org.andengine.opengl.c.a.a.b): a region of
 * the size of a PNG asset, placed at x, y on the atlas. */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.c.d.d;

public class b {
    public static d a(final a_2 pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (final IOException e) {
            throw new IllegalArgumentException("missing bitmap asset " + pAssetPath, e);
        }
        return new d(pAtlas, pX, pY, bounds.outWidth, bounds.outHeight);
    }
}
