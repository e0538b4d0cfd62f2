package unnamed

/** One seat-count choice of the party-mode dialog: its picture, the seat count and the label shown. */
class ModeItem(val icon: Int, val count: Int, val label: String?)
