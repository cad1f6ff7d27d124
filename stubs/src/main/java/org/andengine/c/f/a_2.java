/* Stand-in for the game engine's animated sprite (obfuscated org.andengine.c.f.a_2): steps through frames
 * (tile indices) with a duration each, for a number of loops (-1 forever), and tells its listener. */
package org.andengine.c.f;

import org.andengine.opengl.c.d.c;
import org.andengine.opengl.d.e;

public class a_2 extends g {
    private static final int LOOP_CONTINUOUS = -1;

    private long[] mFrameDurations;
    private int[] mFrames;
    private int mInitialLoopCount;
    private int mRemainingLoopCount;
    private b mAnimationListener;
    private boolean mAnimationRunning;
    private int mFramePosition;
    private float mFrameSecondsElapsed;

    public a_2(final float pX, final float pY, final c pTiledTextureRegion, final e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** Stops the animation and shows the given tile. */
    public void a(final int pTileIndex) {
        mAnimationRunning = false;
        setCurrentTileIndex(pTileIndex);
    }

    /** Plays all tiles, each for pFrameDurationEach ms, forever. */
    public void a(final long pFrameDurationEach) {
        a(pFrameDurationEach, true, null);
    }

    public void a(final long pFrameDurationEach, final boolean pLoop, final b pListener) {
        final long[] durations = new long[getTileCount()];
        java.util.Arrays.fill(durations, pFrameDurationEach);
        animate(durations, null, pLoop ? LOOP_CONTINUOUS : 0, pListener);
    }

    public void a(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final b pListener) {
        animate(pFrameDurations, pFrames, pLoopCount, pListener);
    }

    public void a(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
        animate(pFrameDurations, pFrames, pLoopCount, null);
    }

    /** One duration per tile, in tile order. */
    public void a(final long[] pFrameDurations, final boolean pLoop) {
        animate(pFrameDurations, null, pLoop ? LOOP_CONTINUOUS : 0, null);
    }

    /**
     * No length check is made here, and a pFrames array shorter than the durations fails only when
     * its missing position is reached. AndEngine's animation data instead rejects durations whose
     * length differs from the frame count.
     */
    private void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final b pListener) {
        mFrameDurations = pFrameDurations.clone();
        mFrames = pFrames;
        mInitialLoopCount = mRemainingLoopCount = pLoopCount;
        mAnimationListener = pListener;
        mFramePosition = 0;
        mFrameSecondsElapsed = 0;
        mAnimationRunning = true;
        setCurrentTileIndex(frameAt(0));
        if (pListener != null) {
            pListener.onAnimationStarted(this, pLoopCount);
        }
    }

    private int frameAt(final int pPosition) {
        return mFrames == null ? pPosition : mFrames[pPosition];
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        mFrameSecondsElapsed += pSecondsElapsed;
        while (mAnimationRunning && mFrameSecondsElapsed * 1000 >= mFrameDurations[mFramePosition]) {
            mFrameSecondsElapsed -= mFrameDurations[mFramePosition] / 1000f;
            final int oldFrame = frameAt(mFramePosition);
            final b listener = mAnimationListener;
            if (mFramePosition + 1 < mFrameDurations.length) {
                mFramePosition++;
            } else if (mRemainingLoopCount == LOOP_CONTINUOUS || mRemainingLoopCount-- > 0) {
                mFramePosition = 0;
                if (listener != null) {
                    listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
                }
            } else {
                mAnimationRunning = false;
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
                return;
            }
            setCurrentTileIndex(frameAt(mFramePosition));
            if (listener != null) {
                listener.onAnimationFrameChanged(this, oldFrame, frameAt(mFramePosition));
            }
        }
    }
}
