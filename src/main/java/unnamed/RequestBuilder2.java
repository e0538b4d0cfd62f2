/*
 * Fluent builder over NameMessage. Each setter calls copyOnWrite, writes one field through a
 * NameMessage static setter and returns this, so calls can be chained.
 */
package unnamed;

public final class RequestBuilder2 extends AbstractBuilder implements MessageOrBuilder2 {
    private RequestBuilder2() {
        super(NameMessage.getDefaultInstance());
    }

    public final RequestBuilder2 setLabel(String str) {
        copyOnWrite();
        NameMessage.setName((NameMessage) this.message, str);
        return this;
    }

    public final RequestBuilder2 setCount(int i) {
        copyOnWrite();
        NameMessage.setCount((NameMessage) this.message, i);
        return this;
    }

    public final RequestBuilder2 setLimit(int limit) {
        copyOnWrite();
        // Despite the method name, the limit value is written through NameMessage.setMode.
        NameMessage.setMode((NameMessage) this.message, limit);
        return this;
    }

    public RequestBuilder2(BlackListAdapter blackListAdapter) {
        this();
    }
}
