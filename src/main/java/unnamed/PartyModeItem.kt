package unnamed

/** One party mode the mode dialog offers, as modeConfig answers it. */
class PartyModeItem(var mode: Int = 0)
