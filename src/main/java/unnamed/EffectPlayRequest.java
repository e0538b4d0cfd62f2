package unnamed;

import java.util.HashMap;

/**
 * One gift effect to play: the effect's address (label) and, for effects that carry them, the
 * text and image values to put into it (detailMap) and its colour gradients (gradientMap).
 */
public class EffectPlayRequest {
    public String label;
    public HashMap detailMap;
    public HashMap gradientMap;
}
