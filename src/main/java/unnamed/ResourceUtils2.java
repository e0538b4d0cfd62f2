/*
 * Helpers that find which package owns the app's string resources and look up a string by its
 * resource name.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import sak.ipa.rty.R;

public final class ResourceUtils2 {

	public static String resolveResourcePackageName(Context context) {
		String pkgNm;
		try {
			// Asks for the package of a known string resource; if that lookup fails, the app's own
			// package name is used.
			pkgNm = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
		} catch (Resources.NotFoundException nfe) {
			pkgNm = context.getPackageName();
		}
		return pkgNm;
	}
	
	public static final String getStringByName(String name, Resources resources, String resourcesPkgNm) {
		// 检索资源
		int resourceId = resources.getIdentifier(name, "string", resourcesPkgNm);
		// Stays null when getIdentifier returns 0 or when the string cannot be read.
		String str = null;
		if (resourceId != 0) {
			try {
				str = resources.getString(resourceId);
			} catch (Resources.NotFoundException ignored) {}
		}
		return str;
	}
}
