/*
 * Copies a TDOption into the static fields of BlackBoxConfig and GlobalState, which later reads
 * then see. It also picks the server URL by precedence: country, then domain or environment, then
 * enterprise URL. It splits a bit mask into boolean flags. Helpers test strings for emptiness,
 * pull a regex group from a response, and check required parameters, reporting through the FMAgent
 * callback before throwing. A per-instance ZipFile and ZipEntry pair is stored by the constructor.
 */
package cn.zenbedex.android.option;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.base.GlobalState;
import cn.zenbedex.android.base.config.BlackBoxConfig;
import cn.zenbedex.android.base.util.DeviceInfo;
import cn.zenbedex.android.base.util.Logger;
import cn.zenbedex.android.core.result.ResultInfo;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.CommonUtils;
import cn.zenbedex.android.shell.common.ResultParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.StringBuilderFactory;

public class OptionConfigurator {

    public ZipFile zipFile;
    public ZipEntry zipEntry;

    /**
     * Stores both references as given, without opening or reading the archive.
     */
    public OptionConfigurator(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }

    /**
     * Makes a fresh BlackBoxStarter on each call, so nothing is kept here between starts.
     */
    public static void start(Context context, String partnerCode, String appName, Callback callback) {
        new BlackBoxStarter().start(context, partnerCode, appName, callback);
    }

    /**
     * Only null or zero length counts as empty, so a single space gives false.
     */
    public static boolean isNullOrEmpty(CharSequence val) {
        return val == null || val.length() == 0;
    }

    /**
     * Each call overwrites the shared static config, so the last option applied wins for every
     * field set here.
     */
    public static void applyOption(TDOption option) {
        BlackBoxConfig.platform = option.getPlatform();
        // The constant is on the left of equals, so a null platform simply fails to match.
        if (decryptString("", 28).equals(BlackBoxConfig.platform)) {
            Logger.log(decryptString("", 94));
        }
        BlackBoxConfig.partnerCode = option.getPartnerCode();
        BlackBoxConfig.appName = option.getAppName();
        // The package-name fallback runs before the copy into GlobalState, so both fields end up
        // with the same partner code.
        if (TextUtils.isEmpty(BlackBoxConfig.partnerCode)) {
            BlackBoxConfig.partnerCode = CommonUtils.getPartnerCode(DeviceInfo.getPackageName());
        }
        GlobalState.partnerCode = BlackBoxConfig.partnerCode;
        if (TextUtils.isEmpty(BlackBoxConfig.appName)) {
            BlackBoxConfig.appName = CommonUtils.getAppName(DeviceInfo.getPackageName());
        }
        BlackBoxConfig.environment = option.getEnvironment();
        BlackBoxConfig.waitTime = option.getWaitTime();
        // Floors the size at 5120, so an option of 1000 becomes 5120 while 8000 is kept.
        BlackBoxConfig.blackBoxMaxSize = Math.max(option.getBlackBoxMaxSize(), 5 * 1024);// 黑盒最大长度最少5k
        BlackBoxConfig.domain = option.getDomain();
        String country = option.getCountry();
        BlackBoxConfig.country = country;
        BlackBoxConfig.customProcessName = option.getCustomProcessName();
        BlackBoxConfig.enterpriseUrl = option.getEnterpriseUrl();
        BlackBoxConfig.customFilePath = option.getCustomFilePath();
        BlackBoxConfig.apkSignedSha256 = option.getApkSignedSHA256();
        BlackBoxConfig.applicationIdSha256 = option.getApplicationIdSHA256();
        String collectLevel = option.getCollectLevel();
        // An unmatched collect level leaves BlackBoxConfig.collectLevel at whatever value it
        // already had.
        if (decryptString("", 20).equals(collectLevel)) {
            BlackBoxConfig.collectLevel = 0;
        } else if (decryptString("", 106).equals(collectLevel)) {
            BlackBoxConfig.collectLevel = 1;
        } else if (decryptString("", 94).equals(collectLevel)) {
            BlackBoxConfig.collectLevel = 2;
        }
        // Floors the timeout at 2000, so 500 becomes 2000.
        BlackBoxConfig.httpTimeout = Math.max(option.getHttpTimeout(), 2000);// httpTimeout最小值为2000
        GlobalState.tdChannel = option.getTDChannel();
        BlackBoxConfig.appKey = option.getAppKey();
        BlackBoxConfig.customMessage = option.getCustomMessage();
        String targetUrl;
        // An empty country yields a null URL. An unrecognised country yields an empty one, which
        // then skips the suffix append.
        if (TextUtils.isEmpty(country)) {
            targetUrl = null;
        } else {
            if (country.equals(decryptString("", 59))) {
                targetUrl = decryptString("", 103);
            } else if (country.equals(decryptString("", 107))) {
                targetUrl = decryptString("", 33);
            } else if (country.equals(decryptString("", 120))) {
                targetUrl = decryptString("", 4);
            } else if (country.equals(decryptString("", 120))) {
                targetUrl = decryptString("", 33);
            } else if (country.equals(decryptString("", 50))) {
                targetUrl = decryptString("", 17);
            } else {
                targetUrl = "";
            }
            // The suffix is added only to a non-empty base, so an unknown country stays empty.
            if (!TextUtils.isEmpty(targetUrl)) {
                targetUrl = StringBuilderFactory.newBuilder(targetUrl).append(decryptString("", 23)).toString();
            }
        }
        GlobalState.serverUrl = targetUrl;

        String serverUrl;
        // With no domain set, an environment matching neither constant leaves the country-based
        // URL in place.
        if (TextUtils.isEmpty(BlackBoxConfig.domain)) {
            if (decryptString("", 126).equals(BlackBoxConfig.environment)) {
                serverUrl = decryptString("", 74);
                GlobalState.serverUrl = serverUrl;
            } else if (decryptString("", 40).equals(BlackBoxConfig.environment)) {
                serverUrl = decryptString("", 56);
                GlobalState.serverUrl = serverUrl;
            }
        } else {
            // The suffix depends on whether the domain contains a marker. Either way the domain
            // result replaces the country-based URL.
            if (BlackBoxConfig.domain.contains(decryptString("", 58))) {
                serverUrl = BlackBoxConfig.domain + decryptString("", 19);
            } else {
                serverUrl = BlackBoxConfig.domain + decryptString("", 68);
            }
            GlobalState.serverUrl = serverUrl;
        }

        // A non-empty enterprise URL overrides every earlier choice.
        if (!TextUtils.isEmpty(BlackBoxConfig.enterpriseUrl)) {
            GlobalState.serverUrl = BlackBoxConfig.enterpriseUrl;
        }

        // 解析mask
        int mask = option.getMask();
        // Each flag reads one bit, so a mask of 0x12 sets only flag2 and flag10. Bits 0x4, 0x80
        // and 0x400 are not read.
        BlackBoxConfig.flag2 = (mask & 0x00000002) != 0;
        BlackBoxConfig.flag8 = (mask & 0x00000008) != 0;
        BlackBoxConfig.flag10 = (mask & 0x00000010) != 0;
        BlackBoxConfig.flag20 = (mask & 0x00000020) != 0;
        BlackBoxConfig.flag100 = (mask & 0x00000100) != 0;
        BlackBoxConfig.flag1 = (mask & 0x00000001) != 0;
        BlackBoxConfig.flag200 = (mask & 0x00000200) != 0;
        BlackBoxConfig.flag1000 = (mask & 0x00001000) != 0;
        BlackBoxConfig.flag4000 = (mask & 0x00004000) != 0;
        BlackBoxConfig.flag40 = (mask & 0x00000040) != 0;
        BlackBoxConfig.flag800 = (mask & 0x00000800) != 0;
        BlackBoxConfig.flag2000 = (mask & 0x00002000) != 0;
        BlackBoxConfig.flag8000 = (mask & 0x00008000) != 0;
        BlackBoxConfig.flag10000 = (mask & 0x00010000) != 0;
    }

