/*
 * Channel handler that accepts only FieldMessage. fetch and release cast the object and read its
 * field set, then throw NullPointerException via throw null.
 */
package unnamed;

public final class FieldInfoAdapter extends AbstractChannelHandler {

	// reads the message's field set, then always fails
	@Override
	public ie5 fetch(Object object) {
		ie5 fieldSet = ((FieldMessage) object).fieldSet;
		throw null;
	}

	@Override
	public void release(Object object) {
		ie5 fieldSet = ((FieldMessage) object).fieldSet;
		throw null;
	}

	@Override
	public boolean accepts(BaseMessage message) {
		return message instanceof FieldMessage;
	}
}
