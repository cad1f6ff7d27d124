/* Stand-in: the entity modifier type of the game engine, unnamed in the project's sources. */
package org.andengine.standin;

import org.andengine.c.c_2;
import org.andengine.f.h.f;

public interface IEntityModifier extends f<c_2> {
}
