/*
 * KeySuffix.get reads this static field on every call, so changing it changes every suffix
 * produced afterwards.
 */
package cn.zenbedex.android.base.env;

/**
 * The environment the SDK runs against; empty for the default one.
 */
public class SdkEnvironment {
    public static String current = "";
}
