/* Stand-in: the touch area type of the game engine, unnamed in the project's sources. */
package org.andengine.standin;

public interface ITouchArea {
    /** Whether the point, in the coordinates of the scene that holds the area, lies on it. */
    boolean contains(float pSceneX, float pSceneY);

    float getSceneX();

    float getSceneY();

    boolean onAreaTouched(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
