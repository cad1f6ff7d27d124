/* Stand-in for the game engine's scale modifier (obfuscated org.andengine.c.a.p): scale from one value to
 * another. */
package org.andengine.c.a;

import org.andengine.standin.FromToModifier;
import org.andengine.standin.IEaseFunction;

public class p extends FromToModifier {
    public p(final float pDuration, final float pFromScale, final float pToScale) {
        this(pDuration, pFromScale, pToScale, null, null);
    }

    public p(final float pDuration, final float pFromScale, final float pToScale, final i pListener) {
        this(pDuration, pFromScale, pToScale, pListener, null);
    }

    public p(final float pDuration, final float pFromScale, final float pToScale, final i pListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromScale, pToScale, pListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(final org.andengine.c.a_2 pEntity, final float pValue) {
        pEntity.setScale(pValue);
    }
}
