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
        String album = System.getProperty("album", "PolyIsland");
        String image = System.getProperty("image", "/sdcard/PolyIsland/shot.png");
        String app = activity.getPackageName();
        System.out.println("getVersionCode(" + app + ") = " + NativeHelper.getVersionCode(activity, app));
        System.out.println("getVersionName(" + app + ") = " + NativeHelper.getVersionName(activity, app));
        System.out.println("getOsVersion = " + NativeHelper.getOsVersion());
        System.out.println("getModelName = " + NativeHelper.getModelName());
        System.out.println("getLocale = " + NativeHelper.getLocale(activity));
        System.out.println("getTimezone = " + NativeHelper.getTimezone());
        System.out.println("getTimezoneABV = " + NativeHelper.getTimezoneABV());
        System.out.println("getCarrierName = '" + NativeHelper.getCarrierName(activity) + "'");
        System.out.println("getAvailableExternalStorage = " + NativeHelper.getAvailableExternalStorage());
        System.out.println("getTotalExternalStorage = " + NativeHelper.getTotalExternalStorage());
        System.out.println("GetMediaPath(" + album + ") = " + NativeGalleryExtension.GetMediaPath(album));
        NativeGalleryExtension.MediaScanFile(activity, image);
        System.out.println("MediaScanFile scanned " + ShadowMediaScannerConnection.getSavedPaths());
        NativeGalleryExtension.shareOnInstagram(activity, image);
        System.out.println("shareOnInstagram started " + shadowOf(activity).getNextStartedActivity());
    }
}
