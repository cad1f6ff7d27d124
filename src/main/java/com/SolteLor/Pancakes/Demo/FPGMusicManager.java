/*
 * Keeps one track per index 0 to 3, each created from its own asset file the first time play or
 * rewind asks for it, then passed to add. play returns at once when PlayerData reports music off
 * or a hard pause is set. Otherwise it runs pauseAll over every created track, starts the
 * requested one with d() and records its index, so resume replays that same index. A failed load
 * only logs, leaving the slot null so a later call tries again.
 */
package com.SolteLor.Pancakes.Demo;

import android.util.Log;

import java.io.IOException;

import org.andengine.a.b.a_2;
import org.andengine.a.b.b;
import org.andengine.a.b.c;

public class FPGMusicManager extends c {

	//-------------------------------------------------
	// Constants
	//-------------------------------------------------
	
	public static final int MUSIC_MENU = 0;
	public static final int MUSIC_GAME = 1;
	public static final int MUSIC_END_GAME = 2;
	public static final int MUSIC_CREDITS = 3;
	/**
	 * Sizes mMusic, so play or rewind with an index outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException before init is reached.
	 */
	public static final int MUSIC_QTY = 4;
	
	//-------------------------------------------------
	// Data
	//-------------------------------------------------
	
	private final PancakeMadness mContext;
	private final org.andengine.b.a_2 mEngine;
	
	/**
	 * A slot stays null until init loads that index without an exception.
	 */
	private final a_2[] mMusic = new a_2[MUSIC_QTY];
	
	/**
	 * While true, play and therefore resume return early; pauseAll and rewind still act.
	 */
	private boolean mHardPause = false;
	/**
	 * Set only once a track for the index exists, so resume uses the menu index until a play
	 * succeeds.
	 */
	private int mLastPlayed = MUSIC_MENU;
	
	//-------------------------------------------------
	// Public Interface
	//-------------------------------------------------
	
	FPGMusicManager( PancakeMadness i_context, org.andengine.b.a_2 i_engine ) {
		
		super();
		
		mContext = i_context;
		mEngine = i_engine;
	}
	
	public void setHardPause( boolean i_hardPause ) {
		
		mHardPause = i_hardPause;
	}
	
	/**
	 * Each case loads its file through b.a, calls a(true) on the result and adds it. If loading
	 * throws IllegalStateException or IOException, the slot stays null and only a debug log and
	 * stack trace remain.
	 */
	private void init( int i_music ) {
	
		switch( i_music ){
		
		case MUSIC_MENU: {
		
			try {
			
				mMusic[ MUSIC_MENU ] = b.a( mEngine.k(), mContext, "menu_music.ogg" );
				mMusic[ MUSIC_MENU ].a( true );
				add( mMusic[ MUSIC_MENU ] );
			}
			catch ( final IllegalStateException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
			catch ( final IOException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
		}break;
		
		case MUSIC_GAME: {
		
			try {
			
				mMusic[ MUSIC_GAME ] = b.a( mEngine.k(), mContext, "game_music.ogg" );
				mMusic[ MUSIC_GAME ].a( true );
				add( mMusic[ MUSIC_GAME ] );
			}
			catch ( final IllegalStateException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
			catch ( final IOException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
		}break;
		
		case MUSIC_END_GAME: {
		
			try {
			
				mMusic[ MUSIC_END_GAME ] = b.a( mEngine.k(), mContext, "game_end_music.ogg" );
				mMusic[ MUSIC_END_GAME ].a( true );
				add( mMusic[ MUSIC_END_GAME ] );
			}
			catch ( final IllegalStateException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
			catch ( final IOException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
		}break;
		
		case MUSIC_CREDITS: {
		
			try {
			
				mMusic[ MUSIC_CREDITS ] = b.a( mEngine.k(), mContext, "llarlen.ogg" );
				mMusic[ MUSIC_CREDITS ].a( true );
				add( mMusic[ MUSIC_CREDITS ] );
			}
			catch ( final IllegalStateException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
			catch ( final IOException e ) {
				
				Log.d( "FPG", "Why music missing?" );
				e.printStackTrace();
			}
		}break;
		}
	}
		
	public void pauseAll() {
		
		for( final a_2 music : mMusic ) {
			
			if( ( music != null ) &&
					 music.i() ) {
			
				music.e();
			}
		}
	}
	
	public void resume() {
		
		play( mLastPlayed );
	}
	
	public void play( int i_index ) {

		if( !PlayerData.getMusicPlayable() ) {
			
			return;
		}
		
		if( mHardPause ) {
			
			return;
		}
		
		// Every created track goes through pauseAll before the requested one is started below.
		pauseAll();
		
		if( mMusic[ i_index ] == null )	{
			
			init( i_index );
		}
		
		// Checked again because init may have failed and left the slot null.
		if( mMusic[ i_index ] != null ){
		
			mMusic[ i_index ].d();
			mLastPlayed = i_index;
		}
	}
	
	/**
	 * Unlike play, this ignores mHardPause and can create a track while hard-paused; it calls a(0)
	 * but never d().
	 */
	public void rewind( final int i_index ) {
		
		if( PlayerData.getMusicPlayable() ) {
		
			if( mMusic[ i_index ] == null )	{
				
				init( i_index );
			}
			
			if( mMusic[ i_index ] != null ){
				
				mMusic[ i_index ].a( 0 );
			}
		}
	}
}
