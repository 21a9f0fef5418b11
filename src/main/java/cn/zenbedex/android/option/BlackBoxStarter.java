/*
 * start checks the partner code, writes it to both BlackBoxConfig and GlobalState, fills in the
 * app name, migrates stored keys and reports 0 with the code. If the check fails it reports -1 and
 * stores nothing. All of this runs on the caller's thread before the callback.
 */
package cn.zenbedex.android.option;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.base.GlobalState;
import cn.zenbedex.android.base.config.BlackBoxConfig;
import cn.zenbedex.android.shell.common.CommonUtils;
import cn.zenbedex.android.util.StorageHelper;

/**
 * Starts the black box for a partner: checks the partner code, records it with the app name and
 * moves stored keys to their current form.
 */
public class BlackBoxStarter {

    public void start(Context context, String partnerCode, String appName, Callback callback) {
        // The message passed to validateParam is in the "code:message" form that ResultParser
        // reads; when it returns false, nothing is stored.
        if (!OptionConfigurator.validateParam(context, partnerCode, "-1:partnerCode is empty")) {
            if (callback != null) {
                callback.onResult(-1, "partnerCode is empty");
            }
            return;
        }
        BlackBoxConfig.partnerCode = partnerCode;
        GlobalState.partnerCode = partnerCode;
        // An empty or null app name falls back to the package name through CommonUtils.getAppName.
        BlackBoxConfig.appName = TextUtils.isEmpty(appName) ? CommonUtils.getAppName(context.getPackageName()) : appName;
        StorageHelper.migrateKeys(context);
        // A null callback is allowed on both paths.
        if (callback != null) {
            callback.onResult(0, partnerCode);
        }
    }
}
