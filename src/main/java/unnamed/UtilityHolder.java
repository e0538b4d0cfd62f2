/*
 * Cannot be created outside itself and adds no members to UtilityHolderBase.
 */
package unnamed;

public final class UtilityHolder extends UtilityHolderBase {

  private UtilityHolder() {}
}
