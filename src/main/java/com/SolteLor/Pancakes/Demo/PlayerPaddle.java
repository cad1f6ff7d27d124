/*
 * Keeps a physics-driven paddle moving sideways under device tilt, and stacks ingredient sprites
 * on it that sway behind it. Tilt sets the paddle body's horizontal velocity; each frame onUpdate
 * copies the body's position to mPlate, drags every stacked sprite partway toward the one below
 * it, and moves a collider body to the top of the stack. addIngredientToStack only records an item
 * code, which the next onUpdate turns into a pooled sprite on top of the stack, scrolling the
 * camera and trip line once the stack is tall. resetPaddle clears the stack and rebuilds every
 * body and the joint, and must run before any onUpdate because onUpdate uses those bodies without
 * null checks.
 */
package com.SolteLor.Pancakes.Demo;

import com.SolteLor.Pancakes.Scenes.GameScene;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

import java.util.ArrayList;

import org.andengine.b.b.d;
import org.andengine.c.c.b;
import org.andengine.c.f.f;
import org.andengine.input.sensor.a.a_2;
import org.andengine.input.sensor.a.h;

/**
 * Registered with the game scene as its own per-frame handler, and used as the tilt listener while
 * the accelerometer is enabled.
 */
class PlayerPaddle implements d, h {
	/**
	 * Half of the 480 px width that the joint limits below also assume.
	 */
	final static float mHalfScreenWidth = 240.0f;
	private static final float pixelToMeteRatio = 32.0f;
	final int mToppingWidth = 120;
	Body mPaddleBody = null;
	Body mPaddleCollider = null;
	/**
	 * Stacked sprites, bottom first: index 0 is the lowest and the last entry is the top.
	 */
	private final ArrayList mIngredientStack = new ArrayList(15);
	private final Vector2 mTriplineVec = new Vector2();
	public float mCameraPosition = 0;
	public final b mPlate;
	/**
	 * Joint axis reused whenever the joint is rebuilt for a new stack height.
	 */
	final Vector2 paiFinalAxisVector;
	
	private final f mHandPlateSprite;
	Joint mPrismaticJoint;
	PrismaticJointDef mPrismaticJointDef;
	Body mAnchorBody;
	
	// slides the paddle back to the horizontal center of the screen
	final d mPaddleFinishHandler = new d(){
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			// Distance in px from the plate's centre to the screen centre; a positive value means
			// the plate must move right.
			float deltaOffsetX = mHalfScreenWidth -  mPlate.getX() - mPlate.getWidth()/2;
			
			// Within 1 px the body is stopped and the handler removes itself, so it runs no
			// further frames.
			if (Math.abs(deltaOffsetX) < 1) {
				mPaddleBody.setLinearVelocity(0, 0);
				mGameScene.unregisterUpdateHandler(this);
			}
			else {
				float direction = Math.signum(deltaOffsetX);
				float moveSpeed;
				// Farther than width/8 (27 px for the 216 px plate) it moves at a fixed 4 in the
				// needed direction; closer, it slows in proportion, e.g. 10 px at 0.016 s elapsed
				// gives 0.16.
				if (Math.abs(deltaOffsetX) > mPlate.getWidth()/8) {
					moveSpeed = 4 * direction;
				}
				else {
					moveSpeed = deltaOffsetX * pSecondsElapsed; 
				}
				mPaddleBody.setLinearVelocity(moveSpeed, 0);
			}
		}

