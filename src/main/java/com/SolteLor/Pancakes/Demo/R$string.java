package com.SolteLor.Pancakes.Demo;

/**
 * IDs of the string resources
 */
public final class R$string {
    /**
     * Values are assigned by the resource build and must not be edited by hand; code should refer
     * to strings by these names only.
     */
    public static final int SharedPreferencesName=0x7f040002;
    public static final int SharedPreferencesPlayerNameLastUsed=0x7f040003;
    public static final int app_name = 0x7f040001;
    public static final int billing_not_supported_message = 0x7f040007;
    public static final int billing_not_supported_title = 0x7f040006;
    public static final int cannot_connect_message = 0x7f040005;
    public static final int cannot_connect_title = 0x7f040004;
    public static final int hello=0x7f040000;
    public static final int learn_more = 0x7f040008;
    public static final int url_price_stack_1 = 0x7f040009;
    public static final int url_price_stack_2 = 0x7f04000a;
}
