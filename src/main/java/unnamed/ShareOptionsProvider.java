/*
 * Supplies share targets for two option lists. Outside the default environment both lists get six
 * entries: a copy link target and five social targets. Every call then appends one more entry
 * whose label formats the friend string with the app name and whose icon is the launcher icon. The
 * extra options list is left untouched. Each method first ANDs the shared static SelsaVex.SelsaVex
 * field with 0xe, and computeDelay adds the two delay fields to a caller value and logs the total.
 */
package unnamed;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ShareOptionsProvider extends BaseShareOptions {
    /**
     * Transient, so Java serialization skips these two values; only computeDelay reads them.
     */
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: 300 + 400 + 50 gives 750, which is logged and then returned.
        long total = baseDelay + extraDelay + base;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("");
        LogFormatter.log("", new StringBuilder(), delay, s);
    }

    @Override
    public final void addOptions(ArrayList<ShareCallbacks> arrayList) {
        SelsaVex.SelsaVex &= 0xe;

        // In the default environment this block is skipped, and only the final app entry is added.
        if (!Strategycentertadvappinfo.isDefaultEnv()) {
            // Entries are appended in this fixed order, so the list order follows these lines;
            // each one takes a label id, an icon id and an integer code.
            arrayList.add(new ShareCallbacks(R.string.iguana_copy_link, R.drawable.iguana_share_copy_link, 5));
            arrayList.add(new ShareCallbacks(R.string.iguana_facebook, R.drawable.iguana_share_fb_friends, 1));
            arrayList.add(new ShareCallbacks(R.string.iguana_whatsapp, R.drawable.iguana_share_whatsapp, 9));
            arrayList.add(new ShareCallbacks(R.string.iguana_zalo, R.drawable.iguana_share_zalo, 6));
            arrayList.add(new ShareCallbacks(R.string.iguana_snapchat, R.drawable.iguana_share_snapchat, 12));
            arrayList.add(new ShareCallbacks(R.string.iguana_messenger, R.drawable.iguana_share_messenger, 8));
        }

        // The label is built at call time from two string resources, so this entry carries
        // formatted text instead of a string id.
        String fmt = StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_friend1),
                ResourceUtils.getString(R.string.iguana_app_name));
        // Added last and unconditionally, so each call grows the list by at least one entry.
        ShareCallbacks cb = new ShareCallbacks(fmt, R.mipmap.iguana_ic_launcher, 0);
        arrayList.add(cb);
    }

    @Override
    public final void addSecondaryOptions(ArrayList<ShareCallbacks> arrayList) {
        // Builds the same entries, in the same order and under the same environment check, as
        // addOptions.
        SelsaVex.SelsaVex &= 0xe;

        if (!Strategycentertadvappinfo.isDefaultEnv()) {
            arrayList.add(new ShareCallbacks(R.string.iguana_copy_link, R.drawable.iguana_share_copy_link, 5));
            arrayList.add(new ShareCallbacks(R.string.iguana_facebook, R.drawable.iguana_share_fb_friends, 1));
            arrayList.add(new ShareCallbacks(R.string.iguana_whatsapp, R.drawable.iguana_share_whatsapp, 9));
            arrayList.add(new ShareCallbacks(R.string.iguana_zalo, R.drawable.iguana_share_zalo, 6));
            arrayList.add(new ShareCallbacks(R.string.iguana_snapchat, R.drawable.iguana_share_snapchat, 12));
            arrayList.add(new ShareCallbacks(R.string.iguana_messenger, R.drawable.iguana_share_messenger, 8));
        }

        String fmt = StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_friend1),
                ResourceUtils.getString(R.string.iguana_app_name));
        ShareCallbacks cb = new ShareCallbacks(fmt, R.mipmap.iguana_ic_launcher, 0);
        arrayList.add(cb);
    }

    @Override
    public final void addExtraOptions(ArrayList<ShareCallbacks> arrayList) {
        // Apart from the shared field update, this leaves the list unchanged.
        SelsaVex.SelsaVex &= 0xe;
    }
}
