/*
 * A configuration element whose equality, hash code and text all rest on a name that getName
 * reports as null.
 */
package unnamed

class CoroutineName protected constructor() : ConfigElement(null) {

    /**
     * Because getName returns null, any two instances are equal and each one hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false
        if (getName() != other.getName()) return false
        return true
    }

    /**
     * Hashes the name, so equal instances share a hash code.
     */
    override fun hashCode(): Int = getName()?.hashCode() ?: 0

    fun getName(): String? = null

    override fun toString(): String = "CoroutineName(null)"

    public companion object Key : ChannelConfig.Key<CoroutineName>
}
