/*
 * Mutable pair of float coordinates, both zero when built with no arguments.
 */
package com.SolteLor.Pancakes.Demo;

public class FPGVector2 {
	
	public float x;
	public float y;
	
	public FPGVector2() {
		
		x = 0;
		y = 0;
	}
	
	public FPGVector2( float i_x, float i_y ) {
		
		x = i_x;
		y = i_y;
	}
}
