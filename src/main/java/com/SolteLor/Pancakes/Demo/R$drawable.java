package com.SolteLor.Pancakes.Demo;

/**
 * Generated Android resource IDs for drawables; values are assigned by the resource build and must
 * not be edited by hand.
 */
public final class R$drawable {
    public static final int cancel_button=0x7f020000;
    public static final int cancel_down=0x7f020001;
    public static final int cancel_up=0x7f020002;
    public static final int check_dolly=0x7f020003;
    public static final int glow=0x7f020004;
    public static final int icon=0x7f020005;
    public static final int tweet_button=0x7f020006;
    public static final int tweet_disabled=0x7f020007;
    public static final int tweet_down=0x7f020008;
    public static final int tweet_textfield=0x7f020009;
    public static final int tweet_title=0x7f02000a;
    public static final int tweet_up=0x7f02000b;
    public static final int twitter_back=0x7f02000c;
}
