package unnamed;

import java.io.Serializable;

/**
 * An advert or message payload: the image to show, for how many seconds, and what it leads to.
 */
public class CpMessageBody implements Serializable {

    public String title;
    public String imageUrl;
    /** The message's text. */
    public String text;
    public int showSeconds;
    /** Where a tap leads: an app route, else a web page (shown at scale), with its share details. */
    public String routeUrl;
    public String webUrl;
    public float scale;
    public String shareTitle;
    /** "1" lets the web page be shared. */
    public String shareFlag;
    public String shareLink;
    public String shareText;
    public String shareDesc;
    public String shareImage;
    /** The group of the conversation it is sent into. */
    public int groupId;
}
