package unnamed;

import java.io.Serializable;

/**
 * An advert or message payload: the image to show, for how many seconds, and what it leads to.
 */
public class CpMessageBody implements Serializable {

    public String imageUrl;
    /** The message's text. */
    public String text;
    public int showSeconds;
}
