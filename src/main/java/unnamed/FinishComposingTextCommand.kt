/*
 * A stateless command that applies itself by calling a() on the buffer it is given. Every instance
 * is equal to every other and shares one class-based hash code.
 */
package unnamed

class FinishComposingTextCommand : fm0 {
    override fun a(buffer: jm0) {
        buffer.a()
    }

    override fun equals(other: Any?): Boolean {
        return other is FinishComposingTextCommand

    }

    override fun hashCode(): Int {
       return FinishComposingTextCommand::class.hashCode()

    }

    override fun toString(): String {
      return  "FinishComposingTextCommand()"
    }
}
