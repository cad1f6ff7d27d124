/*
 * Loads one texture atlas of topping images and keeps a reusable set of IngredientSprite objects
 * built on it, handing them out attached either to a given layer or, with a physics body, to a
 * tagged child of the game scene. Sprites come back through recycle, which only queues them. Once
 * registerGameSceneHandler has registered this object with a GameScene, onUpdate drains that
 * queue: it clears each sprite's modifiers, detaches it and passes it to recyclePoolItem.
 * onHandleRecycleItem then acts on the sprite's mSpriteType, tearing down physics for type 2 and
 * reporting the item to the game for type 3.
 */
package com.SolteLor.Pancakes.Demo;

import com.SolteLor.Pancakes.Scenes.GameScene;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.MassData;

import java.io.IOException;
import java.util.Vector;

import org.andengine.b.b.d;
import org.andengine.f.a.e.a_2;
import org.andengine.opengl.c.c.a.e;
import org.andengine.opengl.c.d.b;
import org.andengine.opengl.c.d.f;

public class Ingredient extends a_2<IngredientSprite> implements d
{

	/**
	 * Sprites waiting to be recycled on the next onUpdate; recycle keeps each sprite in it at most
	 * once.
	 */
	final Vector<IngredientSprite> mRecyleArray = new Vector<IngredientSprite>();
	/**
	 * Supplies the physics world, game scene, camera and vertex buffer manager; sprites reach it
	 * through their mOwner.
	 */
	final PancakeMadness mContext;

	private TextureAtlasFPG mIngredientTexture;
	private final f mTextureRegion;


	public Ingredient(final PancakeMadness context, final float initialCapacity)
	{
		if (context == null) throw new IllegalArgumentException("context must not be null");
		this.mContext = context;

		try
		{
			this.mIngredientTexture = new TextureAtlasFPG
			(
				this.mContext,
				"toppings_4444",
				e.RGBA_4444
			);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}


		// The trailing numbers count positions in this array, whose order is kept when it is
		// passed on below.
		b[] regions = new b[]
		{
			this.mIngredientTexture.getRegion("pancake_burned"),//0
			this.mIngredientTexture.getRegion("pancake"),
			this.mIngredientTexture.getRegion("maple_syrup"),
			this.mIngredientTexture.getRegion("blueberry_syrup"),
			this.mIngredientTexture.getRegion("boysenberry_syrup"),//4
			this.mIngredientTexture.getRegion("strawberry_syrup"),
			this.mIngredientTexture.getRegion("peach_fruit"),
			this.mIngredientTexture.getRegion("banana_fruit"),
			this.mIngredientTexture.getRegion("apple_fruit"),
			this.mIngredientTexture.getRegion("cherry_fruit"),//9
			this.mIngredientTexture.getRegion("peanut_butter"),
			this.mIngredientTexture.getRegion("butter_butter"),
			this.mIngredientTexture.getRegion("apple_butter"),
			this.mIngredientTexture.getRegion("plum_butter"),
			this.mIngredientTexture.getRegion("walnut_nut"),//14
			this.mIngredientTexture.getRegion("pecan_nut"),
			this.mIngredientTexture.getRegion("macadamia_nut"),
			this.mIngredientTexture.getRegion("almond_nut"),
			this.mIngredientTexture.getRegion("chocolatechip_candy"),
			this.mIngredientTexture.getRegion("butterscotch_candy"),//19
			this.mIngredientTexture.getRegion("sprinkle_candy"),
			this.mIngredientTexture.getRegion("whitechocolate_candy"),
			this.mIngredientTexture.getRegion("strawberry_berry"),
			this.mIngredientTexture.getRegion("blueberry_berry"),
			this.mIngredientTexture.getRegion("blackberry_berry"),//24
			this.mIngredientTexture.getRegion("raspberry_berry"),
			this.mIngredientTexture.getRegion("eggs_breakfast"),
			this.mIngredientTexture.getRegion("bacon_breakfast"),
			this.mIngredientTexture.getRegion("sausage_breakfast"),
			this.mIngredientTexture.getRegion("hashbrowns_breakfast"),//29
			this.mIngredientTexture.getRegion("applesauce_other"),
			this.mIngredientTexture.getRegion("icecream_other"),
			this.mIngredientTexture.getRegion("whippedcream_other"),
			this.mIngredientTexture.getRegion("hazelnut_other")
		};

		this.mTextureRegion = new f
		(
			this.mIngredientTexture.mPVRTexture,
			false,
			regions
		);
	}

	/**
	 * Attaches straight to layer with mLayer 0; mSpriteType is reset to 0 so recycling does
	 * nothing extra unless a caller changes it.
	 */
	public IngredientSprite getPoolItem(final org.andengine.c.d.f layer)
	{
		final IngredientSprite sprite = obtainPoolItem();

		// Detaching first leaves the sprite with no parent before attachChild, whether it was just
		// created or is being reused.
		sprite.detachSelf();
		sprite.mLayer = 0;
		sprite.mSpriteType = 0;
		layer.attachChild(sprite);

		return sprite;
	}

