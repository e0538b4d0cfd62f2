package unnamed

/** The family month ranking: its entries as the server's data gives them (read by Gson). */
class RankData {
    /** A ranked family: its cover, as the square's top-families row shows it. */
    class RankItem {
        var cover: String? = null
    }
}
