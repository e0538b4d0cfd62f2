package unnamed;

import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;

/**
 * A gift sent in a room as the room's gift message carries it: the gift itself (GiftBean) and how
 * the room plays it - the effect file and scale, the banner label and its fallback, the dynamic
 * texts and images of the banner (extras), the kind and display type that pick the way it is
 * shown, and the play mode.
 */
public class TimeSource2 extends GiftBean {
    /** 1: a gift of the user's own that is played through the gift queue first. */
    public int mode;
    public String effectUrl;
    public float effectScale;
    public int kind;
    public int displayType;
    public String fallbackLabel;
    public Extras extras;
    public HashMap<String, AnimPlayer.VideoInfo> actionMap;
    private String label;
    private String url;
    private int flag;

    /** The texts and images the gift banner fills in. */
    public static class Extras {
        public HashMap<String, AnimPlayer.TextInfo> gradientMap;
        public HashMap<String, AnimPlayer.ImageInfo> detailMap;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The gift's picture. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 1: the gift is shown in the radio room's gift popup instead of flying to the seat. */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
