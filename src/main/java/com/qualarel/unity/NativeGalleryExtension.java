/*
 * Static helpers that send a PNG to Instagram's add-to-feed action or open its store listing,
 * build and create an album directory under external storage, and ask the media scanner to index a
 * file. The methods share no state. GetMediaPath returns a path ending in a separator, so a file
 * name can be appended directly before passing the result to MediaScanFile.
 */
package com.qualarel.unity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class NativeGalleryExtension{
    public static void shareOnInstagram(Context context, String filePath){
        Log.d("[test]", "shareOnInstagram");

        Intent share;

        PackageManager pm = context.getPackageManager();
        // Instagram counts as installed only when the package manager returns a launch intent for
        // it.
        if(pm.getLaunchIntentForPackage("com.instagram.android") != null){
            share = new Intent();
            share.setType("image/png");
            share.setAction("com.instagram.share.ADD_TO_FEED");
            share.setPackage("com.instagram.android");

            File imageFileToShare = new File(filePath);
            // The authority is the package name plus ".fileprovider", so a FileProvider with that
            // authority must be declared; a file outside its configured paths makes this throw
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFileToShare);
            // Access is granted to the Instagram package explicitly because the content URI
            // travels as an extra, not as intent data.
            context.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            share.putExtra(Intent.EXTRA_STREAM, uri);
        }else{
            // Instagram is not installed: open its store page instead
            share = new Intent(Intent.ACTION_VIEW);
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setData(Uri.parse("market://details?id=com.instagram.android"));
        }

        context.startActivity(share);
    }

    public static String GetMediaPath( String mediaAlbumName )
    {
        String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if( mediaPath.charAt( mediaPath.length() - 1 ) != File.separatorChar )
            mediaPath += File.separator;

        // Trims at most one trailing slash or backslash; an empty name throws
        // StringIndexOutOfBoundsException. Example: root "/x", album "Shots/" gives "/x/Shots/".
        if( mediaAlbumName.charAt( mediaAlbumName.length() - 1 ) == '/' || mediaAlbumName.charAt( mediaAlbumName.length() - 1 ) == '\\' )
            mediaAlbumName = mediaAlbumName.substring( 0, mediaAlbumName.length() - 1 );

        mediaPath += mediaAlbumName + File.separatorChar;

        File directory = new File( mediaPath );
        directory.mkdirs();

        return mediaPath;
    }

    public static void MediaScanFile( Context context, String path )
    {
        // Null MIME types let the scanner infer the type; with no callback the scan runs
        // asynchronously and reports nothing.
        MediaScannerConnection.scanFile( context, new String[] { path }, null, null );
    }
}
