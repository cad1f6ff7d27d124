/* Stand-in for the game engine's particle system (obfuscated org.andengine.c.b.c_2): while spawning is on it
 * emits particles at its rate, up to its maximum alive, each a sprite of its region born at the emitter's
 * offset; initializers run at birth and modifiers at birth and on every update. */
package org.andengine.c.b;

import java.util.ArrayList;

import org.andengine.c.b.c.e;
import org.andengine.opengl.c.d.b;
import org.andengine.standin.IParticleEmitter;
import org.andengine.standin.IParticleInitializer;

public class c_2 extends org.andengine.c.a_2 {
    private final IParticleEmitter mParticleEmitter;
    private final float mRateMinimum;
    private final float mRateMaximum;
    private final int mParticlesMaximum;
    private final b mParticleRegion;
    private final org.andengine.opengl.d.e mParticleVertexBufferObjectManager;
    private final ArrayList<IParticleInitializer> mInitializers = new ArrayList<IParticleInitializer>();
    private final ArrayList<e> mModifiers = new ArrayList<e>();
    private final ArrayList<a_2> mParticles = new ArrayList<a_2>();
    private final float[] mPositionOffset = new float[2];
    private boolean mSpawningEnabled = true;
    private float mParticlesDueToSpawn;

    public c_2(final IParticleEmitter pEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        mParticleEmitter = pEmitter;
        mRateMinimum = pRateMinimum;
        mRateMaximum = pRateMaximum;
        mParticlesMaximum = pParticlesMaximum;
        mParticleRegion = pTextureRegion;
        mParticleVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public void a(final IParticleInitializer pInitializer) {
        mInitializers.add(pInitializer);
    }

    public void a(final e pModifier) {
        mModifiers.add(pModifier);
    }

    /** Turns spawning on or off. */
    public void a(final boolean pSpawningEnabled) {
        mSpawningEnabled = pSpawningEnabled;
    }

    /** Removes the living particles and starts emitting afresh. */
    @Override
    public void reset() {
        super.reset();
        for (final a_2 particle : mParticles) {
            particle.a().detachSelf();
        }
        mParticles.clear();
        mParticlesDueToSpawn = 0;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        for (final a_2 particle : new ArrayList<a_2>(mParticles)) {
            particle.age(pSecondsElapsed);
            for (final e modifier : mModifiers) {
                modifier.onUpdateParticle(particle);
            }
            if (particle.isExpired()) {
                particle.a().detachSelf();
                mParticles.remove(particle);
            }
        }
        if (mSpawningEnabled) {
            mParticlesDueToSpawn += pSecondsElapsed * (mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum));
            while (mParticlesDueToSpawn >= 1 && mParticles.size() < mParticlesMaximum) {
                mParticlesDueToSpawn--;
                spawnParticle();
            }
            // Any backlog above one is dropped, so particles held back by the maximum are not made
            // up later; the engine's particle system keeps the backlog and spawns it once slots
            // are free.
            mParticlesDueToSpawn = Math.min(mParticlesDueToSpawn, 1);
        }
    }

    private void spawnParticle() {
        mParticleEmitter.getPositionOffset(mPositionOffset);
        final org.andengine.c.f.f sprite = new org.andengine.c.f.f(mPositionOffset[0], mPositionOffset[1], mParticleRegion, mParticleVertexBufferObjectManager);
        final a_2 particle = new a_2(sprite);
        // Each sprite becomes a child of the system here, so child counts include living particles
        // and the sprites get child updates; the engine's particle system keeps particles in its
        // own array and draws them itself.
        attachChild(sprite);
        mParticles.add(particle);
        for (final IParticleInitializer initializer : mInitializers) {
            initializer.onInitializeParticle(particle);
        }
        for (final e modifier : mModifiers) {
            modifier.onInitializeParticle(particle);
        }
    }
}
