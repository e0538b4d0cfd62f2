/*
 * Comparable items that expose a rank, a payload and an active flag.
 */
package unnamed;

public interface RankedItem extends Comparable {
    int getRank();
    Payload2 getPayload();
    boolean isActive();
}
