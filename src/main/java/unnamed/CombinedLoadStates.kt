/*
 * Holds the refresh, prepend and append load states together with the source states and the
 * optional mediator states as one immutable value. It compares, hashes and prints by all five
 * fields, so two instances built from equal parts are interchangeable as map keys or in state
 * comparisons.
 */
package unnamed

class CombinedLoadStates {
    val refresh: LoadState
    val prepend: LoadState
    val append: LoadState
    val source: LoadStates
    val mediator: LoadStates?

    constructor(
        refresh: LoadState,
        prepend: LoadState,
        append: LoadState,
        source: LoadStates,
        mediator: LoadStates? = null
    ) : super() {
        this.refresh = refresh
        this.prepend = prepend
        this.append = append
        this.source = source
        this.mediator = mediator
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val otherClass: Any? = other?.javaClass
        // Only an exact CombinedLoadStates class matches. Null fails here because its class is
        // null, so the cast below cannot fail.
        if (CombinedLoadStates::class.java != otherClass) {
            return false
        }
        val that: CombinedLoadStates = other as CombinedLoadStates
        if (refresh != that.refresh) {
            return false
        }
        if (prepend != that.prepend) {
            return false
        }
        if (append != that.append) {
            return false
        }
        if (source != that.source) {
            return false
        }
        // Null mediators on both sides count as equal, while null against non-null does not.
        if (mediator != that.mediator) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val refreshPart: Int
        val prependPart: Int
        val appendPart: Int
        val sourcePart: Int
        // Each field hash is added and then multiplied by 31 in a fixed order, and Int overflow
        // wraps. For example, with hashes refresh 1, prepend 2, append 3 and source 4 and no
        // mediator, the steps give 31, 1023, 31806 and 986110, and the result is 986110.
        refreshPart = this.refresh.hashCode() * 31
        prependPart = (this.prepend.hashCode() + refreshPart) * 31
        appendPart = (this.append.hashCode() + prependPart) * 31
        sourcePart = (this.source.hashCode() + appendPart) * 31
        val mediator: LoadStates? = this.mediator
        // An absent mediator adds 0, so the value then equals sourcePart.
        return sourcePart + if (mediator != null) mediator.hashCode() else 0
    }

    override fun toString(): String {
        return "CombinedLoadStates(refresh=" + this.refresh + ", prepend=" + this.prepend + ", append=" + this.append + ", source=" + this.source + ", mediator=" + this.mediator + ')'
    }
}
