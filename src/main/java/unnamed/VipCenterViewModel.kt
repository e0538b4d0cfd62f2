package unnamed

/** The view model of the room's member center screen (JxcategoryfactoryActivity); its two list pages hold their own. */
class VipCenterViewModel : BaseViewModel2()