	/**
	 * layerID is used both as the tag of the child of layer that receives the sprite and as
	 * mLayer, so layer must have a child with that tag.
	 */
	public IngredientSprite getPoolItem(final org.andengine.c.d.f layer, final int layerID)
	{
		final IngredientSprite sprite = obtainPoolItem();

		sprite.detachSelf();
		sprite.mLayer = layerID;
		sprite.mSpriteType = 0;
		layer.getChildByTag(layerID).attachChild(sprite);

		return sprite;
	}

	/**
	 * Builds a dynamic body for the sprite in the physics world, links it back to the sprite,
	 * registers a connector built from sprite and body, and attaches the sprite to the game scene
	 * child tagged layerID.
	 */
	public IngredientSprite getPoolItemWithPhysics(final int layerID)
	{
		final IngredientSprite sprite = obtainPoolItem();

		sprite.detachSelf();
		sprite.mLayer = layerID;
		// mSpriteType is 0 here; the body and connector are dropped on recycle only if a caller
		// has set it to 2 by then.
		sprite.mSpriteType = 0;
		sprite.mBody = org.andengine.d.a.a.d.a(mContext.mPhysicsWorld,sprite,BodyType.DynamicBody, GlobalConstants.INGREDIENT_FIXTURE_DEF);
		// The body's user data points back to the sprite, so code holding only the body can find
		// it.
		sprite.mBody.setUserData(sprite);
		// Two fields of the fetched mass data are set to 0.1 and the object is handed back through
		// setMassData, which is what applies the change to the body.
		final MassData massData = sprite.mBody.getMassData();
		massData.a = 0.1f;
	    massData.c = 0.1f;
	    sprite.mBody.setMassData(massData);
		mContext.mPhysicsWorld.a(new org.andengine.d.a.a.b(sprite, sprite.mBody, true, true));

		mContext.mGameScene.getChildByTag(layerID).attachChild(sprite);

		return sprite;
	}

	@Override
	protected IngredientSprite onAllocatePoolItem()
	{
		// Each new sprite shares the k() result of mTextureRegion and the context's vertex buffer
		// manager.
		final IngredientSprite sprite = new IngredientSprite
		(
			-1000.0f,
			0.0f,
			this.mTextureRegion.k(),
			mContext.getVertexBufferObjectManager()
		);

		// mOwner lets the sprite queue itself through recycle; the owner is also stored as the
		// entity's user data.
		sprite.mOwner = this;
		sprite.setUserData(this);
		return sprite;
	}

	@Override
	protected void onHandleObtainItem(IngredientSprite recyclableIngredientSprite)
	{
		// Every sprite handed out is reset first, so state left from its earlier use does not
		// carry over.
		recyclableIngredientSprite.reset();
		return;
	}

	@Override
	protected void onHandleRecycleItem(final IngredientSprite recyclableIngredientSprite) {
        // Only types 2 and 3 need work on recycle; 0, the value the getPoolItem methods set, falls
        // to default.
        switch (recyclableIngredientSprite.mSpriteType)
        {
            case 2:
                // remove the physics connector and body of a physics sprite
                if (recyclableIngredientSprite.mBody != null)
                {
                    this.mContext.mPhysicsWorld.b(this.mContext.mPhysicsWorld.a().a(recyclableIngredientSprite));
                    this.mContext.mPhysicsWorld.a(recyclableIngredientSprite.mBody);
                    // With mBody null, tumbleLeft and tumbleRight become no-ops, and a later
                    // getPoolItemWithPhysics builds a new body.
                    recyclableIngredientSprite.mBody = null;
                }
                break;
            case 3:
                // mItemEnum, set by setTile, tells the game which item was finished.
                mContext.mGameScene.mGame.objectFinished(recyclableIngredientSprite.mItemEnum);
                break;
            default:
                break;
        }
    }

	public void onUpdate(final float pSecondsElapsed) 
	{
		// pSecondsElapsed is not used; the queue is drained on every update. The size is read
		// once, and the queue is cleared only after each queued sprite has been handled.
		final int size = this.mRecyleArray.size();

		if (size> 0)
		{
			for (int i=0; i<size; i++ )
			{
				// Clearing modifiers and moveModifier before detaching keeps a move from running
				// on the sprite after it goes back for reuse.
				this.mRecyleArray.get(i).clearEntityModifiers();
				this.mRecyleArray.get(i).moveModifier = null;
				this.mRecyleArray.get(i).detachSelf();
				this.recyclePoolItem(this.mRecyleArray.get(i));
				continue;
			}
			
			this.mRecyleArray.clear();
			
		}
	}
	
	public void recycle(final IngredientSprite recyclableIngredientSprite)
	{
		// The contains check stops a sprite queued twice before the next onUpdate from being
		// recycled twice.
		if (this.mRecyleArray.contains(recyclableIngredientSprite) == false)
		{
			this.mRecyleArray.add(recyclableIngredientSprite);
		}
		return;
	}
	
	public void reset() 
	{	
		return;
	}

	/**
	 * Without this registration nothing calls onUpdate, and queued sprites are never recycled.
	 */
	public void registerGameSceneHandler(final GameScene gs)
	{
		gs.registerUpdateHandler(this);
		return;
	}

}
