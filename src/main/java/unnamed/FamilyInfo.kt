package unnamed

/** A family as the family requests answer it, with the asking user's membership. */
class FamilyInfo {
    var familyId: String? = null
    var name: String? = null
    var cover: String? = null
    var slogan: String? = null
    var isSignedIn: Boolean = false
    var memberInfo: MemberInfo? = null
    /** The family's card as the profile pages show it. */
    var family: ProfileInfo? = null
    /** The places still open in the family (the apply list shows it). */
    var remainingVacancies: Int = 0
    /** The family home's notice text and the level's notice text. */
    var homeInfo: String? = null
    var levelInfo: String? = null
    var level: String? = null
    var memberCount: String? = null
    var maxMemberCount: String? = null
    /** The family's total experience as text; experience holds the bar targets. */
    var experienceValue: String? = null
    var experience: Experience? = null
    var rank: Int = 0
    /** The asking user's application: 0 may apply, 1 applying. */
    var applyStatus: Int = 0

    /** Experience needed for the next level and for the full total bar. */
    class Experience {
        var levelExperience: Long = 0
        var totalExperience: Long = 0
    }

    /** The asking user's place in the family. */
    class MemberInfo {
        var role: String? = null
        var records: String? = null
    }
}
