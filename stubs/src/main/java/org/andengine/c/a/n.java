/* Stand-in for the game engine's parallel modifier (obfuscated org.andengine.c.a.n): runs its modifiers
 * together until all are finished. */
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.standin.IEntityModifier;

public class n implements IEntityModifier {
    private final IEntityModifier[] mModifiers;

    /**
     * With no modifiers this is finished at once here, whereas the engine's parallel modifier
     * rejects an empty list with IllegalArgumentException.
     */
    public n(final IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final c_2 pItem) {
        float used = 0;
        for (final IEntityModifier modifier : mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        for (final IEntityModifier modifier : mModifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
