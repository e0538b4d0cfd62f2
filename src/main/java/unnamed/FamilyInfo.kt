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

    /** The asking user's place in the family. */
    class MemberInfo {
        var role: String? = null
        var records: String? = null
    }
}
