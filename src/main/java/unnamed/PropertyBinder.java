/*
 * Adapts a fixed context and key into a ValueTransformer. apply stores the incoming value under
 * that key in the context and returns the same context, so later readers of that context see the
 * write.
 */
package unnamed;

public final class PropertyBinder implements ValueTransformer {
    public final ExecutionContext target;
    public final String key;

    public PropertyBinder(ExecutionContext target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public final ExecutionContext apply(JsValue value) {
        String key = this.key;
        ExecutionContext target = this.target;
        target.put(key, value);
        return target;
    } // end method apply(JsValue) 함수
} // end class PropertyBinder
