/*
 * Tests the option configurator, the storage key helpers, the permission checker and the
 * method-signature builder. applyOption copies a TDOption into the static BlackBoxConfig and
 * GlobalState fields, raising small limits to their floors and turning mask bits into single
 * flags. StorageHelper moves stored values and files to names that carry a suffix taken from
 * SdkEnvironment.current. That environment is empty by default, which leaves names unchanged.
 * Because all of this is static state, tearDown resets the environment and the error callback
 * after every test.
 */
package cn.zenbedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import cn.zenbedex.android.base.GlobalState;
import cn.zenbedex.android.base.config.BlackBoxConfig;
import cn.zenbedex.android.base.env.SdkEnvironment;
import cn.zenbedex.android.base.store.Prefs;
import cn.zenbedex.android.option.OptionConfigurator;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.util.MethodSignature;
import cn.zenbedex.android.util.PermissionChecker;
import cn.zenbedex.android.util.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Options copied into the SDK's config, stored keys moved between their forms, permission and signature helpers. */
@RunWith(RobolectricTestRunner.class)
public class OptionsAndStorageTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        // Static fields outlive a test, so without this reset a dev environment or a leftover
        // callback would carry into the next test.
        SdkEnvironment.current = "";
        FMAgent.mFMGetBlackBoxCodeCallback = null;
    }

    @Test
    public void applyOptionCopiesOptionsWithTheirFloors() {
        // The double-brace block is an anonymous TDOption subclass whose initialiser sets the
        // option fields.
        OptionConfigurator.applyOption(new TDOption() {{
            partnerCode = "partner";
            appName = "app";
            blackBoxMaxSize = 100;
            httpTimeout = 500;
            waitTime = 3;
            // Bits 0x2, 0x10 and 0x10000 switch on flag2, flag10 and flag10000, and the unset bits
            // leave flag1, flag8 and flag8000 off.
            mask = 0x2 | 0x10 | 0x10000;
            tdChannel = "store";
            enterpriseUrl = "https://risk.example/api";
        }});
        assertEquals("partner", BlackBoxConfig.partnerCode);
        assertEquals("partner", GlobalState.partnerCode);
        assertEquals("app", BlackBoxConfig.appName);
        // 100 is below the floor, so the size is raised to 5 * 1024 = 5120.
        assertEquals(5 * 1024, BlackBoxConfig.blackBoxMaxSize);
        // 500 is below the floor, so the timeout is raised to 2000.
        assertEquals(2000, BlackBoxConfig.httpTimeout);
        assertEquals(3, BlackBoxConfig.waitTime);
        assertEquals("store", GlobalState.tdChannel);
        assertEquals("https://risk.example/api", GlobalState.serverUrl);
        assertTrue(BlackBoxConfig.flag2 && BlackBoxConfig.flag10 && BlackBoxConfig.flag10000);
        assertFalse(BlackBoxConfig.flag1 || BlackBoxConfig.flag8 || BlackBoxConfig.flag8000);
    }

    @Test
    public void applyOptionFallsBackToThePackageAndKeepsLargerLimits() {
        OptionConfigurator.applyOption(new TDOption() {{
            blackBoxMaxSize = 8192;
            httpTimeout = 6000;
        }});
        // With no partner code given, a fixed code is used, and the app name falls back to the
        // package name.
        assertEquals("yinghuoo", BlackBoxConfig.partnerCode);
        assertEquals(context.getPackageName(), BlackBoxConfig.appName);
        // Values above the floors, 8192 and 6000, are kept as given.
        assertEquals(8192, BlackBoxConfig.blackBoxMaxSize);
        assertEquals(6000, BlackBoxConfig.httpTimeout);
        // With no enterprise URL, the server URL stays null.
        assertNull(GlobalState.serverUrl);
    }

    @Test
    public void validateParamRejectsEmptyValues() {
        assertTrue(OptionConfigurator.validateParam(context, "code", "-2:partnerCode is empty"));
        // With no context, an empty value fails without throwing and without calling back.
        assertFalse(OptionConfigurator.validateParam(null, "", "-2:partnerCode is empty"));
        FMAgent.mFMGetBlackBoxCodeCallback = (code, message) -> heard.add(code + " " + message);
        try {
            // With a context, a null value is first reported to the callback and then thrown.
            OptionConfigurator.validateParam(context, null, "-2:partnerCode is empty");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("-2:partnerCode is empty", expected.getMessage());
        }
        // The callback receives the message split at its colon into the code -2 and the text
        // partnerCode is empty.
        assertEquals("-2 partnerCode is empty", heard.get(0));
        assertNull(OptionConfigurator.extractGroup(null));
    }

    @Test
    public void startRecordsThePartnerAndAnswers() {
        // start records the partner code and answers the callback with code 0 and that partner
        // code.
        OptionConfigurator.start(context, "partner", null, (code, message) -> heard.add(code + " " + message));
        assertEquals("0 partner", heard.get(0));
        assertEquals(context.getPackageName(), BlackBoxConfig.appName);
    }

    @Test
    public void keysTakeTheEnvironmentSuffix() {
        // With the empty environment, a key keeps its name unchanged.
        assertEquals("key", StorageHelper.applyKeySuffix("key"));
        assertTrue(StorageHelper.buildPrimaryKey("id").startsWith("id"));
        // The primary and backup keys for the same id are built differently.
        assertFalse(StorageHelper.buildPrimaryKey("id").equals(StorageHelper.buildBackupKey("id")));
        SdkEnvironment.current = "dev";
        // Under the dev environment, the suffix 646576 is added to the key.
        assertEquals("key646576", StorageHelper.applyKeySuffix("key"));
    }

    @Test
    public void migrateKeysMovesTheBackupValue() {
        // migrateKeys takes no id, so the test uses the keys built from an empty one.
        String backup = StorageHelper.buildBackupKey("");
        String primary = StorageHelper.buildPrimaryKey("");
        Prefs.putString(context, backup, "box");
        StorageHelper.migrateKeys(context);
        assertEquals("box", Prefs.getString(context, primary, ""));
        // After the move, the backup entry reads as empty.
        assertEquals("", Prefs.getString(context, backup, ""));
    }

    @Test
    public void migrateEntryAndRenameFileMoveToTheSuffixedName() throws Exception {
        // The entry is written to the preferences file with an empty name, which is where
        // migrateEntry finds it.
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("token", "value").commit();
        StorageHelper.migrateEntry(context, "token");
        // With no environment suffix, the suffixed key receives nothing.
        assertEquals("", Prefs.getString(context, "token646576", ""));
        SdkEnvironment.current = "dev";
        StorageHelper.migrateEntry(context, "token");
        // Under dev, the value is copied to the key that carries the environment's suffix.
        assertEquals("value", Prefs.getString(context, "token646576", ""));

        File file = new File(context.getFilesDir(), "box");
        assertTrue(file.createNewFile());
        // The environment is still dev, so the file is renamed in the files directory to the given
        // name plus the suffix, and the old path no longer exists.
        StorageHelper.renameFile(context, file.getPath(), "box");
        assertFalse(file.exists());
        assertTrue(new File(context.getFilesDir(), "box646576").exists());
    }

    @Test
    public void permissionsAreCheckedOnEveryOneGiven() {
        // This run's SDK level is 35, so a check for 35 passes and a check for 36 does not.
        assertTrue(PermissionChecker.isSdkAtLeast(35));
        assertFalse(PermissionChecker.isSdkAtLeast(36));
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionChecker.hasPermission(context, Manifest.permission.CAMERA));
        // A single granted permission among several is enough for hasAnyPermission, whatever its
        // place in the list.
        assertTrue(PermissionChecker.hasAnyPermission(context, Manifest.permission.INTERNET, Manifest.permission.CAMERA));
        assertTrue(PermissionChecker.hasAnyPermission(context, Manifest.permission.INTERNET, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA));
        assertTrue(PermissionChecker.hasAnyPermission(context, Manifest.permission.CAMERA));
        assertFalse(PermissionChecker.hasAllPermissions(context, Manifest.permission.CAMERA, Manifest.permission.INTERNET));
        // hasAllPermissions fails when any one permission is missing, and repeating a granted
        // permission does not change that.
        assertFalse(PermissionChecker.hasAllPermissions(context, Manifest.permission.CAMERA, Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS));
        assertTrue(PermissionChecker.hasAllPermissions(context, Manifest.permission.CAMERA));
    }

    @Test
    public void signatureNamesClassMethodAndParameters() throws Exception {
        // The signature joins the class name, the method name and the parameter type texts with no
        // separators, so a method with no parameters ends at its name.
        assertEquals("java.lang.ObjecthashCode", MethodSignature.buildSignature(Object.class.getMethod("hashCode")));
        assertEquals("java.lang.StringvalueOfcha",
                MethodSignature.buildSignature(String.class.getMethod("valueOf", char.class)));
    }
}
