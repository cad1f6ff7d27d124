/* Stand-in for the game engine's music factory (obfuscated org.andengine.a.b.b): opens the asset, so a missing
 * file fails with IOException. */
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
    public static a_2 a(final c pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
        // Unlike AndEngine, the track is not added to pMusicManager.
        pContext.getAssets().open(pAssetPath).close();
        return new a_2(pAssetPath);
    }
}
