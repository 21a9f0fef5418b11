/*
 * Tests a set of device-id providers under Robolectric by binding each one to a fake vendor
 * binder. The binder's answers name the transaction code that asked, so a provider that reads its
 * ids from calls 2, 3 and 4 returns id2, id3 and id4, which shows which call maps to which id. The
 * shared config records every bound and ready callback in heard, so each test also checks how many
 * callbacks its providers raised and in what order. Providers that need no service are initialised
 * directly and must report nothing in this environment.
 */
package cn.zenbedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

import cn.zenbedex.android.deviceid.impl.BinderProvider;
import cn.zenbedex.android.deviceid.impl.ContentCallIdProvider;
import cn.zenbedex.android.deviceid.impl.FallbackRemoteProvider;
import cn.zenbedex.android.deviceid.impl.IntentOnlyProvider;
import cn.zenbedex.android.deviceid.impl.KeyguardIdProvider;
import cn.zenbedex.android.deviceid.impl.PackageIdProvider;
import cn.zenbedex.android.deviceid.impl.PackageSignatureIdProvider;
import cn.zenbedex.android.deviceid.impl.ProviderIdProvider;
import cn.zenbedex.android.deviceid.impl.ReflectIdProvider;
import cn.zenbedex.android.deviceid.impl.RemoteIdProvider;
import cn.zenbedex.android.deviceid.impl.RemoteServiceProvider;
import cn.zenbedex.android.deviceid.impl.ServiceIdProvider;
import cn.zenbedex.android.deviceid.impl.SignatureIdProvider;
import cn.zenbedex.android.deviceid.impl.UriIdProvider;
import cn.zenbedex.android.deviceid.provider.AbstractIdProvider;
import cn.zenbedex.android.deviceid.provider.BaseIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each device-id provider, built as its SDK builds it, asked before and after its service answers. */
@RunWith(RobolectricTestRunner.class)
public class IdProvidersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so heard starts empty every time and counts
     * only that test's providers.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * One config serves every provider in a test, so all their callbacks pile into the same list.
     */
    private final ProviderConfig config = new ProviderConfig(new ProviderConfig.Callback() {
        @Override public void onServiceBound(BaseIdProvider provider) { heard.add("bound"); }
        @Override public void onReady(BaseIdProvider provider) { heard.add("ready"); }
    });

    /** A vendor service: answers its support flag (call 1, where it has one) as an int, every other call with its code. */
    private static class VendorService extends Binder {
        /**
         * When this is true, call FIRST_CALL_TRANSACTION answers the int 1 instead of a string;
         * every other call always answers a string.
         */
        private final boolean flagFirst;

        VendorService(boolean flagFirst) {
            this.flagFirst = flagFirst;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Every reply starts with the no-exception marker that the provider's readException
            // expects.
            reply.writeNoException();
            if (code == FIRST_CALL_TRANSACTION && flagFirst) {
                reply.writeInt(1);
            } else {
                // The code is appended to id, so code 2 answers id2 and, when the flag is off,
                // code 1 answers id1.
                reply.writeString("id" + code);
            }
            return true;
        }
    }

    /**
     * Checks the state before binding: unsupported, no id, but an intent to bind with. It then
     * hands the fake service over directly instead of going through the system, and expects
     * support afterwards.
     */
    private void bind(AbstractIdProvider provider, boolean flagFirst) {
        assertFalse(provider.isSupported());
        assertNull(provider.getDeviceId());
        assertNotNull(provider.createServiceIntent());
        provider.bindRemote(new VendorService(flagFirst));
        assertTrue(provider.isSupported());
    }

    @Test
    public void serviceProvidersReadFlagAndThreeIds() {
        // Both of these providers read the flag from call 1 and their three ids from calls 2 to 4.
        for (AbstractIdProvider provider : new AbstractIdProvider[]{
                new ServiceIdProvider(context, config), new BinderProvider(context, config)}) {
            bind(provider, true);
            assertEquals("id2", provider.getDeviceId());
            assertEquals("id3", provider.getAlternateId());
            assertEquals("id4", provider.getAppId());
        }
        // The two providers raise two callbacks between them, and the first one is bound.
        assertEquals(2, heard.size());
        assertEquals("bound", heard.get(0));
    }

    @Test
    public void vendorProviderReadsIdAndAlternate() {
        RemoteIdProvider provider = new RemoteIdProvider(context, config);
        bind(provider, true);
        assertEquals("id2", provider.getDeviceId());
        assertEquals("id3", provider.getAlternateId());
        // This provider returns no app id, even though the fake service would answer a fourth
        // call.
        assertNull(provider.getAppId());
        // Unlike the service providers, this one reports ready first rather than bound.
        assertEquals("ready", heard.get(0));
    }

    @Test
    public void remoteProvidersReadIdAppIdAndAlternate() {
        RemoteServiceProvider remote = new RemoteServiceProvider(context, config);
        bind(remote, true);
        // The same calls map here in a different order: call 3 is the app id and call 4 is the
        // alternate id.
        assertEquals("id2", remote.getDeviceId());
        assertEquals("id3", remote.getAppId());
        assertEquals("id4", remote.getAlternateId());

        FallbackRemoteProvider fallback = new FallbackRemoteProvider(context, config);
        // The fallback service has no flag call, so its ids start at call 1, yet the provider is
        // still supported after binding.
        bind(fallback, false);
        assertEquals("id1", fallback.getDeviceId());
        assertEquals("id2", fallback.getAppId());
        assertEquals("id3", fallback.getAlternateId());
        assertEquals(2, heard.size());
    }

    @Test
    public void intentOnlyProviderIsSupportedByItsId() {
        IntentOnlyProvider provider = new IntentOnlyProvider(context, config);
        // There is no flag call here either: the provider is supported after binding, takes its id
        // from call 1 and has no app id.
        bind(provider, false);
        assertEquals("id1", provider.getDeviceId());
        assertNull(provider.getAppId());
    }

    @Test
    public void packageProviderReadsThreeIds() {
        PackageIdProvider provider = new PackageIdProvider(context, config);
        // Calls 1, 2 and 3 give the device, alternate and app ids, and ready is heard first.
        bind(provider, false);
        assertEquals("id1", provider.getDeviceId());
        assertEquals("id2", provider.getAlternateId());
        assertEquals("id3", provider.getAppId());
        assertEquals("ready", heard.get(0));
    }

    @Test
    public void signatureProvidersAskTheirService() {
        SignatureIdProvider signature = new SignatureIdProvider(context, config);
        bind(signature, false);
        assertEquals("id1", signature.getDeviceId());
        // After binding, the static package name is the test application's own.
        assertEquals(context.getPackageName(), SignatureIdProvider.getPackageName());

        PackageSignatureIdProvider packageSignature = new PackageSignatureIdProvider(context, config);
        bind(packageSignature, false);
        // This provider reads its app id, not its device id, from call 1.
        assertEquals("id1", packageSignature.getAppId());
        assertEquals(2, heard.size());
    }

    @Test
    public void localProvidersAreReadyButFindNothingHere() {
        BaseIdProvider[] providers = {new KeyguardIdProvider(context, config), new ProviderIdProvider(context, config),
                new ContentCallIdProvider(context, config), new UriIdProvider(context, config),
                new ReflectIdProvider(context, config)};
        for (BaseIdProvider provider : providers) {
            // Calling init with null still raises one callback per provider, yet none of them
            // finds an id or support under Robolectric.
            provider.init(null);
            assertFalse(provider.isSupported());
            assertNull(provider.getDeviceId());
            assertNull(provider.getAppId());
            assertNull(provider.getAlternateId());
        }
        // Index 4 is ReflectIdProvider, and it reports no provider name.
        assertNull(providers[4].getProviderName());
        // There is one callback per provider, and the last one is ready.
        assertEquals(5, heard.size());
        assertEquals("ready", heard.get(4));
    }
}
