package unnamed

/** The family month ranking: its entries as the server's data gives them (read by Gson). */
class RankData {
    class RankItem
}
