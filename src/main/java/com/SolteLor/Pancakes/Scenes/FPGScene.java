package com.SolteLor.Pancakes.Scenes;

import org.andengine.c.d.f;

/**
 * Abstract scene class to help with specific scene functions
 *
 */

public abstract class FPGScene extends f {

    public abstract void show();

    /**
     * Default does nothing; subclasses override only the hooks they need.
     */
    public void showBlackoutScreen() {

    }

    public void hideBlackOutScreen() {

    }

    public void scenePushedDown() {

    }

    public void destroy() {

    }
}
