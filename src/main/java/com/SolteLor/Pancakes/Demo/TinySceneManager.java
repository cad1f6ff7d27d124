package com.SolteLor.Pancakes.Demo;

import com.SolteLor.Pancakes.Scenes.FPGScene;

import java.util.Stack;

import org.andengine.b.a_2;

/**
 * Minimalistic stack-based scene manager
 * 
 */
public class TinySceneManager  
{
	/**
	 * The top entry is the active scene; modal entries sit as child scenes of the entry below
	 * them.
	 */
	private Stack<SceneData>	mSceneStack;
	a_2			mEngine;
	PancakeMadness mActivity;
	
	public TinySceneManager( PancakeMadness activity, FPGScene initialScene )
	{
		mSceneStack = new Stack<SceneData>();
		mActivity = activity;
		mEngine = mActivity.getEngine();
		
		mSceneStack.push( new SceneData( this, initialScene, false ) );
        initialScene.show();
		// The engine's a(...) call, given the root scene, is how non-modal scenes become current;
		// modal pushes skip it.
		mEngine.a(initialScene);
	}
	
	
	public void resume(){
		// An empty stack falls back to the main menu scene.
		if (mSceneStack.size() > 0)
		{
			mSceneStack.peek().scene.show();
		}else{
			this.pushScene( mActivity.mMainMenuScene );
		}
	}
		
	// Pop everything down to the bottom scene, cleaning up along the way
	public void popToMainMenu()
	{
		//destroy all scenes except main menu
		FPGScene oldScene;
		
		if (mSceneStack.size() > 0)
		{
			// Stops with one entry left; that bottom entry is taken as the main menu.
			while ( mSceneStack.size() > 1){
			
				oldScene = mSceneStack.peek().scene;
		
				if (mSceneStack.peek().isModal)
				{
					//this scene is modal, remove it and show the next one
					mSceneStack.pop();
					// A modal scene is attached as a child of the one below, so that child is
					// cleared before the lower scene is shown again.
					mSceneStack.peek().scene.clearChildScene();
					mSceneStack.peek().scene.show();
					oldScene.destroy();
				}
				else
				{
					mSceneStack.pop();
					if (mSceneStack.size() == 0)
					{
						//exit, this caused us to run out of scenes
						mActivity.finish();
					}
					else
					{
						//now move on to next scene
						mEngine.a( mSceneStack.peek().scene );
						mSceneStack.peek().scene.show();
						oldScene.destroy();
					}
				}
			}
			mSceneStack.peek().scene.show();
		}else{
			this.pushScene( mActivity.mMainMenuScene );
		}
		
		
	}
	
	// Removes the top scene without showing or destroying anything
	private void _popScene()
	{
		// Precondition: the stack is non-empty, or peek throws.
		if (mSceneStack.peek().isModal)
		{
			mSceneStack.pop();
			mSceneStack.peek().scene.clearChildScene();
		}
		else
		{
			mSceneStack.pop();
		}
	}
	
	public void popScene()
	{
		FPGScene oldScene;
		
		if (mSceneStack.size() > 0)
		{
		
			oldScene = mSceneStack.peek().scene;
	
			if (mSceneStack.peek().isModal)
			{
				//this scene is modal, remove it and show the next one
				mSceneStack.pop();
				mSceneStack.peek().scene.clearChildScene();
				
				//If the scene transitioning to is modal, needs to dim the screen behind it
				if (mSceneStack.peek().isModal)
				{
					// A modal scene uncovered by the pop needs its dimmed backdrop back, which
					// pushScene hid when covering it.
					mSceneStack.peek().scene.showBlackoutScreen();
				}
				
				mSceneStack.peek().scene.show();
				
				oldScene.destroy();
			}
			else
			{
				mSceneStack.pop();
				// Popping the last non-modal scene closes the activity.
				if (mSceneStack.size() == 0)
				{
					//exit, this caused us to run out of scenes
					mActivity.finish();
				}
				else
				{
					//now move on to next scene
					mEngine.a( mSceneStack.peek().scene );
					mSceneStack.peek().scene.show();
					oldScene.destroy();
				}
			}
		}else{
			this.pushScene( mActivity.mMainMenuScene );
		}
	}
	
	public void pushScene( FPGScene newScene )
	{
		if (mSceneStack.size() > 0)
		{
			mSceneStack.peek().scene.scenePushedDown(); //notify
		}

		mSceneStack.push( new SceneData(this, newScene, false) );
		newScene.show();
		mEngine.a(newScene);
	}
	
	public void pushScene( FPGScene newScene, boolean isWindowMode, boolean isMovableWindow, boolean flashWindowOnOpen )
	{
		if (mSceneStack.size() > 0)
		{
			mSceneStack.peek().scene.scenePushedDown(); //notify
		}
		
		// The window is reset and moved to the camera's minimum corner before it is attached as a
		// child of the current scene.
		newScene.reset();
		newScene.setPosition( mEngine.d().getXMin(), mEngine.d().getYMin() );
		if (mSceneStack.size() > 0)
		{
			if (mSceneStack.peek().isModal)
			{
				//If the current scene is a modal window, remove its blackout from the screen
				mSceneStack.peek().scene.hideBlackOutScreen();
			}
		}
		if (mSceneStack.size() > 0)
		{
			mSceneStack.peek().scene.setChildScene(newScene, 
				isWindowMode, isMovableWindow, 
				flashWindowOnOpen);
		}
		mSceneStack.push( new SceneData(this, newScene, true) );
		mSceneStack.peek().scene.show();
	}
	
	
	public void replaceScene( FPGScene newScene )
	{
		if (mSceneStack.size() > 0)
		{
			FPGScene oldScene = mSceneStack.peek().scene;
			_popScene();
			oldScene.destroy();
		}
		mSceneStack.push( new SceneData(this, newScene, false) );
		newScene.show();
		mEngine.a( newScene );
	}
	
	/**
	 * Throws if the stack is empty.
	 */
	public FPGScene getActiveScene()
	{
		return mSceneStack.peek().scene;
	}

	static class SceneData {
		TinySceneManager manager;
		FPGScene		scene;
		boolean			isModal;
		
		
		SceneData( TinySceneManager manager, FPGScene scene, boolean isModal )
		{
			this.manager=manager;
			this.scene=scene;
			this.isModal=isModal;
		}
	}
}
