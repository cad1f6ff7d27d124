/*
 * Plays the end-of-game sequence. The constructor builds the chef, phone and tweet-box sprites
 * from one atlas, starts a repeating blink handler, and registers one long script on mAnimAnchor.
 * Script steps queue chefTyping(), which jiggles the phone with typing sounds and then queues
 * tweet(); tweet() puts the next entry of tweetStrings in the box and advances mStringIndex.
 * Partway through, the script pauses music and hides every sprite except the tweet box, and its
 * last step resumes music and returns to the main menu. show() records the visit and marks the
 * game as completed.
 */
package com.SolteLor.Pancakes.Scenes;

import android.graphics.Color;
import android.graphics.Typeface;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.a.g;
import org.andengine.c.a.i;
import org.andengine.c.a.k;
import org.andengine.c.a.o;
import org.andengine.c.a.q;
import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.f.g_2;
import org.andengine.opengl.a.b;
import org.andengine.opengl.c.c.a.e;

public class WinScene extends FPGScene {

	final PancakeMadness mContext;
	org.andengine.c.f.a_2 mChefHead;
	private TextureAtlasFPG mAtlas;
	
	private f mTweetBox;
	private f mTweetLabel;
	/**
	 * Index of the next tweet to show; tweet() reads it and then increments it, so each call
	 * consumes exactly one string.
	 */
	private int mStringIndex = 0;
	/**
	 * Static, so it is shared by every WinScene, and each constructor rewrites the same 25
	 * entries. tweet() indexes it with mStringIndex and has no bounds check, so a 26th call throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] tweetStrings = new String[25];
	f mBack1;
	
	private org.andengine.opengl.c.a.a.a_2 mTweetFontTexture;
	private org.andengine.opengl.a.a_2 mTweetFont;
	private b_2 mTweetText;
	
	/**
	 * Carries the scene-long script registered at the end of the constructor; it has no image of
	 * its own.
	 */
	private a_2 mAnimAnchor;
	
