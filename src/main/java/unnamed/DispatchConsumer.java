/*
 * Routes a result callback by the kind fixed at construction: kind 0 goes to ObjectHandlers, and
 * kind 1 casts the value to Map.Entry for EntryHandlers.
 */
package unnamed;

import java.util.Map;

public final class DispatchConsumer implements ResultListener {

	public final int kind;

	public DispatchConsumer(int type) {
		this.kind = type;
	}

	@Override
	public final void onResult(Object value, Object status) {
		switch (kind) {
			case 0:
				ObjectHandlers.handle(value, (CallbackError) status);
				return;
			case 1:
				EntryHandlers.handle((Map.Entry) value, (CallbackError) status);
				return;
			default:
				((m63.a) null).b(value, (CallbackError) status);
				return;
		}
	}
}
