package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The gifts a song was given: how many, and the givers' rows. */
public class GiftSummary {
    public int count;
    public List<GiftRankItem> items = new ArrayList<>();
}
