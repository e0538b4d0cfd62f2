/*
 * Wraps a non-null Activity so callers can test whether it is a FragmentActivity before using it
 * as one.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * 对上下文活动的抽象，以便使用 {@link FragmentActivity} 或更旧的 {@link Activity} 类  */
public final class ActivityHolder {

    public final Activity activity;

    public ActivityHolder(Activity activity) {
        Preconditions2.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }

    /**
     * 返回持有的活动  */
    public final Activity getActivity() {
        return activity;
    }

    /**
     * 返回持有的fragment activity  */
    public final FragmentActivity asFragmentActivity() {
        // This cast is unchecked and throws ClassCastException unless isFragmentActivity() returns
        // true, so callers test that first.
        return (FragmentActivity) activity;
    }

    /**
     * 返回持有物是一个活动的真实性  */
    public final boolean isActivity() {
        return activity instanceof Activity;
    }

    /**
     * 返回持有物是一个fragment activity的真实性  */
    public final boolean isFragmentActivity() {
        return activity instanceof FragmentActivity;
    }
}
