/*
 * Runs the gallery and device-info plug-in methods once under Robolectric and prints their results
 * instead of asserting them. It first passes an image path to the media scanner and to the
 * Instagram share call. It then reads the Robolectric shadows to show which paths were scanned and
 * which intent was started.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.qualarel.unity.NativeGalleryExtension;
import nl.zalnovik.NativeHelper.NativeHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** Plays the Unity side: calls each plug-in method as the C# scripts do, with the current Activity. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The -Dimage and -Dalbum system properties can override the image path and album name,
        // and the default files need not exist.
        String image = System.getProperty("image", "/sdcard/PolyIsland/shot.png");
        String app = activity.getPackageName();
        NativeGalleryExtension.MediaScanFile(activity, image);
        NativeGalleryExtension.shareOnInstagram(activity, image);
        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // next intent or null.
        System.out.println(String.join("\n",
                "version: " + NativeHelper.getVersionCode(activity, app) + " " + NativeHelper.getVersionName(activity, app),
                "os, model: " + NativeHelper.getOsVersion() + " " + NativeHelper.getModelName(),
                "locale, time zone: " + NativeHelper.getLocale(activity) + " " + NativeHelper.getTimezone() + " " + NativeHelper.getTimezoneABV(),
                "carrier: '" + NativeHelper.getCarrierName(activity) + "'",
                "storage GiB: " + NativeHelper.getAvailableExternalStorage() + " of " + NativeHelper.getTotalExternalStorage(),
                "media path: " + NativeGalleryExtension.GetMediaPath(System.getProperty("album", "PolyIsland")),
                "scanned: " + ShadowMediaScannerConnection.getSavedPaths(),
                "share: " + shadowOf(activity).getNextStartedActivity()));
    }
}
