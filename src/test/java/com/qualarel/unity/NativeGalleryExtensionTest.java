/*
 * Tests three static helpers of NativeGalleryExtension against a Robolectric activity: Instagram
 * sharing, album path creation under external storage, and media scanning. The share test runs on
 * one activity twice, first with no Instagram package and then after registering one, and reads
 * each started intent from the activity shadow.
 */
package com.qualarel.unity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Environment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NativeGalleryExtensionTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity
     * and started-intent queue.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void sharesOnInstagramWhenInstalledElseOpensItsStorePage() {
        // No Instagram package is registered yet, so the store-page intent is expected here.
        NativeGalleryExtension.shareOnInstagram(activity, "/sdcard/shot.png");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), store.getData());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An activity with a MAIN/LAUNCHER filter makes the package manager report a launchable
        // Instagram package, and the next call takes the share branch.
        ComponentName main = new ComponentName("com.instagram.android", "com.instagram.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);

        // The path lies under external storage, so the expected content URI maps it to the file
        // provider's "external" path; the file itself is never created.
        File shot = new File(Environment.getExternalStorageDirectory(), "shot.png");
        NativeGalleryExtension.shareOnInstagram(activity, shot.getPath());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.share.ADD_TO_FEED", share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("image/png", share.getType());
        assertEquals(Uri.parse("content://nl.zalnovik.polyisland.fileprovider/external/shot.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void mediaPathIsCreatedUnderStorageRootWithOneTrailingSlashStripped() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Both forms give the same result because the trailing slash is trimmed once before one
        // slash is appended.
        assertEquals(root + "/Shots/", NativeGalleryExtension.GetMediaPath("Shots"));
        assertEquals(root + "/Shots/", NativeGalleryExtension.GetMediaPath("Shots/"));
        // GetMediaPath also creates the directory as a side effect.
        assertTrue(new File(root, "Shots").isDirectory());
    }

    @Test
    public void mediaScanGetsThePathGiven() {
        NativeGalleryExtension.MediaScanFile(activity, "/sdcard/Shots/a.png");
        assertEquals("/sdcard/Shots/a.png", ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    }
}
