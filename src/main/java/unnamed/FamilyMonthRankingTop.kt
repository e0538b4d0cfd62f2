package unnamed

/**
 * The data of the family month ranking answer, as FamilyMonthRankingLoader reads it with Gson
 * (RankingTypeTokenAlt): the ranked families in order, as LivesRoomRepository publishes them on
 * rankItems; a success without a data field gives an empty list.
 */
class FamilyMonthRankingTop : ArrayList<RankData.RankItem>()
