package com.SolteLor.Pancakes.Demo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.andengine.opengl.c.c.a.a_2;
import org.andengine.opengl.c.c.a.e;
import org.andengine.opengl.c.d.d;

/**
 * One packed texture page, NAME.pvr.ccz, with its region list NAME.txt ("region x y width height" per
 * line); regions are looked up by the name they have in the list. A missing atlas throws IOException.
 */
public class TextureAtlasFPG {
	public final a_2 mPVRTexture;
	private final HashMap<String, d> mRegions = new HashMap<String, d>();

	public TextureAtlasFPG(final PancakeMadness context, final String atlasName, final e format) throws IOException {
		mPVRTexture = new a_2(context.getTextureManager(), format, org.andengine.opengl.c.f.b) {
			@Override
			protected InputStream onGetInputStream() throws IOException {
				return context.getAssets().open(atlasName + ".pvr.ccz");
			}
		};
		// The texture is loaded before the list is read because every region refers to it.
		mPVRTexture.load();

		final BufferedReader regionList = new BufferedReader(new InputStreamReader(context.getAssets().open(atlasName + ".txt"), "UTF-8"));
		try {
			String line;
			while ((line = regionList.readLine()) != null) {
				final String[] fields = line.trim().split(" ");
				// Lines without exactly five single-space fields are skipped, including blank
				// lines and lines with doubled spaces. A non-number field throws
				// NumberFormatException.
				if (fields.length == 5) {
					// A later line with the same name replaces the earlier region.
					mRegions.put(fields[0], new d(mPVRTexture, Integer.parseInt(fields[1]), Integer.parseInt(fields[2]),
							Integer.parseInt(fields[3]), Integer.parseInt(fields[4])));
				}
			}
		} finally {
			regionList.close();
		}
	}

	/**
	 * The region with this name, or null when the atlas has none.
	 */
	public d getRegion(final String regionName) {
		return mRegions.get(regionName);
	}
}
