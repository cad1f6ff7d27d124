/* Stand-in for the game engine's move-y modifier (obfuscated org.andengine.c.a.m). */
package org.andengine.c.a;

import org.andengine.standin.FromToModifier;
import org.andengine.standin.IEaseFunction;

public class m extends FromToModifier {
    public m(final float pDuration, final float pFromY, final float pToY) {
        this(pDuration, pFromY, pToY, null, null);
    }

    public m(final float pDuration, final float pFromY, final float pToY, final i pListener) {
        this(pDuration, pFromY, pToY, pListener, null);
    }

    public m(final float pDuration, final float pFromY, final float pToY, final i pListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromY, pToY, pListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(final org.andengine.c.a_2 pEntity, final float pValue) {
        pEntity.setY(pValue);
    }
}
