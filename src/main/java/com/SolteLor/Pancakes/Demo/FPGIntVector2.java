/*
 * Mutable pair of int coordinates, both zero when built with no arguments.
 */
package com.SolteLor.Pancakes.Demo;

public class FPGIntVector2 {

	public int x;
	public int y;
	
	public FPGIntVector2() {
	
		x = 0;
		y = 0;
	}
	
	public FPGIntVector2( int i_x, int i_y ) {
		
		x = i_x;
		y = i_y;
	}
	
}
