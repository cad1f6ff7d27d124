package com.SolteLor.Pancakes.Demo;

/**
 * Generated Android resource IDs for colour resources.
 */
public final class R$color {
    public static final int BackgroundColor=0x7f060000;
}
