/*
 * Packs two deferred actions into one Runnable, chosen by which constructor built it: logging how
 * a latch-guarded batch of downloads ended, or storing the anti-fraud device id on a callback's
 * owner and reporting it to SmDeviceIdManager. target and payload serve both modes, so their
 * runtime types depend on job.
 */
package unnamed;

import com.ishumei.smantifraud.SmAntiFraud;
import com.yao.guang.SmDeviceIdManager;
import com.yao.guang.base.utils.log.LogUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One Runnable with two jobs, chosen by job: 0 waits on a latch, and 1 finishes a device id
 * request.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Either a CountDownLatch or a ServerSmidCallback; run() casts it according to job, so the
     * constructor must set the two as a pair.
     */
    public final Object target;
    /**
     * A start timestamp: job 0 subtracts it from System.currentTimeMillis() to get elapsed time,
     * and job 1 hands it on to onDeviceIdFetched.
     */
    public final long payload;
    public final int job;

    public BackgroundTask(CountDownLatch countDownLatch, long start) {
        this.job = 0;
        this.target = countDownLatch;
        this.payload = start;
    }

    public BackgroundTask(SmDeviceIdManager.ServerSmidCallback callback, long start) {
        this.job = 1;
        this.target = callback;
        this.payload = start;
    }

    @Override
    public final void run() {
        switch (job) {
            case 0:
                CountDownLatch countDownLatch = (CountDownLatch) target;
                long downloadStart = payload;
                try {
                    // Blocks for up to 30 seconds; true means the count reached zero, false means
                    // a timeout, and getCount() then reports how many are still outstanding.
                    String result = countDownLatch.await(30, TimeUnit.SECONDS) ? "完成" : "超时";
                    long elapsed = System.currentTimeMillis() - downloadStart;
                    LogUtils.logd("ygsdk_AUTO_STG", "下载自动策略配置" + result + "剩余个数：" + countDownLatch.getCount() + ", 耗时：" + elapsed + "ms");
                } catch (InterruptedException ignored) {
                }
                break;
            // Any job other than 0 lands here, though the constructors only ever set 0 or 1.
            default:
                SmDeviceIdManager.ServerSmidCallback callback = (SmDeviceIdManager.ServerSmidCallback) target;
                long requestStart = payload;
                // The id is stored on the owner before onDeviceIdFetched runs, so that call can
                // read it; false is passed as its third argument.
                callback.owner.deviceId = SmAntiFraud.getDeviceId();
                SmDeviceIdManager.onDeviceIdFetched(callback.owner, requestStart, false);
                break;
        }
    }
}
