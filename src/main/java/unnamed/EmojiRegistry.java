package unnamed;

import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

import sak.ipa.rty.R;

/**
 * The emoji icons of the emoji panel (array iguana_emoji_icons), by index; the last one is the
 * panel's delete key. Emoji i is written in text as its key "[e" + i + "]".
 */
public final class EmojiRegistry {
    private static List<Integer> iconResources;

    private EmojiRegistry() {
    }

    public static synchronized List<Integer> getIconResources() {
        if (iconResources == null) {
            TypedArray icons = BaseContextHook.getApplication().getResources().obtainTypedArray(R.array.iguana_emoji_icons);
            List<Integer> list = new ArrayList<>(icons.length());
            for (int i = 0; i < icons.length(); i++) {
                list.add(icons.getResourceId(i, 0));
            }
            icons.recycle();
            iconResources = list;
        }
        return iconResources;
    }

    public static String keyOf(int index) {
        return "[e" + index + "]";
    }
}
