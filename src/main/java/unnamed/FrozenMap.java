/*
 * A LinkedHashMap that keeps insertion order, refuses null keys and values, and makes its mutators
 * throw UnsupportedOperationException once freeze() has run. equals and hashCode treat byte[]
 * values by content, so two maps holding equal byte arrays are equal and hash alike. The shared
 * EMPTY instance is frozen by the static initializer, and copy() always gives back a new map that
 * can be changed.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenMap extends LinkedHashMap {
   public static final FrozenMap EMPTY = new FrozenMap();
   /**
    * Every overridden mutator checks this flag; freeze() sets it to false and no method here sets
    * it back.
    */
   public boolean mutable = true;

   private FrozenMap() {
   }

   public static FrozenMap getEmpty() {
      return EMPTY;
   }

   private static int hashValue(Object object) {
      if (object instanceof byte[]) {
         Charset charset = ByteHasher.CHARSET;
         int hash = ByteHasher.partialHash(((byte[]) object).length, (byte[]) object, 0, ((byte[]) object).length);
         // A content hash of 0 is returned as 1.
         return hash == 0 ? 1 : hash;
      }
      // Never null here, because put and putAll refuse null keys and values.
      return object.hashCode();
   }

   private final void checkMutable() {
      if (!this.mutable) {
         throw new UnsupportedOperationException();
      }
   }

   public final FrozenMap copy() {
      // Even a copy of a frozen map, or of EMPTY, comes back mutable.
      return this.isEmpty() ? new FrozenMap() : new FrozenMap(this);
   }

   public final void freeze() {
      this.mutable = false;
   }

   @Override
   public final void clear() {
      this.checkMutable();
      super.clear();
   }

   public final void addAll(FrozenMap map) {
      this.checkMutable();
      if (!map.isEmpty()) {
         this.putAll(map);
      }
   }

   public final boolean isMutable() {
      return this.mutable;
   }

   @Override
   public final Set entrySet() {
      // For an empty map this returns an immutable empty set instead of the live entry view.
      return this.isEmpty() ? Collections.emptySet() : super.entrySet();
   }

   @Override
   public final boolean equals(Object object) {
      // Compares against any Map, not only FrozenMap.
      if (!(object instanceof Map)) return false;
      Map entry = (Map) object;
      if (this == entry) {
         return true;
      }

      if (this.size() != entry.size()) {
         return false;
      }

      for (Object element : this.entrySet()) {
         Map.Entry obj = (Map.Entry) element;
         if (!entry.containsKey(obj.getKey())) {
            return false;
         }

         Object value1 = obj.getValue();
         Object value2 = entry.get(obj.getKey());

         // byte arrays are compared by content
         if (value1 instanceof byte[] && value2 instanceof byte[]) {
            if (!Arrays.equals((byte[]) value1, (byte[]) value2)) {
               return false;
            }
         } else if (!value1.equals(value2)) {
            return false;
         }
      }

      return true;
   }


   @Override
   public final int hashCode() {
      // Adds up key-hash XOR value-hash for each entry, so the result does not depend on order and
      // matches equals for byte[] content.
      int n = 0;

      Map.Entry entry;
      for (Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); n += hashValue(entry.getKey()) ^ hashValue(entry.getValue())) {
         entry = (Map.Entry) iterator.next();
      }

      return n;
   }

   @Override
   public final Object put(Object key, Object value) {
      this.checkMutable();
      Charset charset = ByteHasher.CHARSET;
      // null keys and values are rejected
      key.getClass();
      value.getClass();
      return super.put(key, value);
   }

   @Override
   public final void putAll(Map m) {
      this.checkMutable();
      // Every entry is checked before any is inserted, so one null in m leaves this map untouched.
      Iterator iterator = m.keySet().iterator();

      while (iterator.hasNext()) {
         Object next = iterator.next();
         Charset charset = ByteHasher.CHARSET;
         // null keys and values are rejected
         next.getClass();
         m.get(next).getClass();
      }

      super.putAll(m);
   }

   @Override
   public final Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }

   private FrozenMap(Map m) {
      // Keeps the source's iteration order; mutable starts out true.
      super(m);
   }

   // the shared empty instance is immutable
   static {
      EMPTY.mutable = false;
   }
}
