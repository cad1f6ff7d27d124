/* Stand-in for the game engine's scene (obfuscated org.andengine.c.d.f): touch areas hit-tested in scene
 * coordinates, the latest registered first; binding of later events to whatever took the ACTION_DOWN; a scene
 * touch listener; and a child scene, which takes the touches (and, when modal, the updates) while it is set. */
package org.andengine.c.d;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.standin.ITouchArea;

public class f extends a_2 {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private boolean mTouchAreaBindingOnActionDown;
    private boolean mListenerBindingOnActionDown;
    /**
     * A single binding serves every pointer here, while the engine keeps touch-area bindings per
     * pointer ID.
     */
    private ITouchArea mBoundTouchArea;
    private boolean mListenerBound;
    private c mSceneTouchListener;
    private boolean mBackgroundEnabled = true;
    private f mChildScene;
    private boolean mChildModalUpdate;
    private boolean mChildModalTouch;

    public void registerTouchArea(final ITouchArea pTouchArea) {
        // A duplicate registration is ignored here, whereas the engine's scene adds the area
        // again.
        if (!mTouchAreas.contains(pTouchArea)) {
            mTouchAreas.add(pTouchArea);
        }
    }

    public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionDown = pEnabled;
    }

    public void setOnSceneTouchListener(final c pListener) {
        mSceneTouchListener = pListener;
    }

    public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
        mListenerBindingOnActionDown = pEnabled;
    }

    public void setBackgroundEnabled(final boolean pEnabled) {
        mBackgroundEnabled = pEnabled;
    }

    public void setChildScene(final f pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
        mChildScene = pChildScene;
        mChildModalUpdate = pModalUpdate;
        mChildModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        mChildScene = null;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        final f child = mChildScene;
        if (child == null || !mChildModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (child != null) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    public boolean onSceneTouchEvent(final org.andengine.input.a.a_2 pEvent) {
        // A modal child scene that leaves a touch unhandled makes this return true here; the
        // engine's scene returns false in that case.
        if (mChildScene != null && (mChildScene.onSceneTouchEvent(pEvent) || mChildModalTouch)) {
            return true;
        }
        final int action = pEvent.e();
        final boolean ends = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN) {
            mBoundTouchArea = null;
            mListenerBound = false;
        } else if (mBoundTouchArea != null) {
            final ITouchArea bound = mBoundTouchArea;
            if (ends) {
                mBoundTouchArea = null;
            }
            deliver(bound, pEvent);
            return true;
        } else if (mListenerBound) {
            mListenerBound = !ends;
            if (mSceneTouchListener != null) {
                mSceneTouchListener.onSceneTouchEvent(this, pEvent);
            }
            return true;
        }
        final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            final ITouchArea area = areas.get(i);
            if (area.contains(pEvent.b(), pEvent.c()) && deliver(area, pEvent)) {
                if (action == MotionEvent.ACTION_DOWN && mTouchAreaBindingOnActionDown) {
                    mBoundTouchArea = area;
                }
                return true;
            }
        }
        if (mSceneTouchListener != null) {
            final boolean handled = mSceneTouchListener.onSceneTouchEvent(this, pEvent);
            mListenerBound = handled && action == MotionEvent.ACTION_DOWN && mListenerBindingOnActionDown;
            return handled;
        }
        return false;
    }

    private static boolean deliver(final ITouchArea pArea, final org.andengine.input.a.a_2 pEvent) {
        // Local coordinates here are the event point minus the area's scene position, with no
        // scale or rotation, unlike the engine's scene-to-local conversion.
        return pArea.onAreaTouched(pEvent, pEvent.b() - pArea.getSceneX(), pEvent.c() - pArea.getSceneY());
    }
}