    @Nullable
    public static String extractGroup(String response) {
        if (response == null) {
            return null;
        }
        String token;
        try {
            Pattern pattern = Pattern.compile(decryptString("",51));
            Matcher matcher = pattern.matcher(response);
            if (matcher.find()) {
                token = matcher.group(1);
            } else {
                token = null;
            }
        } catch (Throwable e) {
            token = null;
        }
        return token;
    }

    /**
     * A non-String param is only tested for null. When empty and DeviceInfo.isAvailable is true,
     * the callback is notified only if both it and the parsed result are non-null, and the
     * exception is thrown either way. Otherwise an empty param gives false and a filled one gives
     * true.
     */
    public static boolean validateParam(Context context, Object param, String message) {
        boolean empty = (param == null || ((param instanceof String) && TextUtils.isEmpty((String) param)));
        if (empty) {
            if (DeviceInfo.isAvailable(context)) {
                if (FMAgent.mFMGetBlackBoxCodeCallback != null) {
                    ResultInfo result = ResultParser.parse(message);
                    if (result != null) {
                        FMAgent.mFMGetBlackBoxCodeCallback.onResult(result.code, result.message);
                    }
                }
                throw new IllegalArgumentException(message);
            }
            return false;
        }
        return true;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    private static String decryptString(String input, int key) {
        try {

            // Two input characters make one byte, so an odd trailing character is ignored.
            int len = input.length() / 2;
            char[] charArray = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // The first character of each pair supplies the high nibble and the second the low
                // nibble, each found by an index lookup.
                bytes[i] = (byte) (("".indexOf(charArray[i << 1]) << 4) | "".indexOf(charArray[(i << 1) + 1]));
            }
            // For example, key 28 (0x1C) gives keyByte 0x0C.
            byte keyByte = (byte) (key ^ 0x10);
            // Only the first byte uses the fixed 0x1D. Each later byte is XORed with the
            // previously decoded byte and keyByte, so decoding must run left to right.
            byte previous = (byte) (bytes[0] ^ 0x1D);
            bytes[0] = previous;
            for (int i = 1; i < bytes.length; i++) {
                byte encryptValue = bytes[i];
                bytes[i] = (byte) (previous ^ encryptValue ^ keyByte);
                previous = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On any exception the stack trace is printed and an empty string is returned, so the
            // callers' equals checks just fail to match.
            e.printStackTrace();
        }
        return "";
    }
}
