package com.SolteLor.Pancakes.Demo;

/**
 * IDs of various UI elements
 */
public final class R$id {
    /**
     * Values are assigned by the resource build; layouts refer to these by name.
     */
    public static final int btn_cancel=0x7f070007;
    public static final int btn_tweet=0x7f070008;
    public static final int editText1=0x7f070005;
    public static final int horiz=0x7f070006;
    public static final int imageView1=0x7f070001;
    public static final int imageView2=0x7f070003;
    public static final int imageView3=0x7f070002;
    public static final int scrollView1=0x7f070000;
    public static final int textView1=0x7f070004;
}
