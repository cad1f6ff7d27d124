/*
 * Keeps a pixel copy of a Bitmap, read once in the constructor, and builds a new ARGB_8888 bitmap
 * from that copy each time onLoadBitmap is called, whatever config is asked for.
 */
package com.SolteLor.Pancakes.Demo;

import android.graphics.Bitmap;

import org.andengine.opengl.c.a.a.a.b;
import org.andengine.opengl.c.a.b.a_2;

public class BitmapTextureAtlasSource extends a_2 implements b {
	
	private final int[] mColors;


	public BitmapTextureAtlasSource(final Bitmap pBitmap) {
		super(0, 0, pBitmap.getWidth(), pBitmap.getHeight());

		// Stored row by row: pixel (x, y) sits at x + y * width, so (2, 1) in a 4-wide bitmap is
		// index 6.
		this.mColors = new int[this.mTextureWidth * this.mTextureHeight];
		for(int y=0;y<this.mTextureHeight;y++) {
			for(int x=0;x<this.mTextureWidth;x++) {
			    this.mColors[x + y * this.mTextureWidth] = pBitmap.getPixel(x, y);
			}
		}
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		return Bitmap.createBitmap(this.mColors,this.mTextureWidth,this.mTextureHeight,Bitmap.Config.ARGB_8888);
	}

	
	public b deepCopy() {
		return new BitmapTextureAtlasSource(Bitmap.createBitmap(this.mColors,this.mTextureWidth,this.mTextureHeight,Bitmap.Config.ARGB_8888));
	}

	

}
