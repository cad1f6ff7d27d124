/*
 * A topping sprite that records its layer, item id, type and optional physics body; moveSpriteUp
 * starts a move, and when a move finishes the sprite hides itself and queues itself with its
 * owning Ingredient for recycling.
 */
package com.SolteLor.Pancakes.Demo;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.a.i;
import org.andengine.c.a.m;
import org.andengine.c.c_2;
import org.andengine.c.f.g;
import org.andengine.opengl.c.d.f;
import org.andengine.opengl.d.e;

public class IngredientSprite extends g implements i
{


	public m 							moveModifier 	= null;
	public Body 						mBody 			= null;
	public Ingredient mOwner			= null;
	public int 							mLayer			= 0;
	
	/**
	 * Stays -1 until setTile; the same byte is both the item id reported on recycle and the tile
	 * index.
	 */
	public	byte 						mItemEnum		= -1;
	/**
	 * Set to 0 by the Ingredient pool methods; 2 and 3 select extra work in
	 * Ingredient.onHandleRecycleItem.
	 */
	public	int 						mSpriteType		= 0;
	

	public IngredientSprite(final float pX, final float pY, final float pWidth, final float pHeight, final f pTextureRegion, final e pRecyclableSpriteVertexBufferObject)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRecyclableSpriteVertexBufferObject);
	}
	
    public IngredientSprite(final float pX, final float pY, final f pTextureRegion, final e pRecyclableSpriteVertexBufferObject)
    {
        super(pX, pY, pTextureRegion, pRecyclableSpriteVertexBufferObject);
    }


	public void moveSpriteUp()
	{
		// Stored in moveModifier so Ingredient.onUpdate can clear it before recycling; the sprite
		// passes itself as the last argument.
		this.moveModifier = new m(0.8333333f,this.mY,this.mOwner.mContext.mCamera.getYMin() - this.mHeight ,this);
		this.registerEntityModifier(this.moveModifier);
	}

	@Override
	public void onModifierStarted(final org.andengine.f.h.f pModifier, final c_2 pItem) 
	{
		return;
	}

	public void onModifierFinished(final org.andengine.f.h.f pModifier, final c_2 pItem) 
	{
		// Recycling is only queued here; detaching and the return for reuse happen on the owner's
		// next onUpdate.
		this.moveModifier = null;
		this.setVisible(false);
		this.mOwner.recycle(this);
		return;
	}	
	
	
	public void setTile(final byte frameNumber) 
	{
		this.mItemEnum = frameNumber;  
		this.setCurrentTileIndex(this.mItemEnum);
		return;
	}
	
	public void tumbleLeft()
	{
		// Sprites without physics, or whose body was removed on recycle, have a null mBody.
		if (this.mBody != null)
		{
			this.mBody.applyTorque(30);
		}
		return;
	}
	
	public void tumbleRight()
	{
		if (this.mBody != null)
		{
			this.mBody.applyTorque(-30f);
		}
		return;
	}

}
