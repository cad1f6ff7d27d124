package com.SolteLor.Pancakes.Demo;

/**
 * Generated Android resource IDs for layout files.
 */
public final class R$layout {
    public static final int main=0x7f030000;
    public static final int twitter=0x7f030001;
}
