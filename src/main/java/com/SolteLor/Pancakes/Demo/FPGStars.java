/*
 * Shows one of four tiles for a star count of zero to three, choosing the tile through
 * setCurrentTileIndex. The first constructor packs four separate regions into one f, in that
 * order, so each tile index equals the State's number. Both constructors end on NO_STARS.
 */
package com.SolteLor.Pancakes.Demo;

import org.andengine.c.f.g;
import org.andengine.opengl.c.d.b;
import org.andengine.opengl.c.d.c;
import org.andengine.opengl.c.d.f;
import org.andengine.opengl.d.e;

public class FPGStars extends g {
	
	public enum State {
	
		NO_STARS( 0 ), ONE_STAR( 1 ), TWO_STARS( 2 ), THREE_STARS( 3 );

		//-------------------------------------------------
		// Data
		//-------------------------------------------------
	
		private final int mTiledTextureRegionIndex;

		//-------------------------------------------------
		// Methods
		//-------------------------------------------------

		public static State getStateFromByte( byte i_stars )
		{
			// Any other byte, including negative values, falls through to NO_STARS.
			if ( i_stars == 0 )
			{
				return NO_STARS;
			}
			else if ( i_stars == 1 )
			{
				return ONE_STAR;
			}
			else if ( i_stars == 2 )
			{
				return TWO_STARS;
			}
			else if ( i_stars == 3 )
			{
				return THREE_STARS;
			}

			// Default
			return NO_STARS;
		}

		//===================
		// Constructors
		//===================

		private State( int i_TileIndex ) 
		{
			mTiledTextureRegionIndex = i_TileIndex;
		}

		//===================
		// Getters
		//===================

		public int getTiledTextureRegionIndex(){
		
			return mTiledTextureRegionIndex;
		}
	}

	private State m_State;
	
	public FPGStars(final float pX, final float pY, 
			final b pNoStars, final b pOneStar, 
			final b pTwoStars, final b pThreeStarsTextureRegion,
			final e pVertexBufferObjectManager) {
		
		// The array order fixes the tile indexes: pNoStars is 0, pOneStar 1, pTwoStars 2 and
		// pThreeStarsTextureRegion 3, matching each State's mTiledTextureRegionIndex.
		this( pX, pY,
				new f( pNoStars.a(), 
						new b[] { 
							pNoStars, 
							pOneStar, 
							pTwoStars, 
							pThreeStarsTextureRegion
						}
				), 
				pVertexBufferObjectManager
		);
	}

	public FPGStars(final float pX, final float pY,
			final c pTiledTextureRegion, 
			final e pVertexBufferObjectManager) {
		
		super( pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		// m_State starts null, so this first call always passes the inequality check and selects
		// tile 0.
		setState( State.NO_STARS );
	}
	
	public State getState(){
		
		return m_State;
	}

	public void setState( final State i_NewStarsState ) 
	{
		// Setting the state it already holds skips setCurrentTileIndex entirely.
		if ( i_NewStarsState != m_State )
		{	
			m_State = i_NewStarsState;
			
			final int tiledTextureRegionIndex = m_State.getTiledTextureRegionIndex();
			setCurrentTileIndex( tiledTextureRegionIndex );
		}
	}
	
}
