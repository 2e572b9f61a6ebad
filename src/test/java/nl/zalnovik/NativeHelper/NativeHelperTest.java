/*
 * Tests NativeHelper's device and app queries under Robolectric: version info, locale and time
 * zone, carrier name and external storage sizes. Each test first sets the shadow state it depends
 * on (qualifiers, the default time zone, the telephony shadow, StatFs and storage state) and then
 * reads the helper's string or integer result. It also checks that the app's own manifest and
 * resources are visible to the test build.
 */
package nl.zalnovik.NativeHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PermissionInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import java.util.TimeZone;
import nl.zalnovik.polyisland.Manifest;
import nl.zalnovik.polyisland.resources.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NativeHelperTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void appOwnManifestAndResources() throws Exception {
        // The app's own manifest gives version code 1 and name 1.0, and both come back as strings.
        assertEquals("1", NativeHelper.getVersionCode(activity, activity.getPackageName()));
        assertEquals("1.0", NativeHelper.getVersionName(activity, activity.getPackageName()));
        assertEquals(0xFFFF4081, activity.getResources().getColor(R.color.colorAccent, null));
        assertNotNull(activity.getResources().getDrawable(R.drawable.ic_notif, null));
        PermissionInfo permission = activity.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(activity.getPackageName(), permission.packageName);
    }

    @Test
    public void packageNotInstalledGivesZeroVersions() {
        // A package that is not installed gives the fallback strings "0" and "0.0.0" instead of an
        // exception.
        assertEquals("0", NativeHelper.getVersionCode(activity, "com.example.absent"));
        assertEquals("0.0.0", NativeHelper.getVersionName(activity, "com.example.absent"));
    }

    @Test
    @Config(qualifiers = "nl-rNL")
    public void localeAndTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        // The default time zone is JVM-wide, so the finally block restores it and keeps later
        // tests unaffected; the @Config qualifier sets the locale for this test only.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals("nl_NL", NativeHelper.getLocale(activity));
            assertEquals("Asia/Tokyo", NativeHelper.getTimezone());
            assertEquals("JST", NativeHelper.getTimezoneABV());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void carrierNameOnlyWithARadio() {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setNetworkOperatorName("KPN");
        shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        assertEquals("KPN", NativeHelper.getCarrierName(activity));
        shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // Once the phone type is NONE, the result is empty even though an operator name is still
        // set.
        assertEquals("", NativeHelper.getCarrierName(activity));
    }

    @Test
    public void externalStorageInWholeGiBRoundedOrZeroWhenUnmounted() {
        // 4096-byte blocks: 1.5 GiB free, about 4.4 GiB in all.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1153434, 393216, 393216);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 393216 blocks of 4096 bytes is 1,610,612,736 bytes, exactly 1.5 GiB, and the expected 2
        // shows rounding to the nearest GiB, not truncation; 4.4 GiB of total space gives 4.
        assertEquals(2, NativeHelper.getAvailableExternalStorage());
        assertEquals(4, NativeHelper.getTotalExternalStorage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted both sizes are 0, even though StatFs stats are still registered.
        assertEquals(0, NativeHelper.getAvailableExternalStorage());
        assertEquals(0, NativeHelper.getTotalExternalStorage());
    }
}
