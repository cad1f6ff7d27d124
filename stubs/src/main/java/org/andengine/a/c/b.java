/* Stand-in for the game engine's sound factory (obfuscated org.andengine.a.c.b): opens the asset, so a missing
 * file fails with IOException. */
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

import org.andengine.standin.SoundPoolManager;

public class b {
    public static a_2 a(final SoundPoolManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        final a_2 sound = new a_2(pAssetPath);
        pSoundManager.add(sound);
        return sound;
    }
}
