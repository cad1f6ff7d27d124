/* Stand-in: the game engine's base activity, unnamed in the project's sources. It makes the engine and the
 * render view, runs the engine while the activity is resumed, and hands out the engine's managers. */
package org.andengine.standin;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.opengl.d.e;

public abstract class BaseGameActivity extends Activity {
    private org.andengine.b.a_2 mGameEngine;
    private final e mVertexBufferObjectManager = new e();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();

    /** Makes the engine, with its camera. */
    protected abstract org.andengine.b.a_2 onCreateEngine();

    /** Makes the game's resources and first scene, once the engine and its view exist. */
    protected abstract void onCreateGame();

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mGameEngine = onCreateEngine();
        setContentView(new RenderView(this, mGameEngine));
        onCreateGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGameEngine.start();
    }

    @Override
    protected void onPause() {
        mGameEngine.stop();
        super.onPause();
    }

    public org.andengine.b.a_2 getEngine() {
        return mGameEngine;
    }

    public e getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        mGameEngine.runOnUpdateThread(pRunnable);
    }
}
