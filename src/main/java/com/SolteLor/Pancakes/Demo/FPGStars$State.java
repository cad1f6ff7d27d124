package com.SolteLor.Pancakes.Demo;

/**
 * Star rating states, each carrying the tile index that shows it.
 */
public enum FPGStars$State {
	
	/**
	 * Indices must match the tile order the FPGStars constructor builds.
	 */
	NO_STARS( 0 ), ONE_STAR( 1 ), TWO_STARS( 2 ), THREE_STARS( 3 );

	//-------------------------------------------------
	// Data
	//-------------------------------------------------
	
	private final int mTiledTextureRegionIndex;

	//-------------------------------------------------
	// Methods
	//-------------------------------------------------

	public static FPGStars$State getStateFromByte( byte i_stars )
	{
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

	private FPGStars$State( int i_TileIndex ) 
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
