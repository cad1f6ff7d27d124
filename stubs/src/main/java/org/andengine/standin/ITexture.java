/* Stand-in: the texture type of the game engine, unnamed in the project's sources. Nothing is uploaded to a
 * GPU; a texture knows its size and whether it is loaded. */
package org.andengine.standin;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();

    void unload();

    boolean isLoaded();
}
