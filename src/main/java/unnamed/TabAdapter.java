package unnamed;

/** The tabs of a tab strip: how many there are and the title of each. */
public interface TabAdapter {
    int getCount();

    CharSequence getTitle(int position);
}
