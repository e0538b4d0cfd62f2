/*
 * Serializable value that describes a function reference by receiver, owner class, name,
 * signature, arity and flags. equals and hashCode both cover all seven fields.
 */
package unnamed;

import java.io.Serializable;

public class FunctionReference implements FunctionBase, Serializable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public final int arity;
    public final int flags;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Bit 0 of the packed flags marks a top-level reference, and the stored flags drop that
        // bit by shifting right one place; for example, flags 5 gives isTopLevel true and stored
        // flags 2.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FunctionReference)) return false;

        FunctionReference that = (FunctionReference) o;
        // name and signature are dereferenced directly, so both must be non-null on this object;
        // receiver and owner go through Intrinsics.areEqual instead.
        return isTopLevel == that.isTopLevel &&
                arity == that.arity &&
                flags == that.flags &&
                Intrinsics.areEqual(receiver, that.receiver) &&
                Intrinsics.areEqual(owner, that.owner) &&
                name.equals(that.name) &&
                signature.equals(that.signature);
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals compares them, multiplying by 31 between
        // steps. A null receiver or owner counts as 0, and isTopLevel adds 1231 or 1237, the
        // values Boolean.hashCode uses.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        result = (result + (owner != null ? owner.hashCode() : 0)) * 31;
        result = StringUtils.hashStep(name, result, 31);
        result = StringUtils.hashStep(signature, result, 31) + (isTopLevel ? 1231 : 1237);
        result = 31 * result + arity;
        result = 31 * result + flags;
        return result;
    }

    @Override
    public String toString() {
        return Reflection.renderToString(this);
    }
}
