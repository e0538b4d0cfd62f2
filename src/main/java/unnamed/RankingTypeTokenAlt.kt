package unnamed

import com.google.gson.reflect.TypeToken

/** The type FamilyMonthRankingRequest reads the answer's data as. */
class RankingTypeTokenAlt : TypeToken<FamilyMonthRankingTop>()
