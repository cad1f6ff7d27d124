/* Stand-in for the game engine's button sprite (obfuscated org.andengine.c.f.c): tiles normal, pressed and
 * disabled; pressed while a touch is down on it, clicked when the touch is released on it while enabled. */
package org.andengine.c.f;

import android.view.MotionEvent;

import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

public class c extends g {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PRESSED = 1;
    public static final int STATE_DISABLED = 2;

    private final d mOnClickListener;
    private boolean mButtonEnabled = true;

    public c(final float pX, final float pY, final b pNormal, final b pPressed, final e pVertexBufferObjectManager) {
        this(pX, pY, pNormal, pPressed, pNormal, pVertexBufferObjectManager, null);
    }

    public c(final float pX, final float pY, final b pNormal, final b pPressed, final b pDisabled, final e pVertexBufferObjectManager) {
        this(pX, pY, pNormal, pPressed, pDisabled, pVertexBufferObjectManager, null);
    }

    public c(final float pX, final float pY, final b pNormal, final b pPressed, final e pVertexBufferObjectManager, final d pOnClickListener) {
        this(pX, pY, pNormal, pPressed, pNormal, pVertexBufferObjectManager, pOnClickListener);
    }

    private c(final float pX, final float pY, final b pNormal, final b pPressed, final b pDisabled, final e pVertexBufferObjectManager, final d pOnClickListener) {
        super(pX, pY, new org.andengine.opengl.c.d.f(pNormal.a(), new b[] { pNormal, pPressed, pDisabled }), pVertexBufferObjectManager);
        mOnClickListener = pOnClickListener;
    }

    public boolean isEnabled() {
        return mButtonEnabled;
    }

    public void setEnabled(final boolean pEnabled) {
        mButtonEnabled = pEnabled;
        setCurrentTileIndex(pEnabled ? STATE_NORMAL : STATE_DISABLED);
    }

    public boolean isPressed() {
        return getCurrentTileIndex() == STATE_PRESSED;
    }

    @Override
    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (!mButtonEnabled) {
            return true;
        }
        final boolean inside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight();
        switch (pSceneTouchEvent.e()) {
            case MotionEvent.ACTION_DOWN:
            // A move back inside presses the button again in this stub. AndEngine only presses on
            // ACTION_DOWN and on a move returns to normal once the touch leaves.
            case MotionEvent.ACTION_MOVE:
                setCurrentTileIndex(inside ? STATE_PRESSED : STATE_NORMAL);
                break;
            case MotionEvent.ACTION_UP:
                final boolean click = isPressed() && inside;
                setCurrentTileIndex(STATE_NORMAL);
                if (click && mOnClickListener != null) {
                    mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
                }
                break;
            default:
                setCurrentTileIndex(STATE_NORMAL);
                break;
        }
        return true;
    }
}
