/* Stand-in for the game engine's animation listener (obfuscated org.andengine.c.f.b). */
package org.andengine.c.f;

public interface b {
    void onAnimationStarted(a_2 pAnimatedSprite, int pInitialLoopCount);

    void onAnimationLoopFinished(a_2 pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

    void onAnimationFrameChanged(a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

    void onAnimationFinished(a_2 pAnimatedSprite);
}
