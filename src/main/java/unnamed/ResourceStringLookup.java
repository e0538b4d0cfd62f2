/*
 * Looks up string resources by name inside the package that owns a known Google Play services
 * string, and returns null when no such name exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceStringLookup {
    public final String packageName;
    public final Resources resources;

    public ResourceStringLookup(Context context) {
        Preconditions2.checkNotNull(context);
        this.resources = context.getResources();
        // The package comes from a resource id, so lookups target whichever package supplies that
        // resource, which may differ from the context's own package name.
        this.packageName = this.resources.getResourcePackageName(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
    }

    public final String getStringByName(String name) {
        String packageName = this.packageName;
        Resources resources = this.resources;
        int identifier = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 for an unknown name; returning null here avoids the
        // Resources.NotFoundException that getString would throw for that id.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }
}
