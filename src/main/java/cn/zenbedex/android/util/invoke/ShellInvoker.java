/*
 * Runs a handler and returns its result; on failure it logs and returns null.
 */
package cn.zenbedex.android.util.invoke;

import cn.zenbedex.android.base.util.Logger;
import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Runs a named system call through its handler; a call that throws gives null.
 */
public final class ShellInvoker {

    /**
     * Only labels for the log line when a handler fails; they do not choose what the handler does.
     */
    public static final String[] names = {"getPackageManager", "getPackageInfo"};

    public static Object invoke(String name, InvokeHandler handler) {
        try {
            return handler.invoke();
        } catch (Throwable e) {
            Logger.log(name + ": " + e);
            return null;
        }
    }
}
