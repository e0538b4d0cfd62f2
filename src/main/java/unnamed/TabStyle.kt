package unnamed

import sak.ipa.rty.R

/** The tab backgrounds of the medal pages: [code] is the drawable of each state. */
enum class TabStyle(val code: Int) {
    TabSelWear(R.drawable.iguana_ic_medal_tab_sel),
    TabNorWear(R.drawable.iguana_ic_medal_tab_nor)
}
