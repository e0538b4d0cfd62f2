package unnamed;

/**
 * One place of the family's admin list: slotType 1 is a free member place, 2 a place held by
 * member, any other a locked place.
 */
public class FamilyAdminSlot {
    public int slotType;
    public DelayedRecord2 member;
}
