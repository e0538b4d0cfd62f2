package unnamed

import android.app.Activity

/**
 * Held by the gift-rank screen for the activity it belongs to.
 */
class GiftRankHelper(val activity: Activity?)
