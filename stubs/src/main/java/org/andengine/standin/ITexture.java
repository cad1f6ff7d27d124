/* Stand-in: the texture type of the game engine, unnamed in the project's sources, that regions are cut from.
 * Nothing is uploaded, as there is no GPU here. */
package org.andengine.standin;

public interface ITexture {
}
