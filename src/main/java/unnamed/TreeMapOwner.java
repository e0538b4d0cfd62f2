/*
 * Map ordered by Comparable keys. Its smallest entries live in a sorted list of at most maxSize
 * TreeMapEntry objects and the larger ones in a TreeMap, so every list key stays below every
 * overflow key. putValue and removeAt move entries across that boundary to keep it, and lookups
 * try the list by binary search before the overflow map. The list and maps start as empty
 * placeholders and are replaced on the first write. makeImmutable freezes the maps and sets
 * readOnly, after which each mutator of this class throws through checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Sorted map that keeps up to maxSize entries in a sorted list and the rest in an overflow TreeMap.
public class TreeMapOwner extends AbstractMap {
   public List arrayEntries;
   public final int maxSize;
   public Map overflowMap;
   /**
    * Descending view of the overflow TreeMap, created at the same time as that map.
    */
   public Map descendingView;
   public boolean readOnly;
   /**
    * Built on the first entrySet call and reused afterwards.
    */
   public volatile EntrySetView entrySetCache;

   public TreeMapOwner(int size, ReadOnlyFlag readOnly) {
      this.maxSize = size;
      this.arrayEntries = Collections.emptyList();
      this.overflowMap = Collections.emptyMap();
      this.descendingView = Collections.emptyMap();
   }

   /**
    * Returns the old value for a key in the list, null for a new list entry, and TreeMap.put's
    * result for overflow. A key already in the overflow map lands at insertion point maxSize and
    * is replaced there.
    */
   public final Object putValue(Comparable key, Object value) {
      this.checkMutable();
      int index = this.searchIndex(key);
      if (index >= 0) {
         return ((TreeMapEntry)this.arrayEntries.get(index)).setValue(value);
      } else {
         this.checkMutable();
         // Replaces the empty placeholder with a real list sized to maxSize on the first insert.
         if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
            this.arrayEntries = new ArrayList(this.maxSize);
         }

         // Example with maxSize 3 and list [2, 5, 9]: key 7 gets -3 from searchIndex, so its
         // insertion point is 2; 9 moves to the overflow map and the list becomes [2, 5, 7]. Key
         // 12 gets point 3 and goes straight to overflow.
         index = -(index + 1);
         if (index >= this.maxSize) {
            return this.overflowSortedMap().put(key, value);
         } else {
            // The list is full: move its last entry into the overflow map.
            if (this.arrayEntries.size() == this.maxSize) {
               TreeMapEntry lastEntry = (TreeMapEntry)this.arrayEntries.remove(this.maxSize - 1);
               this.overflowSortedMap().put(lastEntry.getComparableKey(), lastEntry.getValue());
            }

            this.arrayEntries.add(index, new TreeMapEntry(this, key, value));
            return null;
         }
      }
   }

   /**
    * Static accessors give other classes removeAt, checkMutable and the two storage collections.
    */
   public static Object removeIndex(TreeMapOwner owner, int index) {
      return owner.removeAt(index);
   }

   public static List entriesOf(TreeMapOwner owner) {
      return owner.arrayEntries;
   }

   public static Map overflowOf(TreeMapOwner owner) {
      return owner.overflowMap;
   }

   public static void ensureMutable(TreeMapOwner owner) {
      owner.checkMutable();
   }

   // Binary search over the list; returns the index, or -(insertion point + 1) when absent.
   private final int searchIndex(Comparable key) {
      // Compares with the last key first, so a key larger than all list keys costs one comparison.
      int size = this.arrayEntries.size();
      int high = size - 1;
      int cmp;
      if (high >= 0) {
         cmp = key.compareTo(((TreeMapEntry)this.arrayEntries.get(high)).getComparableKey());
         if (cmp > 0) {
            return -(size + 1);
         }

         if (cmp == 0) {
            return high;
         }
      }

      int low = 0;

      while(low <= high) {
         int mid = (low + high) / 2;
         cmp = key.compareTo(((TreeMapEntry)this.arrayEntries.get(mid)).getComparableKey());
         if (cmp < 0) {
            high = mid - 1;
         } else {
            if (cmp <= 0) {
               return mid;
            }

            low = mid + 1;
         }
      }

      // low is where the key would be inserted; adding 1 keeps a miss at position 0 negative.
      return -(low + 1);
   }

   private final Object removeAt(int index) {
      this.checkMutable();
      Object removedValue = ((TreeMapEntry)this.arrayEntries.remove(index)).getValue();
      // The smallest overflow key is larger than every remaining list key, so appending it keeps
      // the list sorted and refills the freed slot.
      if (!this.overflowMap.isEmpty()) {
         // Pull the smallest overflow entry back into the list.
         Iterator iterator = this.overflowSortedMap().entrySet().iterator();
         Entry entry = (Entry)iterator.next();
         this.arrayEntries.add(new TreeMapEntry(this, (Comparable)entry.getKey(), entry.getValue()));
         iterator.remove();
      }

      return removedValue;
   }

   private final SortedMap overflowSortedMap() {
      this.checkMutable();
      // Only an empty placeholder is replaced; an existing TreeMap is reused.
      if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
         this.overflowMap = new TreeMap();
         this.descendingView = ((TreeMap)this.overflowMap).descendingMap();
      }

      return (SortedMap)this.overflowMap;
   }

   private final void checkMutable() {
      if (this.readOnly) {
         throw new UnsupportedOperationException();
      }
   }

   /**
    * Runs once, and later calls do nothing. Empty maps become the shared empty map, and the others
    * are wrapped as unmodifiable.
    */
   public void makeImmutable() {
      if (!this.readOnly) {
         if (this.overflowMap.isEmpty()) {
            this.overflowMap = Collections.emptyMap();
         } else {
            this.overflowMap = Collections.unmodifiableMap(this.overflowMap);
         }

         if (this.descendingView.isEmpty()) {
            this.descendingView = Collections.emptyMap();
         } else {
            this.descendingView = Collections.unmodifiableMap(this.descendingView);
         }

         this.readOnly = true;
      }
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TreeMapOwner)) {
         return super.equals(other);
      } else {
         TreeMapOwner otherMap = (TreeMapOwner)other;
         int size = this.size();
         if (size != otherMap.size()) {
            return false;
         } else {
            // Equal list sizes allow a position-by-position comparison, and the overflow maps are
            // compared only when entries remain. Different splits fall back to comparing whole
            // entry sets.
            int arraySize = this.getArraySize();
            if (arraySize != otherMap.getArraySize()) {
               return this.entrySet().equals(otherMap.entrySet());
            } else {
               for(int index = 0; index < arraySize; ++index) {
                  if (!this.getEntryAt(index).equals(otherMap.getEntryAt(index))) {
                     return false;
                  }
               }

               if (arraySize != size) {
                  return this.overflowMap.equals(otherMap.overflowMap);
               } else {
                  return true;
               }
            }
         }
      }
   }

   public final int hashCode() {
      // Sums the list entry hashes and adds the overflow map's hash, which for a Map is itself a
      // sum of entry hashes.
      int arraySize = this.getArraySize();
      int hash = 0;

      for(int index = 0; index < arraySize; ++index) {
         hash += ((TreeMapEntry)this.arrayEntries.get(index)).hashCode();
      }

      if (this.overflowMap.size() > 0) {
         return this.overflowMap.hashCode() + hash;
      }

      return hash;
   }

   public final int size() {
      return this.arrayEntries.size() + this.overflowMap.size();
   }

   public final Object get(Object key) {
      Comparable comparableKey = (Comparable)key;
      int index = this.searchIndex(comparableKey);
      Object value;
      if (index >= 0) {
         value = ((TreeMapEntry)this.arrayEntries.get(index)).getValue();
      } else {
         // A key not found in the list is looked up in the overflow map, even when that map is
         // still the empty placeholder.
         value = this.overflowMap.get(comparableKey);
      }

      return value;
   }

   public final Object put(Object key, Object value) {
      return this.putValue((Comparable)key, value);
   }

   public final boolean containsKey(Object key) {
      Comparable comparableKey = (Comparable)key;
      boolean found;
      if (this.searchIndex(comparableKey) >= 0) {
         found = true;
      } else {
         found = this.overflowMap.containsKey(comparableKey);
      }

      return found;
   }

   public final Object remove(Object key) {
      this.checkMutable();
      Comparable comparableKey = (Comparable)key;
      int index = this.searchIndex(comparableKey);
      Object removedValue;
      if (index >= 0) {
         removedValue = this.removeAt(index);
      } else if (this.overflowMap.isEmpty()) {
         removedValue = null;
      } else {
         removedValue = this.overflowMap.remove(comparableKey);
      }

      return removedValue;
   }

   public final Set entrySet() {
      if (this.entrySetCache == null) {
         this.entrySetCache = new EntrySetView(this, null);
      }

      return this.entrySetCache;
   }

   public final void clear() {
      this.checkMutable();
      // Only non-empty collections are cleared, so the empty placeholders are never touched.
      if (!this.arrayEntries.isEmpty()) {
         this.arrayEntries.clear();
      }

      if (!this.overflowMap.isEmpty()) {
         this.overflowMap.clear();
      }

   }

   public final boolean isReadOnly() {
      return this.readOnly;
   }

   public final int getArraySize() {
      return this.arrayEntries.size();
   }

   public final Entry getEntryAt(int index) {
      return (Entry)this.arrayEntries.get(index);
   }

   public final Iterable overflowEntries() {
      Object entries;
      if (this.overflowMap.isEmpty()) {
         // An empty overflow yields EmptyIterables.iterable() rather than the map's own entry set.
         entries = EmptyIterables.iterable();
      } else {
         entries = this.overflowMap.entrySet();
      }

      return (Iterable)entries;
   }
}
