package unnamed;

/**
 * An extra entry of ItemListCache's code-1304 answer, read beside the RemoteSettings list and
 * handed on to the listener as it came.
 */
public class ItemExtra {
}
