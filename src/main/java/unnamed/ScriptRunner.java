/*
 * Sets up a script runtime: a root scope backed by a stub registry, a child global scope, and a
 * module registry reachable through a require function. The module registry is preloaded with an
 * internal platform module factory. execute converts each RawEntity to a value in order and hands
 * array- and object-shaped results to the stubs for evaluation in the caller's scope. It returns
 * the value from the last entity.
 */
package unnamed;

/**
 * Runner for executing JavaScript-like scripts.
 */
public final class ScriptRunner {

    public final FunctionScope scope;
    public final FunctionScope globalScope;
    public final StubRegistry stubs;
    public final ModuleRegistry moduleRegistry;

    /**
     * Order matters here: the stubs must exist before the root scope that takes them, and the
     * module registry must exist before require captures it.
     */
    public ScriptRunner() {
        this.stubs = new StubRegistry();
        this.scope = new FunctionScope(null, stubs);
        this.globalScope = scope.createChild();
        this.moduleRegistry = new ModuleRegistry();

        // Register built-in functions
        scope.define("require", new RequireFunction(moduleRegistry));

        // Register module factories
        moduleRegistry.register("internal.platform", InternalPlatformModule::new);

        // Other globals
        scope.define("runtime.counter", new NumberValue(0.0));
    }

    /**
     * Executes a series of script entities in the given scope.
     */
    public JsValue execute(FunctionScope executionScope, RawEntity... entities) {
        // With no entities the loop never runs and the result stays UNDEFINED.
        JsValue result = JsValue.UNDEFINED;

        for (RawEntity entity : entities) {
            result = execEntity(executionScope, entity);
        }

        return result;
    }

    private JsValue execEntity(FunctionScope executionScope, RawEntity entity) {
        JsValue result = ValueConverter2.convertEntity(entity);

        // The converter is bound to the root scope for every entity, whichever executionScope the
        // caller passed.
        ValueConverter.bind(scope);

        // Only named-array and object values are run by the stubs; any other converted value is
        // returned as it is.
        if (result instanceof JsonNamedArray || result instanceof JsonObjectValue) {
            result = stubs.execute(executionScope, result);
        }

        return result;
    }
}
