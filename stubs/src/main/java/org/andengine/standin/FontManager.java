/* Stand-in: the font manager of the game engine, unnamed in the project's sources; callers only hand it on. */
package org.andengine.standin;

public class FontManager {
}
