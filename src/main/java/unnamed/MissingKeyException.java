package unnamed;

public final class MissingKeyException extends UnsupportedOperationException {
    public final Key key;

    public MissingKeyException(Key key) {
        this.key = key;
    }

    @Override
    public String getMessage() {
        return "Missing " + this.key;
    }
}
