package com.SolteLor.Pancakes.Demo;

/**
 * Tracks award counters for one run; the lifetime totals are loaded from PlayerData on
 * construction and written back only in shuttingDown.
 */
public class Awards {
	int mPancakesCaught				= 0;
	// Pancakes caught since this instance started
	int mPancakesCaughtThisInstance = 0;
	int mStrawberriesCaught			= 0;
	int mWhippedCreamCaught			= 0;
	
	private int mBurnedPancakesCaught = 0;	

	// This allows us to account for levels this instance	
	int mLevelsCompletedThisInstance = 0;
	int mContinuousLevelsCompletedThisInstance = 0;
	boolean mBadToppingCaught = false;
	
	/**
	 * Byte keys 1, 22, 32 and 0 must match the keys used in necessaryItemCaught, badItemCaught and
	 * shuttingDown, or totals load into the wrong counter.
	 */
	Awards(PancakeMadness ai_Activity) {
		this.mPancakesCaught 		= PlayerData.getAwardItemQty(ai_Activity, (byte) 1);
		this.mStrawberriesCaught 	= PlayerData.getAwardItemQty(ai_Activity, (byte) 22);
		this.mWhippedCreamCaught 	= PlayerData.getAwardItemQty(ai_Activity, (byte) 32);
		this.mBurnedPancakesCaught 	= PlayerData.getAwardItemQty(ai_Activity, (byte) 0);
	}
	
	/**
	 * In the demo build nothing is persisted, so awards never stick.
	 */
	private void grantAward(PancakeMadness ai_Activity, String ai_AwardID) {	
		if (!PancakeMadness.IS_DEMO) {
			PlayerData.setAwardState(ai_Activity, ai_AwardID, true);
		}
	}
	
	private void updateAwardProgress(String ai_AwardID, float ai_AwardProgress) {
		if (PancakeMadness.IS_DEMO) return;
	}
	
	
	public void cameraMoved(PancakeMadness ai_Activity,float ai_CameraY) {
		
		// Y grows upward as negative here, so only a camera above -4300 qualifies; the stored
		// state check keeps the grant to once.
		if (ai_CameraY < -4300 && !PlayerData.getAwardState(ai_Activity,"1258172")) {
			grantAward(ai_Activity,"1258172");
		}	
	}
	