	f mChefHands;
	f mPhoneGlow;
	f mPhone;
	
	
	
	
	public WinScene(PancakeMadness context) {
		mAnimAnchor = new a_2();
		
		mContext = context;
		
		tweetStrings[0] = "Hey Twitters, there's someone staring at me. #stalker";
		tweetStrings[1] = "I'll just stand here and smile, maybe they'll go away.";
		tweetStrings[2] = "Hmm. It's not working.";
		tweetStrings[3] = "I wonder what they want. Any ideas?";
		tweetStrings[4] = "Oh wait, I think I know. They want me to throw more pancakes and stuff into the air so they can catch it on their plate.";
		tweetStrings[5] = "I just realized something ... I'm French, but I'm flipping Pancakes, and Pancakes aren't French. I should be flipping Croissants or smthg.";
		tweetStrings[6] = "They're still staring at me. #stalker";
		tweetStrings[7] = "Why yes, I do have the most gorgeous smile don't I? #whiteteeth";
		tweetStrings[8] = "Sometimes I feel like I'm inside a video game. Hey look it's Neo! Hi Neo! #matrix #rocks";
		tweetStrings[9] = "The dope fish lives. #tomhall";
		tweetStrings[10] = "Hey look! There's a burger truck outside and OMG a stack of burgers going to the sky. #awesomesauce";
		tweetStrings[11] = "They're still staring at me.";
		tweetStrings[12] = "lol! Congratulations! You won the game! #pancakes";
		tweetStrings[13] = "You caught thousands and thousands of pancakes. You served all 400 customers. That's #awesome";
		tweetStrings[14] = "Do remember that super tall stack you made that went straight through the roof? Yeah, that was sweet.";
		tweetStrings[15] = "It was hard throwing pancakes that high but yeah, it was fun.";
		tweetStrings[16] = "Quote of the Day: 'Pancakes Are Perfect' - Chef";
		tweetStrings[17] = "Joke: What did one Pancake say to the other? See you on the flip side. lol";
		tweetStrings[18] = "Seriously, congrats. But you're still staring at me and the game is, like, done.";
		tweetStrings[19] = "Really, there's no more pancake batter and the restaurant is closed.";
		tweetStrings[20] = "Ok, this is getting really uncomfortable. You can, like, go now. Seriously. Go.";
		tweetStrings[21] = "I'm gonna turn off the lights! Seriously, I'll do it. I'll turn off the lights.";
		tweetStrings[22] = "You're still there?";
		tweetStrings[23] = "I think I'll just slip out the back door.";
		tweetStrings[24] = "'on the flip side'! Get it? lol";
		
		// Texture
        try {
			mAtlas = new TextureAtlasFPG(context, "win_screen_4444", e.RGBA_4444);
		} catch (IOException exception) {
			exception.printStackTrace();
		}
 
        // Font
        mTweetFontTexture = new org.andengine.opengl.c.a.a.a_2(context.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
        // The font is built on the 256x256 texture created just above. The d() call comes before
        // any text is made from it.
        mTweetFont = b.a(context.getFontManager(), mTweetFontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 30, true, Color.rgb(57,74,88));
        mTweetFont.d();
		
		// Backgrounds
		mBack1 = new f(0, 0, mAtlas.getRegion("background.png"), context.getVertexBufferObjectManager());
		mTweetBox = new f(46, 544, mAtlas.getRegion("tweet_box.png"), context.getVertexBufferObjectManager());
		// Three frames in the order open, blink, open. They pair one-to-one with the three
		// durations in animTimes below.
		org.andengine.opengl.c.d.b headRegionTable[] = { mAtlas.getRegion("chef_head.png"), mAtlas.getRegion("chef_head_blink.png"), mAtlas.getRegion("chef_head.png") };
		org.andengine.opengl.c.d.f headRegion = new org.andengine.opengl.c.d.f(mAtlas.mPVRTexture, headRegionTable);
		mChefHead = new org.andengine.c.f.a_2(144, 214, headRegion, context.getVertexBufferObjectManager());
		mChefHands = new f(192, 424, mAtlas.getRegion("hands.png"), context.getVertexBufferObjectManager());
		mPhoneGlow = new f(183, 387, mAtlas.getRegion("glow.png"), context.getVertexBufferObjectManager());
		mPhone = new f(207, 400, mAtlas.getRegion("phone.png"), context.getVertexBufferObjectManager());

		// Text
		org.andengine.c.g.c tweetTextOptions = new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, 356, g_2.LEFT, 0f);	
		// The final 140 is passed alongside the wrapping options built on the line above. Text set
		// later in tweet() is laid out by those options, so its height can grow and tweet() sizes
		// the box from it.
		mTweetText = new b_2(18, 40, mTweetFont, "tweet", 140, tweetTextOptions, context.getVertexBufferObjectManager(), org.andengine.opengl.d.a_2.DYNAMIC);
		mTweetBox.attachChild(mTweetText);
		// The box, its text and its label all start fully transparent. They only become visible
		// through the modifier groups that tweet() registers on each one.
		mTweetBox.setAlpha(0f);
		mTweetText.setColor(0, 0, 0, 0);
		
		mTweetLabel = new f(18, 15, mAtlas.getRegion("chef_text.png"), context.getVertexBufferObjectManager());
		mTweetLabel.setAlpha(0f);
		mTweetBox.attachChild(mTweetLabel);
		
		// Attach
		this.attachChild(mBack1);
		this.attachChild(mChefHead);
		this.attachChild(mPhoneGlow);
		this.attachChild(mPhone);
		this.attachChild(mChefHands);
		this.attachChild(mTweetBox);
		this.attachChild(mAnimAnchor);
		
		
		
		// Per-frame durations for the blink: 400 open, 100 closed, 400 open, so one blink spans
		// 900 units. The array is final because the timer callback below captures it.
		final long[] animTimes = new long[3];
		animTimes[0] = 400;
		animTimes[1] = 100;		
		animTimes[2] = 400;
		
		
		
		// Chef Head Animation Loop
		this.registerUpdateHandler(new org.andengine.b.b.c.b(3f, true, new org.andengine.b.b.c.a_2(){
            @Override
            public void onTimePassed(final org.andengine.b.b.c.b pTimerHandler){
            	/* Create a random number to determine frequency of blinks. */
            	int number = org.andengine.f.g.a_2.a(1,5);
            	// Each tick hands the handler a fresh random value from a(1,5) before the blink
            	// plays. This keeps the gap between blinks from being regular.
            	pTimerHandler.a(number);
            	/* Animate blink. */
            	mChefHead.a(animTimes, false);
            }
        }));

		i listenerChefTyping = new i() {
            @Override
            public void onModifierFinished(org.andengine.f.h.f pModifier, c_2 pItem) {
            }

            @Override
            public void onModifierStarted(org.andengine.f.h.f pModifier, c_2 pItem) {
            	// The work is queued through runOnUpdateThread rather than done in the callback.
            	// chefTyping() is therefore never run directly from inside the modifier
            	// notification.
            	mContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						chefTyping();
					}
            	});
            }
		};
		
		i listenerHideScene = new i() {
            @Override
            public void onModifierFinished(org.andengine.f.h.f pModifier, c_2 pItem) {
            }

            @Override
            public void onModifierStarted(org.andengine.f.h.f pModifier, c_2 pItem) {
            	mContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// Music is paused here and only resumed by listenerEndGame. Everything
						// except the tweet box is hidden, so the remaining tweets appear alone on
						// screen.
						mContext.mMusicManager.pauseAll();
						mContext.mSoundManager.playSound(15);
						
						mBack1.setVisible(false);
						mChefHead.setVisible(false);
						mPhoneGlow.setVisible(false);
						mPhone.setVisible(false);
						mChefHands.setVisible(false);
					}
            	});
            }
		};
		
		i listenerPlayChime = new i() {
            @Override
            public void onModifierFinished(org.andengine.f.h.f pModifier, c_2 pItem) {
            }

            @Override
            public void onModifierStarted(org.andengine.f.h.f pModifier, c_2 pItem) {
            	mContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mContext.mSoundManager.playSound(25);	
					}
            	});
            }
		};
		
		
		i listenerEndGame = new i() {
            @Override
            public void onModifierFinished(org.andengine.f.h.f pModifier, c_2 pItem) {
            	// This listener acts in onModifierFinished, unlike the others. The return to the
            	// main menu waits for its 3-second step to finish.
            	mContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mContext.mMusicManager.resume();
		            	PancakeMadness.mSceneManager.popToMainMenu();
					}
            	});
            }

            @Override
            public void onModifierStarted(org.andengine.f.h.f pModifier, c_2 pItem) {
            }
		};
		
		
		// One typing step per tweet string, with the scene going dark before the last few
		mAnimAnchor.registerEntityModifier(new q(
				new org.andengine.c.a.b(3f),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(3f, listenerHideScene),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(6f, listenerPlayChime),
				new org.andengine.c.a.b(10f, listenerChefTyping),
				new org.andengine.c.a.b(3f, listenerEndGame)
			)
		);
		
	}
	
	final void chefTyping() {
		i listenerPlayTyping = new i() {
            @Override
            public void onModifierFinished(org.andengine.f.h.f pModifier, c_2 pItem) {
            }

            @Override
            public void onModifierStarted(org.andengine.f.h.f pModifier, c_2 pItem) {
            	mContext.mSoundManager.playSound(org.andengine.f.g.a_2.a(6,10));
            }
		};
		
		i listenerTweet = new i() {
            @Override
            public void onModifierFinished(org.andengine.f.h.f pModifier, c_2 pItem) {
            	mContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						tweet();
					}
            	});
            }

            @Override
            public void onModifierStarted(org.andengine.f.h.f pModifier, c_2 pItem) {
            	mContext.mSoundManager.playSound(org.andengine.f.g.a_2.a(6,10));
            }
		};
		
		// Clears any jiggle still running from an earlier step so two runs never stack on the
		// phone.
		mPhone.clearEntityModifiers();
		// The four values 5, -10, 10 and -5 sum to zero. Each step also plays a random typing
		// sound from a(6,10).
		o tilt1 = new o(0.1f, 5f, listenerPlayTyping);
		o tilt2 = new o(0.1f, -10f, listenerPlayTyping);
		o tilt3 = new o(0.1f, 10f, listenerPlayTyping);
		o tilt4 = new o(0.1f, -5f, listenerPlayTyping);
		q tiltGroup = new q(tilt1, tilt2, tilt3, tilt4);
		// Repeats the four-step group 5 times, which is 20 steps of 0.1 each, giving 2.0 of
		// jiggling. The 0.8 pause follows.
		k tiltLoop = new k(tiltGroup, 5);
		// When this pause finishes, listenerTweet queues tweet(), so the tweet appears only after
		// the typing motion ends.
		org.andengine.c.a.b pause = new org.andengine.c.a.b(0.8f, listenerTweet); 
		q finalGroup = new q(tiltLoop, pause);
		
		mPhone.registerEntityModifier(finalGroup);
	}
	
	final void tweet() {
		org.andengine.c.a.f fadeInBox = new org.andengine.c.a.f(0.25f);
		org.andengine.c.a.f fadeInText = new org.andengine.c.a.f(0.25f);
		org.andengine.c.a.f fadeInLabel = new org.andengine.c.a.f(0.25f);
		g fadeOutBox = new g(0.25f);
		g fadeOutText = new g(0.25f);
		g fadeOutLabel = new g(0.25f);
		org.andengine.c.a.b waitBox = new org.andengine.c.a.b(8);
		org.andengine.c.a.b waitText = new org.andengine.c.a.b(8);
		org.andengine.c.a.b waitLabel = new org.andengine.c.a.b(8);
		
		
		// Box, text and label each get their own group of 0.25 in, 8 wait and 0.25 out, for 8.5
		// per tweet. All three must run in step, because a modifier instance is not shared between
		// entities.
		q showGroupBox = new q(fadeInBox, waitBox, fadeOutBox);
		q showGroupText = new q(fadeInText, waitText, fadeOutText);
		q showGroupLabel = new q(fadeInLabel, waitLabel, fadeOutLabel);
		
		// The text is set before its height is measured, so the box below is sized for the new
		// string.
		mTweetText.a(tweetStrings[mStringIndex]);
		// Grow the box to fit the text, but never below its base height
		float height = mTweetText.getHeight();
		// The box gets 70 of padding over the text, with 152 as the minimum. Text 50 high gives
		// 120, which is below 152, so the box is 152. Text 100 high gives a box of 170.
		if(height + 70f > 152f) {
			mTweetBox.setHeight(height + 70f);
		} else {
			mTweetBox.setHeight(152f);
		}
		// Clears the previous show group from the box and text so a new tweet restarts their
		// timing instead of overlapping it. The label is not cleared here.
		mTweetBox.clearEntityModifiers();
		mTweetText.clearEntityModifiers();
		
		
		mTweetBox.registerEntityModifier(showGroupBox);
		mTweetText.registerEntityModifier(showGroupText);
		mTweetLabel.registerEntityModifier(showGroupLabel);

		mContext.mSoundManager.playSound(24);
		mStringIndex++;
	}	
	
	@Override
	public void show() {
		// Reports the "/Win" path to the tracker. It then stores the completed flag in PlayerData
		// so it persists beyond this scene.
		mContext.mTracker.a("/Win");
		PlayerData.setGameCompleted(mContext, true);
	}
}
