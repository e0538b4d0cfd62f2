package unnamed;

/** NextRequestDelay's value form: the wait in milliseconds before the next request. */
final class NextRequestDelayImpl extends NextRequestDelay {
    private final long nextRequestWaitMillis;

    NextRequestDelayImpl(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof NextRequestDelay
                && ((NextRequestDelay) o).getNextRequestWaitMillis() == nextRequestWaitMillis);
    }

    @Override
    public int hashCode() {
        return 1000003 ^ (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    }

    @Override
    public String toString() {
        return "NextRequestDelay{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
