/*
 * Static helpers report device and app details: package version data from the package manager, OS
 * release and model from Build, locale and time zone, the carrier name from the telephony service,
 * and external storage size in whole gigabytes. No state is shared between calls, and failed
 * lookups return fixed fallback values.
 */
package nl.zalnovik.NativeHelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NativeHelper {
	public static String getVersionCode(Context context, String packageName) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			return String.valueOf(packageInfo.versionCode);
		}
		catch (PackageManager.NameNotFoundException e) {
			// Returned when no package with this name is installed.
			return "0";
		}
	}
	
	public static String getVersionName(Context context, String packageName) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			return packageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			// Fallback string for an uninstalled package.
			return "0.0.0";
		}
	}
	
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getModelName() {
		return Build.MODEL;
	}
	
	public static String getLocale(Context context) {
		Locale locale;
		try {
			locale = context.getResources().getConfiguration().locale;
		}
		catch (Exception ex) {
			locale = Locale.getDefault();
		}

		// A US English locale gives "en_US"; an empty country still keeps the underscore, as in
		// "en_".
		return (locale.getLanguage() + "_" + locale.getCountry());
	}
	
	public static String getTimezone() {
		return TimeZone.getDefault().getID();
	}
	
	public static String getTimezoneABV() {
		// The current instant decides between the daylight and standard short name.
		return TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date()),TimeZone.SHORT);
	}
	
	public static String getCarrierName(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// With no telephony radio the carrier name is reported as empty.
		if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
			return manager.getNetworkOperatorName();
		}
		
		return "";
	}
	
	public static int getAvailableExternalStorage() {
		long gb = 0;

		try {
			if (externalStorageExists()) {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSizeLong();
				long availableBlocks = stat.getAvailableBlocksLong();
				// Product of two longs, so large volumes don't overflow before conversion.
				gb = availableBlocks * blockSize;
			}

			// Runs even when storage is not mounted, turning the initial zero into zero gigabytes.
			gb = convertBytesToGB(gb);
		}
		catch (Exception e) {
			
		}
		
		// Stays 0 if any storage query throws, since the exception is swallowed before gb changes.
		return (int)gb;
	}
	
	public static int getTotalExternalStorage() {
		long gb = 0;

		try {
			if (externalStorageExists()) {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSizeLong();
				long totalBlocks = stat.getBlockCountLong();
				gb = totalBlocks * blockSize;
			}

			gb = convertBytesToGB(gb);
		}
		catch (Exception e) {
			
		}
		
		return (int)gb;
	}
	
	private static boolean externalStorageExists() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	private static long convertBytesToGB(double bytes) {
		// Divides by 2^30 and rounds to nearest, so 1,600,000,000 bytes gives about 1.49, reported
		// as 1.
		return Math.round(bytes / 1073741824.0);
	}
}
