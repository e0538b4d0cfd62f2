/*
 * Turns a successful rank response into up to four summary cards and publishes them through the
 * repository's top3Ranks holder. Each non-null rank list in the result becomes one ShareInfo. Its
 * primary text is a localized title and its other text slots hold the names of the list's leading
 * entries. Lists are checked in the fixed order room, gift, charm, cp.
 */
package unnamed

import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 处理 ApiSuccess<RankListData> 数据
 */
class RankListConsumer(
    private val repository: LivesRoomRepository
) : (ApiSuccess<RankListData>) -> Unit {

    override fun invoke(result: ApiSuccess<RankListData>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Cards are appended in the order the lists are checked, so a null list drops its card and
        // moves later ones forward; for example, a null giftRanks gives room, charm, cp.
        val rankList = arrayListOf<ShareInfo>()
        result.value?.apply {
            roomRanks?.apply {
                val rankItem = ShareInfo()
                rankItem.primaryText = ResourceUtils.getString(R.string.iguana_roomRank)
                // The size guards leave the remaining slots unset for lists shorter than three. An
                // empty list still yields a card with only its title, and entries past the third
                // are ignored.
                if (this.size > 0) {
                    rankItem.secondaryText = this[0].name
                }
                if (this.size > 1) {
                    rankItem.tertiaryText = this[1].name
                }
                if (this.size > 2) {
                    rankItem.footerText = this[2].name
                }
                rankList.add(rankItem)
            }
            giftRanks?.apply {
                val rankItem = ShareInfo()
                rankItem.primaryText = ResourceUtils.getString(R.string.iguana_giftRank)
                if (this.size > 0) {
                    rankItem.secondaryText = this[0].name
                }
                if (this.size > 1) {
                    rankItem.tertiaryText = this[1].name
                }
                if (this.size > 2) {
                    rankItem.footerText = this[2].name
                }
                rankList.add(rankItem)
            }
            charmRanks?.apply {
                val rankItem = ShareInfo()
                rankItem.primaryText = ResourceUtils.getString(R.string.iguana_charmRank)
                if (this.size > 0) {
                    rankItem.secondaryText = this[0].name
                }
                if (this.size > 1) {
                    rankItem.tertiaryText = this[1].name
                }
                if (this.size > 2) {
                    rankItem.footerText = this[2].name
                }
                rankList.add(rankItem)
            }
            cpRanks?.apply {
                val rankItem = ShareInfo()
                rankItem.primaryText = ResourceUtils.getString(R.string.iguana_cpRank)
                if (this.size > 0) {
                    rankItem.secondaryText = this[0].name
                }
                if (this.size > 1) {
                    // Unlike the other three lists, the cp card fills only two name slots, so a
                    // third cp entry is never shown and footerText stays unset.
                    rankItem.tertiaryText = this[1].name
                }
                rankList.add(rankItem)
            }
            // Published as an empty list when every list is null. Nothing is published when
            // the value is null.
            repository.top3Ranks.setValue(rankList)
        }
    }

}
