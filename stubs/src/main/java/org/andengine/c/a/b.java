/* Stand-in for the game engine's delay modifier (obfuscated org.andengine.c.a.b): waits; its listener hears
 * when the wait starts and ends. */
package org.andengine.c.a;

import org.andengine.standin.BaseEntityModifier;

public class b extends BaseEntityModifier {
    public b(final float pDuration) {
        this(pDuration, null);
    }

    public b(final float pDuration, final i pListener) {
        super(pDuration, pListener, null);
    }
}
