/*
 * Runnable that forwards the stored reference, key and value to holder.owner's caller when run,
 * passing null where the constructor's origin argument is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ApiCallTask implements Runnable {
	public final ApiHolder holder;
	public final AtomicReference reference;
	public final String key;
	public final String value;

	public ApiCallTask(ApiHolder holder, AtomicReference reference, String origin, String key, String value) {
		this.holder = holder;
		this.reference = reference;
		this.key = key;
		this.value = value;
	}

	@Override
	public final void run() {
		holder.owner.getCaller().call(reference, null, key, value);
	}

}
