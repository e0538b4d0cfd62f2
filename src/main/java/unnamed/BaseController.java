/*
 * Builder whose constructor ignores its registry argument and starts from ProtoRecord's default
 * instance.
 */
package unnamed;

public final class BaseController extends BaseBuilder implements MessageAccessor {
    public BaseController(ExtensionRegistry2 extensionRegistry2) {
        super(ProtoRecord.defaultInstance());
    }
}
