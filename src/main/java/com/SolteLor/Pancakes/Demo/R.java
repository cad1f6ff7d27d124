package com.SolteLor.Pancakes.Demo;

public final class R {
}
