package unnamed;

/** What a TypeInfoFactory tells of one class. */
public interface TypeInfo {
}