		@Override
		public void reset() {
		}};
	IngredientSprite first;
	IngredientSprite mPreviousBody;
	Vector2 onUpdatepos;
	private final PancakeMadness mContext;
	final GameScene mGameScene;
	private final Game mOwner;
	/**
	 * Item code waiting to be stacked; 34 means nothing is waiting, and any value below 34 is
	 * processed on the next onUpdate.
	 */
	private byte mAddSpriteEnum = 34;
	
	public PlayerPaddle(final PancakeMadness context,final Game pOwner, final GameScene pGameScene, TextureAtlasFPG textureAtlas) {
		mContext = context;
		mOwner = pOwner;
		mGameScene = pGameScene;
		
		// Placed later at x 132, y 748, which centres the 216 px width on 240 and rests its bottom
		// on y 800.
		mPlate = new b(0, 0, 216, 52, mContext.getVertexBufferObjectManager());
		mPlate.setAlpha(0);
		mHandPlateSprite = new f(0, 0, textureAtlas.getRegion("plate_hands.png"), mContext.getVertexBufferObjectManager());
		mPlate.attachChild(mHandPlateSprite);
		mHandPlateSprite.setPosition((mPlate.getWidth() - mHandPlateSprite.getWidth())/2, -28);
		mGameScene.getChildByTag(5).attachChild(mPlate);
		mPlate.setPosition(mHalfScreenWidth - mPlate.getWidth()/2, 800 - mPlate.getHeight());
		
		// Builds the bodies and joint before this object is registered, since onUpdate reads them
		// every frame.
		resetPaddle();
		
		mGameScene.registerUpdateHandler(this);
		
		paiFinalAxisVector = new Vector2(1,0);
	}

	private void processAddedIngredient()
	{
		// The pending code is cleared right after use, so each request adds exactly one item.
		IngredientSprite newIngredient = mOwner.mIngredient.getPoolItem(mGameScene, 6);
		newIngredient.setTile(mAddSpriteEnum);
		mAddSpriteEnum = 34;
		newIngredient.mSpriteType = 4; 
		
		if (mIngredientStack.isEmpty())
		{
			// The first item sits 51 px in from the plate's left and one 23 px step above its top.
			newIngredient.setPosition(mPlate.getX() + 51, mPlate.getY() - 23);
		} else {
			// Past 12 items the camera scrolls up one ingredient height (23 px) per add and the
			// trip line is moved to stay 920 px below the camera's bottom.
			if (mIngredientStack.size() > 12)
			{
				mCameraPosition = mContext.mCamera.getCenterY();
				mOwner.mAwards.cameraMoved(mContext, mCameraPosition);

				mContext.mCamera.setCenter(mContext.mCamera.getCenterX(), mCameraPosition - (23));
				
				mTriplineVec.a = 7.5f;
				mTriplineVec.b = (mContext.mCamera.getYMax() + 800 + 120)/pixelToMeteRatio;
				mOwner.mTripLineBody.setTransform(mTriplineVec, 0);
				float y = mCameraPosition;
				// Drift limit per stack level grows as the camera rises (its centre y falls): at
				// centre 400 it is (2950-600)/4700 = 0.5 px per level, at centre 1966.67 zero.
				mDriftMul = (2950.0f - 1.5f*y)/4700.0f;
			}
			// Every later item starts directly over the current top item, one 23 px step higher.
			mPreviousBody = (IngredientSprite) mIngredientStack.get(mIngredientStack.size() - 1);
			newIngredient.setPosition(mPreviousBody.getX(),
					mPreviousBody.getY() - 23);
		}
		
		// The joint is rebuilt on each add: the old one goes to mPhysicsWorld.a, both bodies move
		// to the new item's height, and a fresh definition is initialised there.
		mContext.mPhysicsWorld.a(mPrismaticJoint);

		float newY = newIngredient.getY()/pixelToMeteRatio;
		mPaddleBody.setTransform(mPaddleBody.getPosition().a, newY, 0);
		mAnchorBody.setTransform(-(100), newY, 0);
		
		mPrismaticJointDef.initialize(mAnchorBody, mPaddleBody, mAnchorBody.getWorldCenter(), paiFinalAxisVector);
		
		// Both values are offsets from the paddle's current centre: a quarter of the 216 px width
		// is 54 px, giving 54/32 = 1.6875 m and (480-54)/32 = 13.3125 m, each minus that centre.
		mPrismaticJointDef.j = -mPaddleBody.getWorldCenter().a+(mPlate.getWidth()/2/2)/pixelToMeteRatio;
		mPrismaticJointDef.k =  (480 - (mPlate.getWidth()/2/2))/pixelToMeteRatio - mPaddleBody.getWorldCenter().a;
		
		mPrismaticJoint = mContext.mPhysicsWorld.a(mPrismaticJointDef);
		
		mIngredientStack.add(newIngredient);
		
		mOwner.itemAddedToStack(newIngredient.mItemEnum);
		
		// recycle the first item if it is completely off screen
		first = (IngredientSprite)mIngredientStack.get(0);
		// Only the lowest item is checked, so at most one item is recycled per add.
		if (first.getY() > mContext.mCamera.getYMax()){
			mIngredientStack.remove(first);
			(first).mOwner.recycle(first);
		}		
	}
	
	
	/**
	 * Only stores the code; the sprite is created on the next onUpdate, and a second call before
	 * then replaces the first code.
	 */
	public void addIngredientToStack(byte pItemEnum)
	{
		mAddSpriteEnum = pItemEnum;
	}
	
	public void enableAccelerometer(Boolean state)
	{
		if (state == false)
		{
			mContext.getEngine().c(mContext);
		}
		else
		{
			mContext.getEngine().a(mContext, this);		
		}
	}
	
	/**
	 * Tilt control stops first so tilt velocities cannot fight the centring handler.
	 */
	public void movePaddleToCenter()
	{
		enableAccelerometer(false);
		mGameScene.registerUpdateHandler(mPaddleFinishHandler);
	}
	
	@Override
	public void onAccelerationAccuracyChanged(final a_2 pAccelerationData) { }

	@Override
	public void onAccelerationChanged(final a_2 pAccelerationData ) {
		if (mPaddleBody != null)
		{
			if (pAccelerationData != null)
			{
				float x = pAccelerationData.a();
				// Readings between -0.25 and 0.25 form a dead zone that stops the paddle; outside
				// it, velocity is the reading times the player's sensitivity and orientation
				// factor.
				if (x > -0.25f && x < 0.25f)
				{
					mPaddleBody.setLinearVelocity(0, 0);					
				}
				else
				{
					mPaddleBody.setLinearVelocity(x*PlayerData.getTiltSensitivity()*PlayerData.getTiltOrientation(), 0);
				}
				
			} else
			{
				// Missing data toggles the listener off and on again.
				enableAccelerometer(false);
				enableAccelerometer(true);
			}
		}
	}	

	IngredientSprite sprite;
	
	float priorPosition = 0;
	float mDriftMul = 0;
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// A pending item is stacked before positions are synced, so the new sprite is placed in
		// the same frame.
		if (mAddSpriteEnum < 34)
		{
			processAddedIngredient();
		}
		
		onUpdatepos = mPaddleBody.getPosition().mul(pixelToMeteRatio);
		mPlate.setPosition(onUpdatepos.a - mPlate.getWidth()/2, mPlate.getY());
		
		int size = mIngredientStack.size();
		if (size > 0)
		{
			priorPosition = mPlate.getX() + 51;
			
			for (int i = 0; i < size; i++)
			{					
				// Each item moves halfway toward the item below, then is clamped to within i times
				// mDriftMul of it: below at 100 and item at 110 gives 105, and with i = 3 and
				// mDriftMul 0.5 the limit 1.5 pulls it to 101.5.
				float newPosition = (priorPosition + ((IngredientSprite)mIngredientStack.get(i)).getX()) * 0.5f;
				float driftLimit = i*mDriftMul;
				if (newPosition > priorPosition+driftLimit)
					newPosition = priorPosition+driftLimit;
				else if (newPosition < priorPosition-driftLimit)
					newPosition = priorPosition-driftLimit;
				
				((IngredientSprite)mIngredientStack.get(i)).setPosition(newPosition, ((IngredientSprite)mIngredientStack.get(i)).getY());
				
				// The tilt follows the offset from the item below over the 23 px step; with no
				// offset atan2 gives 90 degrees, so the rotation is 0.
				float angleVal = (float) (Math.atan2(23.0, (priorPosition - newPosition)));
				float fixAngle = (angleVal*57.295776f) - 90.0f;
				((IngredientSprite)mIngredientStack.get(i)).setRotation((fixAngle));
				priorPosition = newPosition;
			}

			sprite = (IngredientSprite)mIngredientStack.get(size-1); 
			// The collider sits at the top item's horizontal centre and at its y plus its height,
			// converted to metres.
			onUpdatepos.b = (sprite.getY() + sprite.getHeight())/pixelToMeteRatio;
			onUpdatepos.a = (sprite.getX() + sprite.getWidth()/2)/pixelToMeteRatio;
			mPaddleCollider.setTransform(onUpdatepos, 0);
		}
		else
		{
			// With an empty stack the collider rides on the paddle body itself.
			mPaddleCollider.setTransform(mPaddleBody.getPosition(), 0);
		}
	}

	@Override
	public void reset() {
	}

	public void resetPaddle()
	{
		// Tilt and the centring handler stop first so neither moves the paddle while its body is
		// replaced.
		enableAccelerometer(false);
		mGameScene.unregisterUpdateHandler(mPaddleFinishHandler);
		
		IngredientSprite temp;
		for (Object tempObj : mIngredientStack)
		{
			temp = (IngredientSprite)tempObj;
			temp.mOwner.recycle(temp);
		}
		mIngredientStack.clear();
		
		// The camera returns to centre y 400, which the drift formula at the end reads.
		mContext.mCamera.setCenterDirect(mContext.mCamera.getCenterX(), 400);

		// The joint is handed off before the bodies it connects.
		if (mPrismaticJoint != null)
		{
			mContext.mPhysicsWorld.a(mPrismaticJoint);
			mPrismaticJoint = null;
		}
		
		if (mPaddleBody != null)
		{
			mContext.mPhysicsWorld.a(mPaddleBody);
			mPaddleBody = null;
		}	
		
		if (mAnchorBody != null)
		{
			mContext.mPhysicsWorld.a(mAnchorBody);
			mAnchorBody = null;
		}

		if (mPaddleCollider != null)
		{
			mContext.mPhysicsWorld.a(mPaddleCollider);
			mPaddleCollider = null;
		}
		
		// move physics tripline to starting position
		mTriplineVec.a = 7.5f;
		// The trip line goes 920 px past the camera's YMax, in metres.
		mTriplineVec.b = (mContext.mCamera.getYMax() + 800 + 120)/pixelToMeteRatio;
		mOwner.mTripLineBody.setTransform(mTriplineVec, 0);
		
		mPlate.setPosition(mHalfScreenWidth - mPlate.getWidth()/2, 800 - mPlate.getHeight());
		mPaddleBody = org.andengine.d.a.a.d.a(mContext.mPhysicsWorld, mPlate, BodyDef.BodyType.DynamicBody, GlobalConstants.PADDLE_FIXTURE_DEF);
				
		mPaddleBody.setUserData(mPlate);
		
		// collider that follows the top of the ingredient stack
		b tempCollider = new b(0, 0, 151, 37, mContext.getVertexBufferObjectManager());
		mPaddleCollider = org.andengine.d.a.a.d.a(mContext.mPhysicsWorld, tempCollider, BodyDef.BodyType.DynamicBody, GlobalConstants.PADDLE_COLLIDER_FIXTURE_DEF);			
		// A static anchor made from the same plate shape is moved to -3 m on x and serves as the
		// joint's first body.
		mAnchorBody = org.andengine.d.a.a.d.a(mContext.mPhysicsWorld, mPlate, BodyDef.BodyType.StaticBody, GlobalConstants.ANCHOR_FIXTURE_DEF);
		mAnchorBody.setTransform(new Vector2(-3, 0), 0);

		mPrismaticJointDef = new PrismaticJointDef();
		mPrismaticJointDef.initialize(mAnchorBody, mPaddleBody, mAnchorBody.getWorldCenter(), new Vector2(1,0));
		
		mPrismaticJointDef.j = -mPaddleBody.getWorldCenter().a+(mPlate.getWidth()/2/2)/pixelToMeteRatio;
		mPrismaticJointDef.k =  (480 - (mPlate.getWidth()/2/2))/pixelToMeteRatio - mPaddleBody.getWorldCenter().a;			
		
		mPrismaticJointDef.i = true;
		mPrismaticJointDef.n = 0.0f;
	    mPrismaticJointDef.l = true;
	    mPrismaticJointDef.d = true;
	    
		mPrismaticJoint = mContext.mPhysicsWorld.a(mPrismaticJointDef);

		// Recomputes the drift multiplier for the reset camera, 0.5 at centre 400.
		mCameraPosition = mContext.mCamera.getCenterY();
		float y = mCameraPosition;
		mDriftMul = (2950.0f - 1.5f*y)/4700.0f;
	}
	
	void setCameraPositionToTop()
	{
		// Snaps the camera to the top item's y only when the stack holds more than 12 items, the
		// same threshold that starts scrolling.
		if (!mIngredientStack.isEmpty())
		{
			IngredientSprite temp;
			temp = (IngredientSprite)mIngredientStack.get(mIngredientStack.size() - 1);
			if (mIngredientStack.size() > 12)
			{
				mContext.mCamera.setCenterDirect(mContext.mCamera.getCenterX(), temp.getY());
			}
		}
	}
}
