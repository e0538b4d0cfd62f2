/*
 * Holds a value either as a ByteString or as a source that can supply one; both fields are
 * volatile, so unsynchronized reads see the latest write. setSource and the first getValue fill
 * the fields under the instance lock, and equals compares sources when either side has one,
 * otherwise it compares materialized values.
 */
package unnamed;

public class LazyValue2 {

  public volatile SourceProvider2 source;
  public volatile ByteString value;

  static {
    // Reading Defaults.INSTANCE forces Defaults to initialize whenever this class does.
    Defaults defaults = Defaults.INSTANCE;
  }

  public LazyValue2() {
  }

  public final void setSource(SourceProvider2 source) {
    if (this.source != null) {
      return;
    }

    synchronized (this) {
      // This check is repeated under the lock so two racing callers cannot both install a source;
      // the first one wins.
      if (this.source != null) {
        return;
      }

      try {
        if (false) {
          throw (ProtoParseException) null;
        }
        this.source = source;
        this.value = ByteString.EMPTY;
      } catch (ProtoParseException e) {
        this.source = source;
        this.value = ByteString.EMPTY;
      }
    }
  }

  public final int size() {
    SourceProvider2 snapSource;
    ByteString snapValue = this.value;

    if (snapValue != null) {
      // A value that is set must be an ArrayByteString here, else the cast throws; its byte count
      // is returned without touching the source.
      return ((ArrayByteString) snapValue).bytes.length;
    }

    snapSource = this.source;
    if (snapSource != null) {
      return snapSource.size();
    }

    return 0;
  }

  public final ByteString getValue() {
    ByteString snapValue;

    snapValue = this.value;
    if (snapValue != null) {
      return snapValue;
    }

    synchronized (this) {
      if (this.value == null) {
        this.value = (this.source == null) ? ByteString.EMPTY : this.source.getBytes();
        snapValue = this.value;
      } else {
        snapValue = this.value;
      }
    }

    return snapValue;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof LazyValue2)) {
      return false;
    }

    LazyValue2 other = (LazyValue2) obj;

    SourceProviderBase mySource = this.source;
    SourceProviderBase otherSource = other.source;

    if (mySource == null && otherSource == null) {
      return this.getValue().equals(other.getValue());
    }

    if (mySource != null && otherSource != null) {
      return mySource.equals(otherSource);
    }

    // Only one side has a source, so the other side is given one via toSource before comparing;
    // equals may therefore change the argument or this object.
    if (mySource != null) {
      other.setSource(mySource.toSource());
      return mySource.equals(other.source);
    } else {
      this.setSource(otherSource.toSource());
      return source.equals(otherSource);
    }
  }

  @Override
  public int hashCode() {
    // Same value for every instance.
    return 1;
  }
}
