package com.SolteLor.Pancakes.Demo;

/**
 * Generated Android resource class; no attributes are defined.
 */
public final class R$attr {
}
