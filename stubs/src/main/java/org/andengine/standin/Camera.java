/* Stand-in: the game engine's camera, unnamed in the project's sources: the visible part of the world, by its
 * centre (y grows downward), with the HUD it carries and the size in pixels of the surface it is shown on. */
package org.andengine.standin;

public class Camera {
    private final float mCameraWidth;
    private final float mCameraHeight;
    private float mCenterX;
    private float mCenterY;
    private org.andengine.b.a.a.a_2 mCameraHUD;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mCameraWidth = pWidth;
        mCameraHeight = pHeight;
        mCenterX = pX + pWidth / 2;
        mCenterY = pY + pHeight / 2;
    }

    public float getWidth() {
        return mCameraWidth;
    }

    public float getHeight() {
        return mCameraHeight;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public float getXMin() {
        return mCenterX - mCameraWidth / 2;
    }

    public float getYMin() {
        return mCenterY - mCameraHeight / 2;
    }

    public float getYMax() {
        return mCenterY + mCameraHeight / 2;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }

    public void setCenterDirect(final float pCenterX, final float pCenterY) {
        setCenter(pCenterX, pCenterY);
    }

    public void setHUD(final org.andengine.b.a.a.a_2 pHUD) {
        mCameraHUD = pHUD;
    }

    public org.andengine.b.a.a.a_2 getHUD() {
        return mCameraHUD;
    }

    public void setSurfaceSize(final int pWidth, final int pHeight) {
        mSurfaceWidth = pWidth;
        mSurfaceHeight = pHeight;
    }

    /** The surface size in pixels; until the surface is laid out, the camera size. */
    public float getSurfaceWidth() {
        return mSurfaceWidth > 0 ? mSurfaceWidth : mCameraWidth;
    }

    public float getSurfaceHeight() {
        return mSurfaceHeight > 0 ? mSurfaceHeight : mCameraHeight;
    }

    /** Called by the engine every frame. */
    public void onUpdate(final float pSecondsElapsed) {
    }
}
