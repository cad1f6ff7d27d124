/* Stand-in for the game engine's move-x modifier (obfuscated org.andengine.c.a.l). */
package org.andengine.c.a;

import org.andengine.standin.FromToModifier;

public class l extends FromToModifier {
    public l(final float pDuration, final float pFromX, final float pToX) {
        super(pDuration, pFromX, pToX, null, null);
    }

    @Override
    protected void onSetValue(final org.andengine.c.a_2 pEntity, final float pValue) {
        pEntity.setX(pValue);
    }
}
