package unnamed;

/** Looks a value up by key, given the value asked about (NullResolver answers null to all). */
public interface KeyValueResolver {
    String resolve(String key, String value);
}
