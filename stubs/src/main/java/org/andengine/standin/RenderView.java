/* Stand-in: the engine's render surface, unnamed in the project's sources. Nothing is drawn; it hands its
 * touches to the engine and its size in pixels to the camera. */
package org.andengine.standin;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderView extends View {
    private final org.andengine.b.a_2 mViewEngine;

    public RenderView(final Context pContext, final org.andengine.b.a_2 pEngine) {
        super(pContext);
        mViewEngine = pEngine;
    }

    @Override
    protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
        mViewEngine.d().setSurfaceSize(pWidth, pHeight);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pEvent) {
        mViewEngine.onTouch(pEvent);
        return true;
    }
}
