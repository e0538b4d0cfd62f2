package unnamed;

/** One giver in a song's gift ranking: who (id, name, alias, avatar), his place and the value given. */
public class GiftRankItem {
    public String id;
    public String name;
    public String alias;
    public String avatarUrl;
    public int rank;
    public long giftValue;
}