	/**
	 * Unknown ids are ignored; burnt pancakes arrive through badItemCaught instead.
	 */
	public void necessaryItemCaught(PancakeMadness ai_Activity,byte ai_ID) {
		switch (ai_ID) {
			case 1:
				this.mPancakesCaught++;
				this.mPancakesCaughtThisInstance++;
				break;
			case 22:
				this.mStrawberriesCaught++;
				break;
			case 32:
				this.mWhippedCreamCaught++;
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Any bad item flags the level so the continuous-level streak resets at the next ceremony;
	 * only id 0 also counts as a burnt pancake.
	 */
	public void badItemCaught(Byte ai_ID) {
		this.mBadToppingCaught = true;
		
		// If it's a burnt pancake, increment our burn count
		if (ai_ID.byteValue() == 0) {
			this.mBurnedPancakesCaught++;
		}
	}
	
	/**
	 * Called once per finished level; counters are incremented here, so calling it twice per level
	 * double-counts.
	 */
	public void doAwardCeremony(PancakeMadness ai_Activity) {
		final int COOK_A_THON_AWARD = 200;
		final int MASTER_CHEF = 3;
		final int THE_KING_AWARD = 10;
		
		if (PancakeMadness.IS_DEMO) return;
		
		long level = PlayerData.getLevel(ai_Activity);
		long temp = System.currentTimeMillis();
		long lastTimePlayed = PlayerData.getLastStoredTime(ai_Activity);
		
		this.mLevelsCompletedThisInstance++;
		this.mContinuousLevelsCompletedThisInstance++;
		
		// Compare the whole days since the stored time: more than one restarts it, exactly one counts as another consecutive day and moves it on
		if (Math.floor((temp - lastTimePlayed)/1000L/86400L) > 1.0) {
			PlayerData.setStoredTime(ai_Activity , temp);
		} else {
        	if (Math.floor((temp - lastTimePlayed)/1000L/86400L) == 1.0) {
		        PlayerData.addConsecutiveDaysCounter(ai_Activity);
		        PlayerData.setStoredTime(ai_Activity , temp);
        	} 
		}
		
		// Granted on the first ceremony where the total has reached 150, even when it skipped past it.
		if (this.mStrawberriesCaught >= 150) {
			if (!PlayerData.getAwardState(ai_Activity,"1258272"))
				grantAward(ai_Activity,"1258272");
		} else {
			// Progress as a percentage, e.g. 75 strawberries gives 50.0.
			updateAwardProgress("1258272",this.mStrawberriesCaught / 150.0f * 100.0f);
		}
		
		if (this.mWhippedCreamCaught >= 350) {
			if (!PlayerData.getAwardState(ai_Activity,"1258362"))
				grantAward(ai_Activity,"1258362");
		} else {
			updateAwardProgress("1258362",this.mWhippedCreamCaught / 350.0f * 100.0f);
		}
		
		
		// Burnt totals only rise through badItemCaught; a total past a threshold still earns it.
		if (this.mBurnedPancakesCaught >= 100) {
			if (!PlayerData.getAwardState(ai_Activity,"1361362"))
				grantAward(ai_Activity,"1361362");
		}
		
		if (this.mBurnedPancakesCaught >= 1000) {
			if (!PlayerData.getAwardState(ai_Activity,"1361372"))
				grantAward(ai_Activity,"1361372");
		}
		
		

		// Totals between thresholds fall to default, report progress toward every tier still above
		// them and earn the tiers they have passed.
		switch (this.mPancakesCaught) {
			case 100:
				if (!PlayerData.getAwardState(ai_Activity,"1258002"))
					grantAward(ai_Activity,"1258002");
				break;
			case 500:
				if (!PlayerData.getAwardState(ai_Activity,"1258012"))
					grantAward(ai_Activity,"1258012");
				break;
			case 1000:
				if (!PlayerData.getAwardState(ai_Activity,"1258042"))
					grantAward(ai_Activity,"1258042");
				break;
			default:
				if (this.mPancakesCaught < 100) {
					if (!PlayerData.getAwardState(ai_Activity,"1258002"))
						updateAwardProgress("1258002",this.mPancakesCaught / 100.0f * 100.0f);
				} else if (!PlayerData.getAwardState(ai_Activity,"1258002")) {
					grantAward(ai_Activity,"1258002");
				}
				if (this.mPancakesCaught < 500) {
					if (!PlayerData.getAwardState(ai_Activity,"1258012"))
						updateAwardProgress("1258012",this.mPancakesCaught / 500.0f * 100.0f);
				} else if (!PlayerData.getAwardState(ai_Activity,"1258012")) {
					grantAward(ai_Activity,"1258012");
				}
				if (this.mPancakesCaught < 1000) {
					if (!PlayerData.getAwardState(ai_Activity,"1258042"))
						updateAwardProgress("1258042",this.mPancakesCaught / 1000.0f * 100.0f);
				} else if (!PlayerData.getAwardState(ai_Activity,"1258042")) {
					grantAward(ai_Activity,"1258042");
				}
				break;
		}
				
		
		// This checks to make sure they played at least 3 days in a row
		if (!PlayerData.getAwardState(ai_Activity,"1258022")) {
			if (PlayerData.getConsecutiveDaysCounter(ai_Activity) >= 3) 
					grantAward(ai_Activity,"1258022");
		}
		
		// This checks to make sure they played at least a week in a row
		if (!PlayerData.getAwardState(ai_Activity,"1258032")) {
			if (PlayerData.getConsecutiveDaysCounter(ai_Activity) >= 7) 
					grantAward(ai_Activity,"1258032");
		}
	
		
		// Level 200 grants; above it neither branch reports anything.
		if (level == COOK_A_THON_AWARD) {
			if (!PlayerData.getAwardState(ai_Activity,"1258202"))
				grantAward(ai_Activity,"1258202");
		} else {
			if (level < COOK_A_THON_AWARD && !PlayerData.getAwardState(ai_Activity,"1258202"))
				updateAwardProgress("1258202",level / 200.0f * 100.0f);
		}
		
		
		// Counts all levels this run, unlike the continuous counter which bad toppings reset.
		if (this.mLevelsCompletedThisInstance == THE_KING_AWARD) {
			if (!PlayerData.getAwardState(ai_Activity,"1258082"))
				grantAward(ai_Activity,"1258082");
		}
		
		// The reset happens after this level was already counted, so a level with a bad topping
		// breaks the streak back to zero.
		if (this.mBadToppingCaught == true) {
			// Reset the continuous levels counter
			this.mContinuousLevelsCompletedThisInstance = 0;
			this.mBadToppingCaught = false;
		}
		
		// Reaching 3 and 10 in a row are exact hits; a streak passing 10 grants nothing more.
		switch (this.mContinuousLevelsCompletedThisInstance) {
		case MASTER_CHEF:
			if (!PlayerData.getAwardState(ai_Activity,"1258182"))
				grantAward(ai_Activity,"1258182");
			break;
			
		case THE_KING_AWARD:
			if (!PlayerData.getAwardState(ai_Activity,"1258192"))
				grantAward(ai_Activity,"1258192");
			break;
		}

		System.gc();
	}
		
	/**
	 * Sends this run's pancake count to the tracker, then persists lifetime totals; skipping this
	 * loses everything caught since construction.
	 */
	public void shuttingDown(PancakeMadness ai_Activity) {
		ai_Activity.mTracker.a("Items", "Caught", "Pancakes", this.mPancakesCaughtThisInstance);
		
		// Save data
		PlayerData.setAwardItemQty(ai_Activity,(byte) 1,this.mPancakesCaught);
		PlayerData.setAwardItemQty(ai_Activity,(byte) 22,this.mStrawberriesCaught);
		PlayerData.setAwardItemQty(ai_Activity,(byte) 32,this.mWhippedCreamCaught);
		PlayerData.setAwardItemQty(ai_Activity,(byte) 0,this.mBurnedPancakesCaught);
	}
	
}
