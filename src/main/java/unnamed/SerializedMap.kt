/*
 * Stores a map as a flag byte, an entry count and alternating key and value objects. Reading
 * rebuilds an unmodifiable, insertion-ordered map, and readResolve then returns that map in place
 * of this wrapper.
 */
package unnamed

import java.io.Externalizable
import java.io.IOException
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput
import java.io.ObjectStreamException

internal class SerializedMap : Externalizable {

    private var map: Map<*, *>

    // Externalizable 需要公开的无参构造函数
    constructor() {
        this.map = emptyMap<Any, Any>()
    }

    constructor(map: Map<*, *>) {
        this.map = map
    }

    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any = map

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        // 标志位，目前固定为 0
        output.writeByte(0)

        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readExternal(input: ObjectInput) {
        // 标志位，目前只支持 0
        val version = input.readByte()
        if (version != 0.toByte()) {
            throw InvalidObjectException("Unsupported flags value: $version")
        }
        var size = input.readInt()
        // A negative count is rejected, and zero gives an empty map; the count also presizes the
        // LinkedHashMap.
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: $size.")
        }
        val m = LinkedHashMap<Any, Any>(size)
        while (size-- > 0) {
            // The key is read before the value, matching the write order; for a repeated key the
            // later value wins.
            m[input.readObject()] = input.readObject()
        }
        map = java.util.Collections.unmodifiableMap(m)
    }

    companion object {
        private const val serialVersionUID = 0L
    }
}
