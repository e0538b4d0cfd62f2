package unnamed;

import java.util.ArrayList;

/** The share targets a share panel lists: its main row, its second row and any extra entries. */
public abstract class BaseShareOptions {
    public abstract void addOptions(ArrayList<ShareCallbacks> options);

    public abstract void addSecondaryOptions(ArrayList<ShareCallbacks> options);

    public abstract void addExtraOptions(ArrayList<ShareCallbacks> options);
}
