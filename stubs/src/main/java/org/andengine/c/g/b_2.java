/* Stand-in for the game engine's text (obfuscated org.andengine.c.g.b_2): holds up to its capacity of
 * characters, wraps words at the options' width, and is sized by measuring the lines with its font. */
package org.andengine.c.g;

import java.util.ArrayList;

import org.andengine.f.g_2;
import org.andengine.opengl.d.e;
import org.andengine.standin.Shape;

public class b_2 extends Shape {
    private final org.andengine.opengl.a.a_2 mTextFont;
    private final int mCharactersMaximum;
    private final c mTextOptions;
    private CharSequence mText = "";
    private final ArrayList<String> mLines = new ArrayList<String>();

    public b_2(final float pX, final float pY, final org.andengine.opengl.a.a_2 pFont, final CharSequence pText, final e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), new c(g_2.LEFT), pVertexBufferObjectManager);
    }

    public b_2(final float pX, final float pY, final org.andengine.opengl.a.a_2 pFont, final CharSequence pText, final int pCharactersMaximum, final e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pCharactersMaximum, new c(g_2.LEFT), pVertexBufferObjectManager);
    }

    public b_2(final float pX, final float pY, final org.andengine.opengl.a.a_2 pFont, final CharSequence pText, final c pTextOptions, final e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    public b_2(final float pX, final float pY, final org.andengine.opengl.a.a_2 pFont, final CharSequence pText, final int pCharactersMaximum, final c pTextOptions, final e pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mTextFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        mTextOptions = pTextOptions;
        a(pText);
    }

    /**
     * pDrawType is ignored in this stub.
     */
    public b_2(final float pX, final float pY, final org.andengine.opengl.a.a_2 pFont, final CharSequence pText, final int pCharactersMaximum, final c pTextOptions, final e pVertexBufferObjectManager, final org.andengine.opengl.d.a_2 pDrawType) {
        this(pX, pY, pFont, pText, pCharactersMaximum, pTextOptions, pVertexBufferObjectManager);
    }

    /** Sets the text; characters past the capacity are dropped. */
    public void a(final CharSequence pText) {
        // Text over the capacity is cut off here. AndEngine's text throws when given more
        // characters than its maximum.
        mText = pText.length() > mCharactersMaximum ? pText.subSequence(0, mCharactersMaximum) : pText;
        mLines.clear();
        for (final String paragraph : mText.toString().split("\n", -1)) {
            if (mTextOptions.mAutoWrap == a_2.WORDS) {
                wrapWords(paragraph);
            } else {
                mLines.add(paragraph);
            }
        }
        float width = 0;
        for (final String line : mLines) {
            width = Math.max(width, mTextFont.measureText(line));
        }
        setBaseSize(width, mLines.size() * mTextFont.getLineHeight() + (mLines.size() - 1) * mTextOptions.mLineSpacing);
    }

    private void wrapWords(final String pParagraph) {
        final StringBuilder line = new StringBuilder();
        for (final String word : pParagraph.split(" ")) {
            final String candidate = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && mTextFont.measureText(candidate) > mTextOptions.mAutoWrapWidth) {
                mLines.add(line.toString());
                line.setLength(0);
                line.append(word);
            } else {
                line.setLength(0);
                line.append(candidate);
            }
        }
        mLines.add(line.toString());
    }

    public CharSequence c() {
        return mText;
    }

    public float f() {
        return getBaseWidth();
    }

    public float g() {
        return getBaseWidth();
    }
}
