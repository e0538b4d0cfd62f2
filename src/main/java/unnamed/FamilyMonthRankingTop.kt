package unnamed

/**
 * The data of the family month ranking answer, as FamilyMonthRankingLoader reads it with Gson
 * (RankingTypeTokenAlt). Nothing reads a field of it yet, so it holds none; a success without a
 * data field gives a fresh instance.
 */
class FamilyMonthRankingTop
