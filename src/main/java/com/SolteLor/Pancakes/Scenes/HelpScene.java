/*
 * Builds the help screen from one texture atlas: a white rectangle that takes drags, a container
 * holding two instruction pages, a frame image drawn over them, and a back button. Dragging on the
 * rectangle moves the page container vertically between -308 and 149. The back button plays sounds
 * and pops this scene on release. If the atlas cannot be loaded, the activity is finished and the
 * constructor returns before anything is built. show reports the path to the tracker again and
 * plays menu music.
 */
package com.SolteLor.Pancakes.Scenes;

import android.util.Log;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.FPGMusicManager;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.a_2;
import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.f;
import org.andengine.opengl.c.c.a.e;

/**
 * Scene of the help menu
 *
 * Shows instructions, background and back button
 *
 */

public class HelpScene extends FPGScene {
    PancakeMadness mContext;
    private TextureAtlasFPG mHelpMenuAtlas;
    private f helpBackground, page1, page2;
    private c mBackButton;
    a_2 mHelpPage;
    private b whiteBackground;

    public HelpScene(PancakeMadness context) {

        // store context
        mContext = context;

        mContext.mTracker.a("/Help");

        try {
            // set up help menu atlas
            mHelpMenuAtlas = new TextureAtlasFPG(mContext, "help_screen_4444", e.RGBA_4444);
        } catch (IOException e) {
            Log.d("FPG", "help_menu does not exist.");
            mContext.finish();
            // Returning here leaves every field null, and nothing is attached or registered as a
            // touch area.
            return;
        }

        helpBackground = new f(0, 0, mHelpMenuAtlas.getRegion("background_full.png"), mContext.getVertexBufferObjectManager());

        // Set up help pages
        page1 = new f(0, 0, mHelpMenuAtlas.getRegion("instructions_1.png"), mContext.getVertexBufferObjectManager());
        // The second page sits 534 below the first inside the container, so the two pages form one
        // vertical strip that scrolls together.
        page2 = new f(0, 534, mHelpMenuAtlas.getRegion("instructions_2.png"), mContext.getVertexBufferObjectManager());


        whiteBackground = new b(17, 129, 445, 629, mContext.getVertexBufferObjectManager())
        {
            float initialTouchY;
            @Override
            public boolean onAreaTouched(org.andengine.input.a.a_2 event, float x, float y)
            {
                boolean returnVal = false;
                // Touch down records the start point and a move scrolls; other actions are not
                // consumed.
                switch(event.e()) {
                    case MotionEvent.ACTION_DOWN: {
                        initialTouchY = y;
                        returnVal = true;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Drag the pages vertically, clamped to the scroll range
                        float newY = mHelpPage.getY() + (y - initialTouchY);
                        // The container starts at y 149, so that is the top limit. For example, at
                        // -300 a further drag of -20 gives -320, which is clamped to -308.
                        if(newY > 149)
                            newY = 149;
                        else if(newY < -308)
                            newY = -308;
                        mHelpPage.setPosition(mHelpPage.getX(), newY);
                        // Resetting the reference point to the current y makes each move event
                        // apply only the distance since the previous event, not since touch down.
                        initialTouchY = y;
                        returnVal = true;
                        break;
                    }
                }
                return returnVal;
            }
        };

        whiteBackground.setColor(1f,1f,1f);

        // Set up buttons
        mBackButton = new c(10, 11, mHelpMenuAtlas.getRegion("home_button_up.png"),
                mHelpMenuAtlas.getRegion("home_button_down.png"), mContext.getVertexBufferObjectManager())
        {
            @Override
            public boolean onAreaTouched(org.andengine.input.a.a_2 event, float x, float y)
            {
                super.onAreaTouched(event, x, y);

                int action = event.e();
                if(action == MotionEvent.ACTION_DOWN )
                {
                    mContext.mSoundManager.playSound(15);
                }
                else if (action == MotionEvent.ACTION_UP) {
                    mContext.mSoundManager.playSound(1);
                    PancakeMadness.mSceneManager.popScene();
                }

                // Every action on the button is consumed, not only down and up.
                return true;

            }
        };

        mHelpPage = new a_2();
        mHelpPage.setPosition(39, 149);
        mHelpPage.attachChild(page1);
        mHelpPage.attachChild(page2);

        // Attach Menu Background
        attachChild(whiteBackground);
        // Attach order sets draw order: the pages draw over the white rectangle, the background
        // image is drawn over both, and the button is drawn last.
        attachChild(mHelpPage);
        attachChild(helpBackground);

        // Attach Buttons
        attachChild(mBackButton);

        registerTouchArea(whiteBackground);

        registerTouchArea(mBackButton);

        // Later move and up events of a touch go to the area that took its down event, so a drag
        // that leaves the rectangle keeps scrolling the pages.
        setTouchAreaBindingOnActionDownEnabled(true);

    }

    @Override
    public void show() {
        mContext.mTracker.a("/Help");
        mContext.mMusicManager.play(FPGMusicManager.MUSIC_MENU);
    }
}
