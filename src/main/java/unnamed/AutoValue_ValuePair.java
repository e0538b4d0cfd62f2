package unnamed;

/** The value class of {@link ValuePair}, as AutoValue generates it: two non-null strings. */
final class AutoValue_ValuePair extends ValuePair {
    private final String first;
    private final String second;

    AutoValue_ValuePair(String first, String second) {
        if (first == null) {
            throw new NullPointerException("Null first");
        }
        this.first = first;
        if (second == null) {
            throw new NullPointerException("Null second");
        }
        this.second = second;
    }

    @Override
    public String getFirst() {
        return first;
    }

    @Override
    public String getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "ValuePair{first=" + first + ", second=" + second + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ValuePair) {
            ValuePair that = (ValuePair) o;
            return first.equals(that.getFirst()) && second.equals(that.getSecond());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= first.hashCode();
        h *= 1000003;
        h ^= second.hashCode();
        return h;
    }
}
