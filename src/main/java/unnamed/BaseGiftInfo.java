package unnamed;

import java.util.List;

/**
 * A gift's effect as a seat plays it: its effect tags (one per continuity step), the picture link
 * and its author, and whether the picture is shown after the effect.
 */
public class BaseGiftInfo {
    public List<String> tags;
    public String url;
    public String author;
    public boolean enabled;
}
