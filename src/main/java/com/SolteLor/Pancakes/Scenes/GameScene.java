/*
 * Builds the game scene with nine empty child entities tagged 0 to 8 as depth layers, creates a
 * Game bound to this scene, and registers the scene with the context's ingredient object. show
 * starts the game with the context's ticket, while both scenePushedDown and destroy stop it.
 */
package com.SolteLor.Pancakes.Scenes;

import com.SolteLor.Pancakes.Demo.BackgroundManager;
import com.SolteLor.Pancakes.Demo.Game;
import com.SolteLor.Pancakes.Demo.PancakeMadness;

import org.andengine.c.a_2;
import org.andengine.d.a.a.e;

public class GameScene extends FPGScene {
    private PancakeMadness mContext;
    public e mPhysicsWorld = null;
    public Game mGame;


    public GameScene(PancakeMadness context, BackgroundManager backgroundManager) {
        this.mContext = context;

        // Initialize the depth layers
        for(int i = 0; i < 9; i++) {
            a_2 buffer = new a_2();
            buffer.setTag(i);
            attachChild(buffer);
        }

        mGame = new Game(this.mContext, this, this.mContext.mBackgroundManager, this.mContext.mIngredient);
        this.mContext.mIngredient.registerGameSceneHandler(this);

        // The context's physics world is stepped on each scene update.
        registerUpdateHandler(this.mContext.mPhysicsWorld);


    }

    @Override
    public void destroy() {
        mGame.stop();
    }

    @Override
    public void scenePushedDown() {
        mGame.stop();

    }

    @Override
    public void show() {
        mGame.start(mContext.mTicket);
    }



}
