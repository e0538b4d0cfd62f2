package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the gift panel, or one page of such a tab: its kind (type), name and title, its pages
 * (by position and by id) with the selected one, its sub-tabs (children, by type), and whether
 * its gifts are loaded (loadState: 0 not yet, 1 loading, 2 loaded).
 */
public class GiftTab {
    public int id;
    public int type;
    public int categoryId;
    public int index;
    public int position;
    public String name;
    public String title;
    public String pageUrl;
    public String pageKey;
    public String pageImage;
    public String customContent;
    public String emptyMessage;
    public boolean selected;
    public boolean autoSelect;
    public int selectedPage = -1;
    public int selectedIndex = -1;
    public int loadState;
    public ArrayList<List<Object>> pages;
    public SparseArray<GiftTab> pagesById;
    public final ArrayList<GiftTab> children = new ArrayList<>();
    public SparseArray<GiftTab> childrenByType = new SparseArray<>();

    /** The tab's gifts are not loaded yet. */
    public boolean canLoad() {
        return loadState != 2;
    }

    /** Columns of the tab's gift grid (two rows of four make a page of eight). */
    public int spanCount = 4;
    /** A banner's second link, opened when its pageUrl is empty. */
    public String backupLink;
}
