/*
 * Builds and launches a stack of activity intents, kept in launch order in list a. e and g add an
 * intent preceded by its declared parent chain, which n inserts at the list's end as it stood
 * before that call, so ancestors come before the intent. t and u start the whole list at once,
 * falling back to the last intent alone when that fails.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

public final class v64 implements Iterable<Intent> {
    public final Context b;
    public final ArrayList<Intent> a = new ArrayList<>();

    public interface a {
        Intent w();
    }

    private v64(Context context2) {
        this.b = context2;
    }

    public v64 a(Intent intent) {
        a.add(intent);
        return this;
    }

    /**
     * An intent without a component is resolved through the package manager; if that also yields
     * null, it is added with no parents.
     */
    public v64 e(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(b.getPackageManager());
        }
        if (component != null) {
            n(component);
        }
        a(intent);
        return this;
    }

    public v64 g(Activity activity) {
        Intent supportParentActivityIntent;
        // An activity implementing a may supply its own parent intent; when it returns null, xi2.a
        // supplies one instead.
        if (activity instanceof a) {
            supportParentActivityIntent = ((a) activity).w();
        } else {
            supportParentActivityIntent = null;
        }
        if (supportParentActivityIntent == null) {
            supportParentActivityIntent = xi2.a(activity);
        }
        if (supportParentActivityIntent != null) {
            ComponentName component = supportParentActivityIntent.getComponent();
            if (component == null) {
                component = supportParentActivityIntent.resolveActivity(b.getPackageManager());
            }
            n(component);
            a(supportParentActivityIntent);
        }
        return this;
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return a.iterator();
    }

    public v64 n(ComponentName componentName) {
        int size = a.size();
        try {
            // Each ancestor goes in at the same index: with 2 intents queued, parent P goes to
            // index 2 and then its parent G also to index 2, leaving G before P.
            for (Intent parent = xi2.b(b, componentName); parent != null; parent = xi2.b(b, parent.getComponent())) {
                a.add(size, parent);
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    public void t() {
        u(null);
    }

    public void u(Bundle bundle) {
        if (!a.isEmpty()) {
            Intent[] intentArr = a.toArray(new Intent[0]);
            // The first intent is copied before flags are added, so the caller's intent object
            // keeps its flags.
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            // If startActivities reports failure, only a copy of the top intent is started, with
            // one extra flag.
            if (!ContextCompat.startActivities(b, intentArr, bundle)) {
                Intent intent = new Intent(intentArr[intentArr.length - 1]);
                intent.addFlags(268435456);
                b.startActivity(intent);
                return;
            }
            return;
        }
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
    }

    public static v64 o(Context context2) {
        return new v64(context2);
    }
}
