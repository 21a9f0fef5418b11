/*
 * A plain holder of the caller's options. It has protected fields and getters but no setters, so
 * values come from subclasses or code in the same package. collectLevel is a String here, while
 * BlackBoxConfig keeps an int. tdChannel matches GlobalState.tdChannel by name.
 */
package cn.zenbedex.android.shell;

/**
 * The caller's black-box options, read by OptionConfigurator.applyOption; a caller sets the fields it needs.
 */
public class TDOption {

    protected String platform;
    protected String partnerCode;
    protected String appName;
    protected String environment;
    /**
     * Unset int fields read 0, and unset Strings read null.
     */
    protected int waitTime;
    protected int blackBoxMaxSize;
    protected String domain;
    protected String country;
    protected String customProcessName;
    protected String enterpriseUrl;
    protected String customFilePath;
    protected String apkSignedSHA256;
    protected String applicationIdSHA256;
    protected String collectLevel;
    protected int httpTimeout;
    protected String tdChannel;
    protected String appKey;
    protected String customMessage;
    protected int mask;

    public String getPlatform() { return platform; }
    public String getPartnerCode() { return partnerCode; }
    public String getAppName() { return appName; }
    public String getEnvironment() { return environment; }
    public int getWaitTime() { return waitTime; }
    public int getBlackBoxMaxSize() { return blackBoxMaxSize; }
    public String getDomain() { return domain; }
    public String getCountry() { return country; }
    public String getCustomProcessName() { return customProcessName; }
    public String getEnterpriseUrl() { return enterpriseUrl; }
    public String getCustomFilePath() { return customFilePath; }
    public String getApkSignedSHA256() { return apkSignedSHA256; }
    public String getApplicationIdSHA256() { return applicationIdSHA256; }
    public String getCollectLevel() { return collectLevel; }
    public int getHttpTimeout() { return httpTimeout; }
    public String getTDChannel() { return tdChannel; }
    public String getAppKey() { return appKey; }
    public String getCustomMessage() { return customMessage; }
    public int getMask() { return mask; }
}
