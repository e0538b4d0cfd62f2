package unnamed;

import java.io.Serializable;

/**
 * One entry of a list handed between screens: a picture for the photo viewer (name, url;
 * it goes through an Intent as a Serializable).
 */
public final class ListItem implements Serializable {
    public String name;
    public String url;
}
