/*
 * A message type on the n46 base, holding a revision, two flags, and two repeated lists: qo5 rules
 * and pn5 entries. A single default instance is registered with n46 in the static block. The A
 * dispatcher answers the base class's requests by code. The static setters replace one list
 * element, first swapping in a writable copy when the list reports it is not writable.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage2 extends n46 implements p66 {
   private int bitField0;
   private boolean enabled;
   private boolean locked;
   private int revision;
   private z46 rules = n46.q();
   private z46 entries = n46.q();
   private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();

   private ConfigMessage2() {
   }

   public final boolean hasRevision() {
      // Bit 0 of bitField0 records whether revision was set; an unset revision reads as the int
      // default 0.
      return (this.bitField0 & 1) != 0;
   }

   public final int getRevision() {
      return this.revision;
   }

   public final List getRuleList() {
      return this.rules;
   }

   public final List getEntryList() {
      return this.entries;
   }

   public final int getRuleCount() {
      return this.rules.size();
   }

   public final int getEntryCount() {
      return this.entries.size();
   }

   public final qo5 getRule(int index) {
      return (qo5)this.rules.get(index);
   }

   public final pn5 getEntry(int index) {
      return (pn5)this.entries.get(index);
   }

   @Override
   public final Object A(int method, Object arg0, Object arg1) {
      // Codes are shifted by one. Code 1 returns byte 1, 3 the schema info, 4 a new message, 5 a
      // gn5 builder and 6 the default; 2 and unlisted codes return null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", "", qo5.class, "", pn5.class, "", ""};
            String info = "";
            return n46.t(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new ConfigMessage2();
         case 4:
            return new gn5(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static ConfigMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      n46.w(ConfigMessage2.class, DEFAULT_INSTANCE);
   }

   public static void setRule(ConfigMessage2 message, int index, qo5 value) {
      // getClass throws NullPointerException for a null value before the list is touched.
      value.getClass();
      z46 tmp = message.rules;
      // copy the list before writing if it is still the shared immutable one
      if (!tmp.c()) {
         message.rules = n46.r(tmp);
      }
      message.rules.set(index, value);
   }

   public static void setEntry(ConfigMessage2 message, int index, pn5 value) {
      value.getClass();
      z46 tmp = message.entries;
      if (!tmp.c()) {
         message.entries = n46.r(tmp);
      }
      message.entries.set(index, value);
   }
}
