/*
 * Three yes-or-no queries that an implementer answers: available, active and pending.
 */
package unnamed;

public interface ConditionSet {
    boolean isAvailable();
    boolean isActive();
    boolean isPending();
}
