/* Stand-in for the game engine's PVR.CCZ texture (obfuscated org.andengine.opengl.c.c.a.a_2). The constructor
 * reads the texture's size from the stream the subclass opens: a CCZ header (magic "CCZ!", zlib), then the
 * legacy 52-byte PVR header inside the inflated data. */
package org.andengine.opengl.c.c.a;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.InflaterInputStream;

import org.andengine.standin.ITexture;
import org.andengine.standin.TextureManager;

public abstract class a_2 implements ITexture {
    private final int mTextureWidth;
    private final int mTextureHeight;

    public a_2(final TextureManager pTextureManager, final e pFormat, final org.andengine.opengl.c.f pOptions) throws IOException {
        final byte[] header = new byte[52];
        final InputStream in = onGetInputStream();
        try {
            final DataInputStream ccz = new DataInputStream(in);
            final byte[] magic = new byte[4];
            ccz.readFully(magic);
            final int compression = ccz.readUnsignedShort();
            if (!"CCZ!".equals(new String(magic, "US-ASCII")) || compression != 0) {
                throw new IOException("not a zlib CCZ file");
            }
            ccz.skipBytes(10);
            new DataInputStream(new InflaterInputStream(ccz)).readFully(header);
        } finally {
            in.close();
        }
        final ByteBuffer pvr = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        if (pvr.getInt(44) != 0x21525650) {
            throw new IOException("not a PVR texture");
        }
        if ((pvr.getInt(16) & 0xff) != pFormat.getPixelType()) {
            throw new IllegalArgumentException("texture is not " + pFormat);
        }
        mTextureHeight = pvr.getInt(4);
        mTextureWidth = pvr.getInt(8);
    }

    protected abstract InputStream onGetInputStream() throws IOException;

    public int getWidth() {
        return mTextureWidth;
    }

    public int getHeight() {
        return mTextureHeight;
    }

    /**
     * This stub's load is empty and pTextureManager and pOptions go unused. AndEngine's load hands
     * the texture to its TextureManager for upload.
     */
    public void load() {
    }

    public void unload() {
    }
}
