/* Stand-in: the texture type of the game engine, unnamed in the project's sources. A texture knows its size;
 * loading uploads nothing, as there is no GPU here. */
package org.andengine.standin;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();

    void unload();
}
