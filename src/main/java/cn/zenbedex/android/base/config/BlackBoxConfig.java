/*
 * Static fields hold one copy of the options for the whole process, so each start overwrites the
 * previous values and the last caller wins. BlackBoxStarter.start writes partnerCode and appName
 * here; the other fields keep Java defaults (null, 0, false) until something assigns them.
 */
package cn.zenbedex.android.base.config;

/**
 * The black-box options in force, copied from the caller's options.
 */
public class BlackBoxConfig {
    public static String platform;
    /**
     * BlackBoxStarter.start writes the same value to GlobalState.partnerCode, so the two always
     * change together there.
     */
    public static String partnerCode;
    /**
     * When the caller passes an empty app name, BlackBoxStarter.start stores the package name here
     * instead, through CommonUtils.getAppName.
     */
    public static String appName;
    public static String environment;
    public static int waitTime;
    public static int blackBoxMaxSize;
    public static String domain;
    public static String country;
    public static String customProcessName;
    public static String enterpriseUrl;
    public static String customFilePath;
    public static String apkSignedSha256;
    public static String applicationIdSha256;
    /**
     * Held as an int here, while TDOption.getCollectLevel returns a String.
     */
    public static int collectLevel;
    public static int httpTimeout;
    public static String appKey;
    public static String customMessage;
    public static boolean flag1;
    public static boolean flag2;
    public static boolean flag8;
    public static boolean flag10;
    public static boolean flag20;
    public static boolean flag40;
    public static boolean flag100;
    public static boolean flag200;
    public static boolean flag800;
    public static boolean flag1000;
    public static boolean flag2000;
    public static boolean flag4000;
    public static boolean flag8000;
    public static boolean flag10000;
}
