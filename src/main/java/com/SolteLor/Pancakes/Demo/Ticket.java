package com.SolteLor.Pancakes.Demo;

import com.SolteLor.Pancakes.Demo.GlobalConstants.GameMode;

import java.util.ArrayList;
import java.util.Random;

/**
 * Builds one order from its level; the Random seed depends only on the level, so a given level
 * always yields the same ticket.
 */
public class Ticket 
{
	private Random		mRand;
	
	public  String		orderName = "";
	public  int			toppingTypes = 0;
    public  int         level;
	public  byte[]		slotType;
	public  int[]		slotQty;
	public  int			maxSeconds;
	public  double		maxScore;
	public  GameMode	gameMode = GameMode.NORMAL;
	
	public int totalToppingQty = 0;
	
	private int[]		mToppingsToUse;
	public ArrayList	toppingArray = new ArrayList();
	
	public Ticket(PancakeMadness activity, int level)
	{		
        this.level = level;
		this.buildTicket(activity);
	}
	
	private void buildTicket( PancakeMadness activity )
	{
		int x;
		byte i;
		int toppingsToUse;
        mRand = new Random(level + 103676);
		
		/* Choose the number of topping types */
		if(this.level >= 387)
		{
			this.toppingTypes = 33;
		}
		else if( this.level >= 375 )
		{
			this.toppingTypes = 32;
		}
		else if( this.level >= 363 )
		{
			this.toppingTypes = 31;
		}
		else if( this.level >= 353 )
		{
			this.toppingTypes = 30;
		}
		else if( this.level >= 337 )
		{
			this.toppingTypes = 29;
		}
		else if( this.level >= 325 )
		{
			this.toppingTypes = 28;
		}
		else if( this.level >= 313 )
		{
			this.toppingTypes = 27;
		}
		else if( this.level >= 303 )
		{
			this.toppingTypes = 26;
		}
		else if( this.level >= 287 )
		{
			this.toppingTypes = 25;
		}
		else if( this.level >= 275 )
		{
			this.toppingTypes = 24;
		}
		else if( this.level >= 263 )
		{
			this.toppingTypes = 23;
		}
		else if( this.level >= 253 )
		{
			this.toppingTypes = 22;
		}
		else if( this.level >= 237 )
		{
			this.toppingTypes = 21;
		}
		else if( this.level >= 225 )
		{
			this.toppingTypes = 20;
		}
		else if( this.level >= 213 )
		{
			this.toppingTypes = 19;
		}
		else if( this.level >= 203 )
		{
			this.toppingTypes = 18;
		}
		else if( this.level >= 187 )
		{
			this.toppingTypes = 17;
		}
		else if( this.level >= 175 )
		{
			this.toppingTypes = 16;
		}
		else if( this.level >= 163 )
		{
			this.toppingTypes = 15;
		}
		else if( this.level >= 153 )
		{
			this.toppingTypes = 14;
		}
		else if( this.level >= 137 )
		{
			this.toppingTypes = 13;
		}
		else if( this.level >= 125 )
		{
			this.toppingTypes = 12;
		}
		else if( this.level >= 113 )
		{
			this.toppingTypes = 11;
		}
		else if( this.level >= 103 )
		{
			this.toppingTypes = 10;
		}
		else if( this.level >= 87 )
		{
			this.toppingTypes = 9;
		}
		else if( this.level >= 75 )
		{
			this.toppingTypes = 8;
		}
		else if( this.level >= 63 )
		{
			this.toppingTypes = 7;
		}
		else if( this.level >= 53 )
		{
			this.toppingTypes = 6;
		}
		else if( this.level >= 38 )
		{
			this.toppingTypes = 5;
		}
		else if( this.level >= 11 )
		{
			this.toppingTypes = 4;
		}
		else if( this.level >= 3 )
		{
			this.toppingTypes = 3;
		}
		else
		{
			this.toppingTypes = 2;
		}
		
		// Level 0 never gets a special mode; every third level after that draws one of game modes
		// 1 to 3 from the seeded Random.
		if(this.level != 0)
		{
			if(this.level % 3 == 0)
			{
				this.gameMode = GlobalConstants.GameMode.getEnumFromInt( mRand.nextInt(3) + 1 );
				this.orderName = GlobalConstants.GameMode.getPrettyNameFromEnum(this.gameMode);
					
				if( this.gameMode == GameMode.ALL_YOU_CAN_EAT )
				{
					this.maxScore	= 25.0;
					// All-you-can-eat tickets stop here, so slotQty, slotType and maxSeconds stay
					// unset, toppingArray stays empty and orderName keeps the mode's pretty name.
					return;
				}
			}
		}
		
		
		//Decide how much the order will have (between 5 and 30)
		toppingsToUse = mRand.nextInt( 26 ) + 5;
		
		// Index 0 is never picked below, so the length is toppingTypes+1 and types run from 1 to
		// toppingTypes.
		mToppingsToUse = new int[this.toppingTypes+1];
		
		//Begin with topping type 1; between 1 and 3 pieces
		mToppingsToUse[1] = mRand.nextInt( 3 ) + 1;
		
		//The quantity of toppings yet to allocate
		int allocationQty = toppingsToUse - mToppingsToUse[1];
		
		//Distribute remaining toppings between up to 4 more topping-types
		for(x=0;x<4;++x)
		{
			if(allocationQty > 0)
			{
				// The index can repeat, so a later draw overwrites an earlier quantity and those
				// pieces are lost from the total.
				int idx = mRand.nextInt( mToppingsToUse.length-1 ) + 1;
				
				// The quantity is at most what remains, so allocationQty never goes below zero.
				int qty = mRand.nextInt( allocationQty ) + 1;
				mToppingsToUse[idx] = qty;
				allocationQty -= qty;
			}
		}
		
		//Anything left over goes onto topping type 1
		mToppingsToUse[1] += allocationQty;
		
		//Cap topping type 1 at 20
		if( mToppingsToUse[1] > 20 )
		{
			// The cap can leave the order below the drawn count, e.g. 28 drawn with 2 on type 1
			// and four draws of 1 on other types leave 22 over, giving 24, cut to 20.
			mToppingsToUse[1] = 20;
		}
		
		/**************************************************
		 * Order off the ingredients from mToppingsToUse.
		 */
		this.slotQty = new int[5];
		// At most five slots are needed: type 1 plus up to four drawn types.
		this.slotType = new byte[5];
		
		//Fill a slot for each used topping type, scaling its quantity up by 1.67
        short slot = 0;
		for(i=0;i<mToppingsToUse.length;++i)
		{
			if( mToppingsToUse[i] > 0 )
			{
				// Each quantity is scaled by 1.67 and floored, e.g. 3 becomes 5 and 20 becomes 33.
				int newToppingQty = (int)Math.floor( mToppingsToUse[i] * 1.67f);				
				this.totalToppingQty += newToppingQty;
				
				this.slotQty[slot] = newToppingQty;
				this.slotType[slot] = i;
				this.toppingArray.add(i);
				slot++;
			}
		}
		
		// The name and score helpers read the fields filled above, so they must run after the
		// slots.
		NameGenerator nameGrabber = new NameGenerator();
		this.orderName = nameGrabber.getName( this );
		MaxScoreCalculator scoreCalculator = new MaxScoreCalculator();
		this.maxScore = scoreCalculator.getMaxScore( this );
		this.maxSeconds = scoreCalculator.getMaxSeconds( this );

	}
}
