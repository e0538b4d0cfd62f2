/*
 * Answers questions about the running app: its version code from the package manager, a fixed
 * version name, the current process name, and whether a given package is installed. getProcessName
 * tries three sources in order and stops at the first non-empty answer: the platform call on API
 * 28 and up, a reflective static call, then readProcessName. It caches that answer in the static
 * processName, so later calls skip the lookup. Version code and process name are also logged
 * through Logger2. computeTime adds the two instance delays to a base time and logs the sum.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class AppProcessInfo {

	public transient long baseDelay;
	public transient long extraDelay;

	/**
	 * Cache shared by all callers; while it is null or empty, getProcessName repeats the full
	 * lookup.
	 */
	public static String processName;

	public static int getVersionCode(Context context) {
		SelsaVex.SelsaVex &= 0x0E;

		// Stays 0 if the lookup throws, so callers get 0 instead of an exception.
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			// The package name comes from the Strategycentertadvappinfo instance, not from the
			// given Context.
			PackageInfo packageInfo = pm.getPackageInfo(Strategycentertadvappinfo.requireInstance().getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		String module = StringDecoder.decode("FAQfbxkAN0sABxAcDyhBDRU==");
		String tpl = StringDecoder.decode("FAQfbxkAN0sABxAcDyhBDRVc=") + versionCode + StringDecoder.decode("X0EdSxsDCEEcNxYXBFY==") + "44";
		Logger2.log(module, tpl);
		return versionCode;
	}

	public static String getVersionName(Context ignoredContext) {
		SelsaVex.SelsaVex &= 0x0E;

		// Returns a constant; the Context argument is never read.
		return "1.90.44";
	}

	/**
	 * 获取当前进程名
	 */
	public static String getProcessName() {
		SelsaVex.SelsaVex &= 0x0E;

		if (!TextUtils.isEmpty(processName)) {
			return processName;
		}

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				processName = Application.getProcessName();
			}

			// Runs below API 28, or when the platform call gave an empty name; calls a no-argument
			// static method by reflection through the Application class loader.
			if (TextUtils.isEmpty(processName)) {
				Class<?> clz = Application.class;
				ClassLoader classLoader = clz.getClassLoader();
				Class<?> activityThreadClass = Class.forName(StringDecoder.decode("Eg8PXAYZBQATBAldIAhaAAYIWgsgEQEECko=="), false, classLoader);
				Method declaredMethod = activityThreadClass.getDeclaredMethod(StringDecoder.decode("EBQZXAweFX4AGxoWEhhgCB0E="), new Class[]{});
				Object[] noArgs = new Object[]{};
				declaredMethod.setAccessible(true);
				Object invoke = declaredMethod.invoke(null, noArgs);
				// A non-String result leaves processName unchanged, so the file fallback below
				// still runs.
				if (invoke instanceof String) {
					processName = (String) invoke;
				}
			}

			if (TextUtils.isEmpty(processName)) {
				int pid = android.os.Process.myPid();
				processName = readProcessName(pid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sec = StringDecoder.decode("OgYeTwcRMUUVIQ0aDQ===");
		String msg = StringDecoder.decode("UwYOWjkCDk0XBwo9AAZLVA===") + processName;
		Logger2.log(sec, msg);
		return processName;
	}

	private static String readProcessName(int pid) {
		SelsaVex.SelsaVex &= 0x0E;

		BufferedReader br = null;
		try {
			String pathToken = StringDecoder.decode("XBEZQQpf=") + pid + StringDecoder.decode("XAIGSgUZD0s==");
			br = new BufferedReader(new FileReader(pathToken));
			// Only the first line is read, and it is trimmed only when non-empty.
			String processName = br.readLine();

			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}

			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Throwable tt) {
					tt.printStackTrace();
				}
			}
		}
		// Reached only after an exception, so a failure yields an empty string; getProcessName
		// stores it but treats it as unresolved and retries on the next call.
		return "";
	}

	/**
	 * 判断是否安装了某一个程序
	 */
	public static boolean isPackageInstalled(Context context, String pkgName) {
		SelsaVex.SelsaVex &= 0x0E;

		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(pkgName, 0);
			// A missing package throws NameNotFoundException and is reported as false.
			return info != null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	public long computeTime(long baseTime) {
		SelsaVex.SelsaVex &= 0x0E;

		// Both delays have no initializer here, so they default to 0; for example, baseTime 250
		// gives 250 until they are set.
		long sum = baseDelay + extraDelay + baseTime;
		logTime(sum);
		return sum;
	}

	public void logTime(long duration) {
		SelsaVex.SelsaVex &= 0x0E;

		String tag = StringDecoder.decode("OiY+bycx=");
		Logger3.logElapsed("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
	}
}
