/*
 * Chained builder: each setter calls q(), then writes its value through a static gs5 method into
 * the object held in b and returns this; the public constructor ignores its argument.
 */
package unnamed;

public final class MessageBuilder extends z36 implements p66 {
    private MessageBuilder() {
        super(gs5.C());
    }

    public final MessageBuilder setDuration(long j) {
        q();
        gs5.E((gs5) this.b, j);
        return this;
    }

    public final MessageBuilder setTitle(String str) {
        q();
        gs5.D((gs5) this.b, str);
        return this;
    }

    public MessageBuilder(ar5 ar) {
        super(gs5.C());
    }
}
