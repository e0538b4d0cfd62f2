package unnamed;

/** A {@link Factory} that always provides the same instance. */
public final class InstanceFactory<T> implements Factory<T> {
    public final T instance;

    static {
        new InstanceFactory<>(null);
    }

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * 返回工厂所持有的实例。
     */
    @Override
    public T get() {
        return instance;
    }

    /**
     * 返回总是提供指定实例的工厂。
     *
     * @param instance 工厂应始终提供的实例；不能为 {@code null}
     * @return 任何时候都返回 {@code instance} 的工厂
     */
    public static <T> Factory<T> of(T instance) {
        return new InstanceFactory<>(Preconditions2.checkNotNull(instance, "instance cannot be null"));
    }
}
