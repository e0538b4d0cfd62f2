package unnamed;

/** The dress-up goods as the party's load response names them: each Entry is a GoodsList.Item. */
public final class KeyConfig {
    private KeyConfig() {
    }

    public static class Entry extends GoodsList.Item {
    }
}
