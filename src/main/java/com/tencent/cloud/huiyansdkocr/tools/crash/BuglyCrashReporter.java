/*
 * Sets up the Bugly crash reporting library for the SDK and implements the CrashReportService
 * hooks for a user id and for shutting reporting down. init tags the SDK's extra data and builds a
 * UserStrategy with channel, package name and version. It attaches a callback that adds manifest
 * meta-data to each crash report, and then starts the library.
 */
package com.tencent.cloud.huiyansdkocr.tools.crash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.bugly.idasc.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BuglyCrashReporter implements CrashReportService {
	@Override
	public void init(Context context) {
		// The application context is used because the crash callback keeps it long after init
		// returns.
		final Context appContext = context.getApplicationContext();
		CrashReport.setSdkExtraData(appContext, "YOUR_BUGLY_APP_ID", "v3.4.2");
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
		strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
			@Override
			public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
									String errorMessage, String errorStack) {
				// The map is returned even when the package lookup fails, so a crash is then
				// reported without extra entries.
				Map<String, String> customInfo = new HashMap<>();
				try {
					PackageManager packageManager = appContext.getPackageManager();
					ApplicationInfo info = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
					Bundle bundle = info.metaData;
					Set<String> keys = bundle.keySet();
					for (String key: keys) {
						// Only keys with this prefix are copied. For example, "wb_version_ocr" is
						// kept, while "channel" is skipped.
						if (key!=null&&key.startsWith("wb_version_")){
							customInfo.put(key, bundle.getString(key));
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				return customInfo;
			}
		});
		strategy.setAppChannel("pro");
		strategy.setAppPackageName(context.getApplicationContext().getPackageName());
		strategy.setAppVersion("v3.4.2");

		CrashReport.putUserData(appContext, "wbocr", "pro");
		// The third argument, false, turns off the library's debug mode.
		CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy);
	}

	@Override
	public void setUserId(String uin) {
		CrashReport.setUserId(uin);
	}

	@Override
	public void close() {
		// Native crash reporting is closed first, then the library itself.
		CrashReport.closeNativeReport();
		CrashReport.closeBugly();
	}
}
