/*
 * Holds two static strings that can be reassigned, so a change affects every key built from them
 * afterwards.
 */
package cn.zenbedex.android.base;

/**
 * The parts storage keys are built from.
 */
public class KeySeed {
    public static String prefix = "td";
    public static String name = "blackbox";
}
