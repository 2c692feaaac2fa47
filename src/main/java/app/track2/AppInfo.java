/*
 * Reads facts about the installed app and device for report data: package and version details from
 * PackageManager, the debuggable flag, locale language, OS release and the comment stored in the
 * APK's zip archive. Every method is static and keeps no state, and the version helpers share
 * getPackageInfo.
 */
package app.track2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import StringDecoder.StringDecoder;

class AppInfo {
	/**
	 * Looks up this app's own package; if the lookup throws NameNotFoundException, the stack trace
	 * is printed and null is returned.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo;
	}

	public static boolean isDebuggable(Context ctx) {
		ApplicationInfo ai = ctx.getApplicationInfo();
		// Nonzero only when the debuggable bit is set in the application flags.
		return 0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE);
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getApkComment(Context context) {
		File file = new File(context.getPackageCodePath());
		try {
			// Below API 19 the archive is not opened and the decoded default at the end is
			// returned, as it also is after an IOException.
			if (Build.VERSION.SDK_INT >= 19) {
				try (ZipFile zipfile = new ZipFile(file)) {
					return zipfile.getComment();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return StringDecoder.decode(new byte[] {}, "");
	}

	public static String getOsRelease() {
		return Build.VERSION.RELEASE;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// Any failure is swallowed and leaves 0, including a long version code too large
				// for int that makes parseInt throw.
				versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
			} else {
				versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
			}
		} catch (Exception e) {
		}
		return versionCode;
	}

}
