/*
 * Holds the risk SDK's options in private fields with getters. platform is the only field with a
 * setter, and it has no getter. Most fields start at Java defaults (null, 0, false). Four timing
 * ints start at -1, country starts empty, and four display flags start true, so these read
 * differently when unset. The boolean getters mix the get and is prefixes, so callers must use
 * each name as it stands.
 */
package cn.zenbedex.mobrisk;

/**
 * The options the risk-control SDK is started with, read by the bridges.
 */
public class TDRiskOption {

    private String partnerCode;
    private String partnerKey;
    private String appKey;
    private String appName;
    /**
     * Starts as an empty string instead of null, so getCountry never returns null unless it is set
     * to null.
     */
    private String country = "";
    private String language;
    private String env;
    private String domain;
    private String enterpriseUrl;
    private String platform;
    private String clientKey;
    private String customProcessName;
    private String channel;
    /**
     * Stored as a String, like TDOption's, while BlackBoxConfig keeps an int.
     */
    private String collectLevel;
    private String customMessage;
    private String mfaId;
    /**
     * Stored as a String, not a number.
     */
    private String livenessDetectionThreshold;
    private int httpTimeOut;
    private int blackBoxMaxSize;
    private int waitTime;
    /**
     * These four start at -1 instead of 0, so an unset value can be told apart from an explicit 0.
     */
    private int livenessHttpTimeOut = -1;
    private int faceMissingInterval = -1;
    private int prepareStageTimeout = -1;
    private int actionStageTimeout = -1;
    private boolean forceTLSVersion;
    private boolean debugger;
    private boolean runningTasks;
    private boolean installPackageList;
    private boolean gps;
    private boolean readPhone;
    private boolean sensor;
    private boolean alwaysDemotion;
    private boolean useDemotionData;
    private boolean wifiMacDisable;
    private boolean googleAidDisable;
    private boolean oaidDisable;
    private boolean storageIdDisable;
    private boolean openLog;
    private boolean noFMDevice;
    private boolean needSeqid;
    private boolean tapToClose;
    private boolean hideLoadHud;
    private boolean hideWebCloseButton;
    private boolean skipCaptcha;
    /**
     * These four flags start true, so an unset option reads as enabled, unlike the other booleans.
     */
    private boolean showReadyPage = true;
    private boolean playAudio = true;
    private boolean showSuccessResultPage = true;
    private boolean showFailResultPage = true;

    public String getPartnerCode() { return partnerCode; }
    public String getPartnerKey() { return partnerKey; }
    public String getAppKey() { return appKey; }
    public String getAppName() { return appName; }
    public String getCountry() { return country; }
    public String getLanguage() { return language; }
    public String getEnv() { return env; }
    public String getDomain() { return domain; }
    public String getEnterpriseUrl() { return enterpriseUrl; }
    /**
     * The only setter; with no matching getter, platform cannot be read back through this class.
     */
    public void setPlatform(String platform) { this.platform = platform; }
    public String getClientKey() { return clientKey; }
    public String getCustomProcessName() { return customProcessName; }
    public String getChannel() { return channel; }
    public String getCollectLevel() { return collectLevel; }
    public String getCustomMessage() { return customMessage; }
    public String getMfaId() { return mfaId; }
    public String getLivenessDetectionThreshold() { return livenessDetectionThreshold; }
    public int getHttpTimeOut() { return httpTimeOut; }
    public int getBlackBoxMaxSize() { return blackBoxMaxSize; }
    public int getWaitTime() { return waitTime; }
    public int getLivenessHttpTimeOut() { return livenessHttpTimeOut; }
    public int getFaceMissingInterval() { return faceMissingInterval; }
    public int getPrepareStageTimeout() { return prepareStageTimeout; }
    public int getActionStageTimeout() { return actionStageTimeout; }
    /**
     * Boolean getters use get or is inconsistently, so a bean-style reader will not find them all
     * under one pattern.
     */
    public boolean getForceTLSVersion() { return forceTLSVersion; }
    public boolean getDebugger() { return debugger; }
    public boolean getRunningTasks() { return runningTasks; }
    public boolean getInstallPackageList() { return installPackageList; }
    public boolean getGPS() { return gps; }
    public boolean getReadPhone() { return readPhone; }
    public boolean getSensor() { return sensor; }
    public boolean getAlwaysDemotion() { return alwaysDemotion; }
    public boolean getUseDemotionData() { return useDemotionData; }
    public boolean isWifiMacDisable() { return wifiMacDisable; }
    public boolean isGoogleAidDisable() { return googleAidDisable; }
    public boolean isOaidDisable() { return oaidDisable; }
    public boolean isStorageIdDisable() { return storageIdDisable; }
    public boolean getOpenLog() { return openLog; }
    public boolean getNoFMDevice() { return noFMDevice; }
    public boolean getNeedSeqid() { return needSeqid; }
    public boolean getTapToClose() { return tapToClose; }
    public boolean getHideLoadHud() { return hideLoadHud; }
    public boolean getHideWebCloseButton() { return hideWebCloseButton; }
    public boolean getSkipCaptcha() { return skipCaptcha; }
    public boolean isShowReadyPage() { return showReadyPage; }
    public boolean isPlayAudio() { return playAudio; }
    public boolean isShowSuccessResultPage() { return showSuccessResultPage; }
    public boolean isShowFailResultPage() { return showFailResultPage; }
}
