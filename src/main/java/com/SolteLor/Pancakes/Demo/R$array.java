package com.SolteLor.Pancakes.Demo;

/**
 * Generated Android resource IDs for array resources.
 */
public final class R$array {
    public static final int ChefPosition=0x7f050001;
    public static final int KitchenPosition=0x7f050000;
}
