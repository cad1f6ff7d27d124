/* Stand-in for the game engine's alpha modifier (obfuscated org.andengine.c.a.a_2). */
package org.andengine.c.a;

import org.andengine.standin.FromToModifier;

public class a_2 extends FromToModifier {
    public a_2(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        super(pDuration, pFromAlpha, pToAlpha, null, null);
    }

    @Override
    protected void onSetValue(final org.andengine.c.a_2 pEntity, final float pValue) {
        pEntity.setAlpha(pValue);
    }
}
