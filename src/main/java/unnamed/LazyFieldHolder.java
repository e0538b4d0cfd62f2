/*
 * Holds a message in two forms, a SerializableMessage value and an rq byte form, and fills them
 * lazily under the holder's own lock. setValueIfAbsent sets the value once and sets bytes to rq.b.
 * replaceValue overwrites the value and drops the byte form. getBytesOrDefault derives bytes from
 * the value when none are cached. Both fields are volatile so the first checks made outside the
 * lock see writes from other threads.
 */
package unnamed;

public class LazyFieldHolder {
	static {
		vr0.a();
	}
	
	public volatile rq bytes;
	public volatile SerializableMessage value;
	
	public void setValueIfAbsent(SerializableMessage message) {
		// Fast path without locking; the recheck inside the lock stops two threads from both
		// storing a value.
		if (this.value != null) {
			return;
		}
		synchronized (this) {
			if (this.value != null) {
				return;
			}
			try {
				if (false) {
					throw (ProtoParseException) null;
				}
				this.value = message;
				this.bytes = rq.b;
			} catch (ProtoParseException ignored) {
				this.value = message;
				this.bytes = rq.b;
			}
		}
	}
	
	/**
	 * Prefers the cached bytes' size, then the value's serialized size, and gives 0 when both are
	 * null.
	 */
	public int size() {
		if (this.bytes != null) {
			return this.bytes.size();
		}
		if (this.value != null) {
			return this.value.getSerializedSize();
		}
		return 0;
	}
	
	public SerializableMessage getOrSetValue(SerializableMessage message) {
		setValueIfAbsent(message);
		return this.value;
	}
	
	public SerializableMessage replaceValue(SerializableMessage message) {
		SerializableMessage previous = this.value;
		this.bytes = null;
		this.value = message;
		return previous;
	}
	
	public rq getBytesOrDefault() {
		if (this.bytes != null) {
			return this.bytes;
		}
		synchronized (this) {
			if (this.bytes != null) {
				return this.bytes;
			}
			if (this.value == null) {
				this.bytes = rq.b;
			} else {
				this.bytes = this.value.getUnknownFields();
			}
			return this.bytes;
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LazyFieldHolder)) {
			return false;
		}
		LazyFieldHolder other = (LazyFieldHolder) obj;
		BaseMessage thisValue = this.value;
		BaseMessage otherValue = other.value;
		// With no value on either side, the byte forms are compared; getBytesOrDefault fills
		// missing bytes with rq.b first.
		if ((thisValue == null) && (otherValue == null)) {
			return this.getBytesOrDefault().equals(other.getBytesOrDefault());
		}
		if ((thisValue != null) && (otherValue != null)) {
			return thisValue.equals(otherValue);
		}
		if (thisValue != null) {
			// Only this side has a value: the other holder is given this type's default instance
			// if it still has none, so equals can change the other holder.
			return thisValue.equals(other.getOrSetValue(thisValue.getDefaultInstanceForType()));
		}
		return this.getOrSetValue(otherValue.getDefaultInstanceForType()).equals(otherValue);
	}
	
	@Override
	public int hashCode() {
		// A constant hash keeps holders that equals matches across their two forms in the same
		// bucket.
		return 1;
	}
	
}
