/* Stand-in for the game engine (obfuscated org.andengine.b.a_2). A fixed-step loop on the main looper (so
 * Robolectric's simulated time drives it) runs, each frame: the runnables queued for the update thread, the
 * camera, the camera's HUD and the current scene. Touches from the render view go to the HUD in screen
 * coordinates, then to the scene in camera coordinates. The accelerometer is read through SensorManager. */
package org.andengine.b;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.c.d.f;
import org.andengine.input.sensor.a.h;
import org.andengine.standin.Camera;
import org.andengine.standin.SoundPoolManager;

public class a_2 {
    private static final long FRAME_MS = 20;
    private static final float FRAME_SECONDS = FRAME_MS / 1000f;

    private final Camera mEngineCamera;
    private final SoundPoolManager mSoundPoolManager = new SoundPoolManager();
    private final org.andengine.a.b.c mMusicManager = new org.andengine.a.b.c();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final Handler mLoopHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Each frame passes a fixed 0.02 s whatever time really passed, unlike AndEngine's
            // engine, which measures the time since the last update.
            mLoopHandler.postDelayed(this, FRAME_MS);
            onUpdate(FRAME_SECONDS);
        }
    };
    private f mEngineScene;
    private boolean mEngineRunning;
    private SensorEventListener mAccelerationSensorListener;

    public a_2(final Camera pCamera) {
        mEngineCamera = pCamera;
    }

    public void start() {
        if (!mEngineRunning) {
            mEngineRunning = true;
            mLoopHandler.postDelayed(mFrame, FRAME_MS);
        }
    }

    public void stop() {
        mEngineRunning = false;
        mLoopHandler.removeCallbacks(mFrame);
    }

    /** Shows the scene. */
    public void a(final f pScene) {
        mEngineScene = pScene;
    }

    public f getScene() {
        return mEngineScene;
    }

    public Camera d() {
        return mEngineCamera;
    }

    public SoundPoolManager j() {
        return mSoundPoolManager;
    }

    public org.andengine.a.b.c k() {
        return mMusicManager;
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    /** Enables the accelerometer: its x reaches the listener. */
    public boolean a(final Context pContext, final h pListener) {
        c(pContext);
        final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
        mAccelerationSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent pEvent) {
                // Only values[0] is passed on, while AndEngine's acceleration data carries all
                // three axes.
                pListener.onAccelerationChanged(new org.andengine.input.sensor.a.a_2(pEvent.values[0]));
            }

            @Override
            public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
            }
        };
        return sensorManager.registerListener(mAccelerationSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    /** Disables the accelerometer. */
    public boolean c(final Context pContext) {
        if (mAccelerationSensorListener == null) {
            return false;
        }
        ((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mAccelerationSensorListener);
        mAccelerationSensorListener = null;
        return true;
    }

    public void onUpdate(final float pSecondsElapsed) {
        final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        mEngineCamera.onUpdate(pSecondsElapsed);
        if (mEngineCamera.getHUD() != null) {
            mEngineCamera.getHUD().onUpdate(pSecondsElapsed);
        }
        if (mEngineScene != null) {
            mEngineScene.onUpdate(pSecondsElapsed);
        }
    }

    /** A touch on the render view, in view pixels, scaled to the camera's size. */
    public boolean onTouch(final MotionEvent pEvent) {
        final int action = pEvent.getActionMasked();
        final float screenX = pEvent.getX() * mEngineCamera.getWidth() / mEngineCamera.getSurfaceWidth();
        final float screenY = pEvent.getY() * mEngineCamera.getHeight() / mEngineCamera.getSurfaceHeight();
        final org.andengine.b.a.a.a_2 hud = mEngineCamera.getHUD();
        if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(new org.andengine.input.a.a_2(action, screenX, screenY, pEvent))) {
            return true;
        }
        return mEngineScene != null && mEngineScene.onSceneTouchEvent(new org.andengine.input.a.a_2(action, screenX + mEngineCamera.getXMin(), screenY + mEngineCamera.getYMin(), pEvent));
    }
}
