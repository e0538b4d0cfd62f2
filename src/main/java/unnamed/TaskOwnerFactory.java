/*
 * Builds a new TaskOwner on each get() by taking one value from each of nine javax.inject
 * Providers and passing them to TaskOwner's constructor in a fixed order. create wraps the
 * providers into a factory, and newInstance builds a TaskOwner from already resolved values.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import java.util.concurrent.Executor;

public final class TaskOwnerFactory implements TaskResult<TaskOwner> {
	public final Provider<Context> contextProvider;
	public final Provider<KeyResolver> keyResolverProvider;
	public final Provider<KeyValueStore> keyValueStoreProvider;
	public final Provider<Listener> listenerProvider;
	public final Provider<Executor> executorProvider;
	public final Provider<Publisher> publisherProvider;
	/**
	 * Two providers share the Clock type, so only position tells them apart: swapping them
	 * anywhere still compiles but hands TaskOwner its clocks reversed.
	 */
	public final Provider<Clock> clockProvider;
	public final Provider<Clock> secondClockProvider;
	public final Provider<ConnectionHandle> connectionHandleProvider;
	
	public TaskOwnerFactory(Provider<Context> contextProvider,
		Provider<KeyResolver> keyResolverProvider,
		Provider<KeyValueStore> keyValueStoreProvider,
		Provider<Listener> listenerProvider,
		Provider<Executor> executorProvider,
		Provider<Publisher> publisherProvider,
		Provider<Clock> clockProvider,
		Provider<Clock> secondClockProvider,
		Provider<ConnectionHandle> connectionHandleProvider
	) {
		this.contextProvider = contextProvider;
		this.keyResolverProvider = keyResolverProvider;
		this.keyValueStoreProvider = keyValueStoreProvider;
		this.listenerProvider = listenerProvider;
		this.executorProvider = executorProvider;
		this.publisherProvider = publisherProvider;
		this.clockProvider = clockProvider;
		this.secondClockProvider = secondClockProvider;
		this.connectionHandleProvider = connectionHandleProvider;
	}
	
	/**
	 * Equivalent to the constructor; the parameter order must match it exactly.
	 */
	public static TaskOwnerFactory create(Provider<Context> contextProvider,
		Provider<KeyResolver> keyResolverProvider,
		Provider<KeyValueStore> keyValueStoreProvider,
		Provider<Listener> listenerProvider,
		Provider<Executor> executorProvider,
		Provider<Publisher> publisherProvider,
		Provider<Clock> clockProvider,
		Provider<Clock> secondClockProvider,
		Provider<ConnectionHandle> connectionHandleProvider) {
		return new TaskOwnerFactory(contextProvider, keyResolverProvider, keyValueStoreProvider, listenerProvider, executorProvider, publisherProvider, clockProvider, secondClockProvider, connectionHandleProvider);
	}
	
	/**
	 * The argument order must match TaskOwner's constructor, including which Clock comes first.
	 */
	public static TaskOwner newInstance(Context context, KeyResolver keyResolver, KeyValueStore keyValueStore, Listener listener, Executor executor, Publisher publisher, Clock clock, Clock secondClock, ConnectionHandle connectionHandle) {
		return new TaskOwner(context, keyResolver, keyValueStore, listener, executor, publisher, clock, secondClock, connectionHandle);
	}
	
	/**
	 * Each call resolves all nine providers afresh, left to right, and returns a new TaskOwner.
	 * Whether the parts are shared depends on each Provider, and an exception from any provider
	 * stops construction.
	 */
	@Override public TaskOwner get() {
		return newInstance(contextProvider.get(), keyResolverProvider.get(), keyValueStoreProvider.get(), listenerProvider.get(), executorProvider.get(), publisherProvider.get(), clockProvider.get(), secondClockProvider.get(), connectionHandleProvider.get());
	}
}
