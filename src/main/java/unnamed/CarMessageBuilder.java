/*
 * Builds a TaskMessage from its default instance; setLevel calls ensureMutable before storing the
 * value through TaskMessage.setKind, and returns the builder for chaining.
 */
package unnamed;

public final class CarMessageBuilder extends AbstractBuilder implements MessageOrBuilder2 {

  private CarMessageBuilder() {
    super(TaskMessage.getDefaultInstance());
  }

  public final CarMessageBuilder setLevel(int value) {
    ensureMutable();
    TaskMessage.setKind((TaskMessage) instance, value);
    return this;
  }

  public CarMessageBuilder(BuilderMarker marker) {
    super(TaskMessage.getDefaultInstance());
  }
}
