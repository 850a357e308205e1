/*
 * Static factories build lists, sets and maps of two kinds: mutable ones, returned by the new...
 * methods, that callers can keep filling, and read-only ones (listOf, setOf, mapOf and the ordered
 * variants). A read-only result is either Java's shared empty or singleton collection or a filled
 * container wrapped by Collections.unmodifiable.... Most filled containers come from a private
 * createList, createSet, createLinkedSet, createMap or createLinkedMap helper. The mutable flag on
 * those helpers picks the load factor and, for unordered sets and maps, how large an array-backed
 * ArraySet or ArrayMap may be before a hashed one is used instead. The array-taking helpers build
 * the container first and then copy the elements or key and value pairs in, and map builders check
 * that both arrays have the same length before any pair is put.
 */
package com.google.android.gms.common.util;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils
{
  /**
   * Private and empty so the class cannot be instantiated; every member is static.
   */
  private CollectionUtils() {}

  @Deprecated
  public static <T> List<T> listOf()
  {
    // Collections.emptyList is shared and read-only, so adding to the result throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  public static <T> List<T> newArrayListWithCapacity(int capacity)
  {
    // Zero goes to newArrayList and its default-sized ArrayList; any other value, a negative one
    // included, reaches the ArrayList constructor, which rejects negatives with
    // IllegalArgumentException.
    return capacity == 0 ? newArrayList() : createList(capacity, true);
  }

  public static <T> List<T> newArrayListWithCapacity(int capacity, T element)
  {
    // Math.max lifts the capacity to at least the one element about to be added, so a zero or
    // negative capacity still gives a valid list; for example, -3 becomes 1.
    List<T> list = createList(Math.max(capacity, 1), true);
    list.add(element);
    return list;
  }

  public static <T> List<T> newArrayListWithCapacity(int capacity, T first, T second)
  {
    // Same floor as above, here 2 for the two elements: capacity 10 stays 10, and capacity 0
    // becomes 2.
    List<T> list = createList(Math.max(capacity, 2), true);
    list.add(first);
    list.add(second);
    return list;
  }

  // ArrayList takes no load factor, so the mutable flag has no effect here.
  private static <T> List<T> createList(int capacity, boolean mutable)
  {
    return new ArrayList<>(capacity);
  }

  public static <T> List<T> newArrayListWithCapacity(int capacity, T... elements)
  {
    // Sets size to the larger of capacity and element count. Capacity 0 with no elements gives a
    // default list, and capacity 5 with no elements gives an empty list sized 5. Capacity 2 with
    // three elements has a size equal to the count, so the array is copied straight in. Capacity
    // 10 with three elements builds a list of capacity 10 and then adds the three.
    int size = Math.max(capacity, elements.length);
    List<T> list;
    if (size == 0) {
      list = newArrayList();
    } else if (elements.length == 0) {
      list = newArrayListWithCapacity(capacity);
    } else if (elements.length == size) {
      // Wrapping the view in a new ArrayList copies the elements, so the result does not share the
      // caller's array.
      list = new ArrayList<>(Arrays.asList(elements));
    } else {
      list = createList(size, true);
      list.addAll(Arrays.asList(elements));
    }
    return list;
  }

  @Deprecated
  public static <T> List<T> listOf(T element)
  {
    return Collections.singletonList(element);
  }

  public static <T> List<T> newArrayList(T first, T second)
  {
    return newArrayListWithCapacity(2, first, second);
  }

  @Deprecated
  public static <T> List<T> listOf(T... elements)
  {
    List<T> list;
    switch (elements.length)
    {
    case 0:
      list = listOf();
      break;
    case 1:
      list = listOf(elements[0]);
      break;
    default:
      // Arrays.asList is backed by the passed array, so later writes to that array show through
      // this read-only view.
      list = Collections.unmodifiableList(Arrays.asList(elements));
      break;
    }
    return list;
  }

  public static <K, V> Map<K, V> newArrayMapWithCapacity(int capacity, K key1, V value1, K key2, V value2)
  {
    // Puts run in argument order, so if key2 equals key1 the map keeps a single entry holding
    // value2.
    Map<K, V> map = createMap(Math.max(capacity, 2), true);
    map.put(key1, value1);
    map.put(key2, value2);
    return map;
  }

  public static <K, V> Map<K, V> newArrayMapWithCapacity(int capacity, K key1, V value1, K key2, V value2, K key3, V value3)
  {
    Map<K, V> map = createMap(Math.max(capacity, 3), true);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    return map;
  }

  private static <K, V> Map<K, V> createMap(int capacity, boolean mutable, K[] keys, V[] values)
  {
    // Sizes the map through createMap and then copies the pairs with putAll, so the arrays must
    // already have been checked for equal length.
    Map<K, V> map = createMap(capacity, mutable);
    putAll(map, keys, values);
    return map;
  }

  public static <K, V> Map<K, V> newArrayMapFromArrays(int capacity, K[] keys, V[] values)
  {
    // Runs first, so a length mismatch fails with a clear message before any map is built.
    checkSameLength(keys, values);
    int size = Math.max(capacity, keys.length);
    // For example, capacity 0 with no keys gives a default ArrayMap, and capacity 8 with no keys
    // gives an empty map sized 8. Capacity 2 with five keys builds a mutable map sized 5 and fills
    // it.
    return size == 0 ? newArrayMap() : keys.length == 0 ? newArrayMapWithCapacity(capacity) : createMap(size, true, keys, values);
  }

  public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3)
  {
    // Passing false to createMap keeps up to 256 entries array-backed and selects load factor 1.0,
    // as the wrapped map never grows after these puts.
    Map<K, V> map = createMap(3, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    // Only the unmodifiable wrapper is returned, so the backing map cannot change after the puts;
    // a repeated key leaves fewer than three entries.
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4)
  {
    Map<K, V> map = createMap(4, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5)
  {
    Map<K, V> map = createMap(5, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
    map.put(key5, value5);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6)
  {
    Map<K, V> map = createMap(6, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
    map.put(key5, value5);
    map.put(key6, value6);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> mapFromArrays(K[] keys, V[] values)
  {
    checkSameLength(keys, values);
    Map<K, V> map;
    // Zero and one pairs reuse Java's empty and singleton maps. Longer arrays are copied into a
    // read-only ArrayMap through createMap, or into a HashMap above 256 pairs.
    switch (keys.length)
    {
    case 0:
      map = mapOf();
      break;
    case 1:
      map = mapOf(keys[0], values[0]);
      break;
    default:
      map = Collections.unmodifiableMap(createMap(keys.length, false, keys, values));
      break;
    }
    return map;
  }

  private static <T> Set<T> createSet(int capacity, boolean mutable, T[] elements)
  {
    Set<T> set = createSet(capacity, mutable);
    // Adds in array order, so duplicates collapse and the set may end up holding fewer elements
    // than its capacity.
    Collections.addAll(set, elements);
    return set;
  }

  @Deprecated
  public static <T> Set<T> setOf(T first, T second, T third)
  {
    Set<T> set = createSet(3, false);
    set.add(first);
    set.add(second);
    set.add(third);
    return Collections.unmodifiableSet(set);
  }

  @Deprecated
  public static <T> Set<T> setOf(T first, T second, T third, T fourth)
  {
    Set<T> set = createSet(4, false);
    set.add(first);
    set.add(second);
    set.add(third);
    set.add(fourth);
    return Collections.unmodifiableSet(set);
  }

  private static <K, V> void putAll(Map<K, V> map, K[] keys, V[] values)
  {
    // Reads values at each key index, which is why each public entry point that reaches this loop
    // runs checkSameLength first; with three keys and two values the third read would go past the
    // end of values.
    for (int i = 0; i < keys.length; i++) {
      map.put(keys[i], values[i]);
    }
  }

  public static boolean isNullOrEmptyCollection(@Nullable Collection<?> collection)
  {
    // A null reference counts as empty, so the result is false only for a non-null collection
    // holding at least one element.
    return collection == null ? true : collection.isEmpty();
  }

  public static boolean isNullOrEmptyMap(@Nullable Map<?, ?> map)
  {
    return map == null ? true : map.isEmpty();
  }

  public static <T> List<T> newArrayList()
  {
    return new ArrayList<>();
  }

  public static <T> List<T> newArrayList(T element)
  {
    return newArrayListWithCapacity(1, element);
  }

  public static <T> List<T> newArrayList(T... elements)
  {
    // Copies the varargs array into a fresh ArrayList; passing a null array throws
    // NullPointerException at elements.length.
    return elements.length == 0 ? newArrayList() : new ArrayList<>(Arrays.asList(elements));
  }

  public static <K, V> Map<K, V> newLinkedHashMapWithCapacity(int capacity, K key1, V value1, K key2, V value2)
  {
    Map<K, V> map = createLinkedMap(Math.max(capacity, 2), true);
    map.put(key1, value1);
    map.put(key2, value2);
    return map;
  }

  public static <K, V> Map<K, V> newLinkedHashMapWithCapacity(int capacity, K key1, V value1, K key2, V value2, K key3, V value3)
  {
    Map<K, V> map = createLinkedMap(Math.max(capacity, 3), true);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    return map;
  }

  private static <K, V> Map<K, V> createLinkedMap(int capacity, boolean mutable, K[] keys, V[] values)
  {
    Map<K, V> map = createLinkedMap(capacity, mutable);
    putAll(map, keys, values);
    return map;
  }

  public static <K, V> Map<K, V> newLinkedHashMapFromArrays(int capacity, K[] keys, V[] values)
  {
    checkSameLength(keys, values);
    int size = Math.max(capacity, keys.length);
    // With no keys, size equals capacity, so the middle branch behaves the same as
    // newLinkedHashMapWithCapacity(capacity).
    return size == 0 ? newLinkedHashMap() : keys.length == 0 ? newLinkedHashMapWithCapacity(size) : createLinkedMap(size, true, keys, values);
  }

  public static <K, V> Map<K, V> orderedMapOf(K key1, V value1, K key2, V value2, K key3, V value3)
  {
    // Every map from createLinkedMap is a LinkedHashMap with no array-backed branch; false here
    // only sets load factor 1.0.
    Map<K, V> map = createLinkedMap(3, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> orderedMapOf(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4)
  {
    Map<K, V> map = createLinkedMap(4, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> orderedMapOf(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5)
  {
    Map<K, V> map = createLinkedMap(5, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
    map.put(key5, value5);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> orderedMapOf(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6)
  {
    Map<K, V> map = createLinkedMap(6, false);
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
    map.put(key5, value5);
    map.put(key6, value6);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> orderedMapFromArrays(K[] keys, V[] values)
  {
    checkSameLength(keys, values);
    int length = keys.length;
    Map<K, V> map;
    // Zero and one pairs fall back to the unordered mapOf forms, since order cannot matter below
    // two entries. From two pairs on, the LinkedHashMap keeps the keys' array order, and a
    // repeated key keeps its first position but takes the later value.
    switch (length)
    {
    case 0:
      map = orderedMapOf();
      break;
    case 1:
      map = orderedMapOf(keys[0], values[0]);
      break;
    default:
      map = Collections.unmodifiableMap(createLinkedMap(length, false, keys, values));
      break;
    }
    return map;
  }

  public static <T> Set<T> newArraySetWithCapacity(int capacity)
  {
    return capacity == 0 ? newArraySet() : createSet(capacity, true);
  }

  public static <T> Set<T> newArraySetWithCapacity(int capacity, T element)
  {
    Set<T> set = createSet(Math.max(capacity, 1), true);
    set.add(element);
    return set;
  }

  public static <T> Set<T> newArraySetWithCapacity(int capacity, T first, T second)
  {
    Set<T> set = createSet(Math.max(capacity, 2), true);
    set.add(first);
    set.add(second);
    return set;
  }

  // Small sets are array-backed; a mutable set switches to hashing earlier and keeps room to grow.
  private static <T> Set<T> createSet(int capacity, boolean mutable)
  {
    float loadFactor = mutable ? 0.75F : 1.0F;
    // For example, a mutable capacity of 100 gives an ArraySet, while 200 gives HashSet(200,
    // 0.75); a read-only set stays an ArraySet up to 256 and only above that becomes a HashSet
    // with load factor 1.0.
    return capacity <= (mutable ? 128 : 256) ? new ArraySet<>(capacity) : new HashSet<>(capacity, loadFactor);
  }

  private static <T> Set<T> createLinkedSet(int capacity, boolean mutable, T[] elements)
  {
    Set<T> set = createLinkedSet(capacity, mutable);
    Collections.addAll(set, elements);
    return set;
  }

  public static <T> Set<T> newArraySetWithCapacity(int capacity, T... elements)
  {
    int size = Math.max(capacity, elements.length);
    // Mirrors the list version: no size gives a default ArraySet, and no elements with a capacity
    // gives an empty sized set. Otherwise the set is sized to the larger of capacity and count and
    // filled, with duplicates collapsing.
    return size == 0 ? newArraySet() : elements.length == 0 ? newArraySetWithCapacity(capacity) : createSet(size, true, elements);
  }

  @Deprecated
  public static <T> Set<T> setOf(T first, T second)
  {
    Set<T> set = createSet(2, false);
    set.add(first);
    set.add(second);
    return Collections.unmodifiableSet(set);
  }

  public static <T> Set<T> orderedSetOf(T first, T second, T third)
  {
    Set<T> set = createLinkedSet(3, false);
    set.add(first);
    set.add(second);
    set.add(third);
    return Collections.unmodifiableSet(set);
  }

  public static <T> Set<T> orderedSetOf(T first, T second, T third, T fourth)
  {
    Set<T> set = createLinkedSet(4, false);
    set.add(first);
    set.add(second);
    set.add(third);
    set.add(fourth);
    return Collections.unmodifiableSet(set);
  }

  public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2)
  {
    Map<K, V> map = createMap(2, false);
    map.put(key1, value1);
    map.put(key2, value2);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> newArrayMap(K key1, V value1, K key2, V value2, K key3, V value3)
  {
    return newArrayMapWithCapacity(3, key1, value1, key2, value2, key3, value3);
  }

  public static <K, V> Map<K, V> newArrayMapFromArrays(K[] keys, V[] values)
  {
    checkSameLength(keys, values);
    int length = keys.length;
    // Sized exactly to the pair count, so up to 128 pairs stay in an ArrayMap and more go to a
    // HashMap with load factor 0.75.
    return length == 0 ? newArrayMap() : createMap(length, true, keys, values);
  }

  @Deprecated
  public static <T> Set<T> setOf()
  {
    return Collections.emptySet();
  }

  public static <T> Set<T> newLinkedHashSetWithCapacity(int capacity)
  {
    return capacity == 0 ? newLinkedHashSet() : createLinkedSet(capacity, true);
  }

  public static <T> Set<T> newLinkedHashSetWithCapacity(int capacity, T element)
  {
    Set<T> set = createLinkedSet(Math.max(capacity, 1), true);
    set.add(element);
    return set;
  }

  public static <T> Set<T> newLinkedHashSetWithCapacity(int capacity, T first, T second)
  {
    Set<T> set = createLinkedSet(Math.max(capacity, 2), true);
    set.add(first);
    set.add(second);
    return set;
  }

  private static <T> Set<T> createLinkedSet(int capacity, boolean mutable)
  {
    float loadFactor = mutable ? 0.75F : 1.0F;
    // Linked sets skip the array-backed form at every size and only vary the load factor.
    return new LinkedHashSet<>(capacity, loadFactor);
  }

  public static <T> Set<T> newLinkedHashSetWithCapacity(int capacity, T... elements)
  {
    int size = Math.max(capacity, elements.length);
    return size == 0 ? newLinkedHashSet() : elements.length == 0 ? newLinkedHashSetWithCapacity(capacity) : createLinkedSet(size, true, elements);
  }

  @Deprecated
  public static <T> Set<T> setOf(T element)
  {
    return Collections.singleton(element);
  }

  public static <T> Set<T> orderedSetOf(T first, T second)
  {
    Set<T> set = createLinkedSet(2, false);
    set.add(first);
    set.add(second);
    return Collections.unmodifiableSet(set);
  }

  @Deprecated
  public static <T> Set<T> setOf(T... elements)
  {
    Set<T> set;
    // Lengths up to four reuse the fixed-arity overloads, so zero or one element yields Java's
    // shared empty or singleton set. Five or more go through createSet with mutable false and are
    // wrapped read-only; for example, setOf(a, b, a) lands in case 3 and returns a two-element
    // set.
    switch (elements.length)
    {
    case 0:
      set = setOf();
      break;
    case 1:
      set = setOf(elements[0]);
      break;
    case 2:
      set = setOf(elements[0], elements[1]);
      break;
    case 3:
      set = setOf(elements[0], elements[1], elements[2]);
      break;
    case 4:
      set = setOf(elements[0], elements[1], elements[2], elements[3]);
      break;
    default:
      set = Collections.unmodifiableSet(createSet(elements.length, false, elements));
      break;
    }
    return set;
  }

  public static <K, V> Map<K, V> newArrayMapWithCapacity(int capacity)
  {
    return capacity == 0 ? newArrayMap() : createMap(capacity, true);
  }

  public static <K, V> Map<K, V> newArrayMapWithCapacity(int capacity, K key, V value)
  {
    Map<K, V> map = createMap(Math.max(capacity, 1), true);
    map.put(key, value);
    return map;
  }

  // Small maps are array-backed; a mutable map switches to hashing earlier and keeps room to grow.
  private static <K, V> Map<K, V> createMap(int capacity, boolean mutable)
  {
    float loadFactor = mutable ? 0.75F : 1.0F;
    // For example, a mutable capacity of 128 is still an ArrayMap while 129 becomes HashMap(129,
    // 0.75); for read-only maps the switch point is 256.
    return capacity <= (mutable ? 128 : 256) ? new ArrayMap<>(capacity) : new HashMap<>(capacity, loadFactor);
  }

  public static <K, V> Map<K, V> orderedMapOf(K key1, V value1, K key2, V value2)
  {
    Map<K, V> map = createLinkedMap(2, false);
    map.put(key1, value1);
    map.put(key2, value2);
    return Collections.unmodifiableMap(map);
  }

  public static <K, V> Map<K, V> newLinkedHashMap(K key1, V value1, K key2, V value2, K key3, V value3)
  {
    return newLinkedHashMapWithCapacity(3, key1, value1, key2, value2, key3, value3);
  }

  public static <K, V> Map<K, V> newLinkedHashMapFromArrays(K[] keys, V[] values)
  {
    checkSameLength(keys, values);
    int length = keys.length;
    return length == 0 ? newLinkedHashMap() : createLinkedMap(length, true, keys, values);
  }

  public static <T> Set<T> orderedSetOf()
  {
    // Delegates to the unordered empty set, as an empty set has no order to keep.
    return setOf();
  }

  public static <T> Set<T> orderedSetOf(T element)
  {
    // A single element needs no ordering, so the read-only singleton set is reused.
    return setOf(element);
  }

  public static <T> Set<T> newArraySet(T first, T second)
  {
    return newArraySetWithCapacity(2, first, second);
  }

  public static <T> Set<T> orderedSetOf(T... elements)
  {
    Set<T> set;
    // Uses the same dispatch as setOf(T...), but each case of two or more elements uses a
    // LinkedHashSet. Iteration therefore follows argument order, and a repeated element stays at
    // its first position.
    switch (elements.length)
    {
    case 0:
      set = orderedSetOf();
      break;
    case 1:
      set = orderedSetOf(elements[0]);
      break;
    case 2:
      set = orderedSetOf(elements[0], elements[1]);
      break;
    case 3:
      set = orderedSetOf(elements[0], elements[1], elements[2]);
      break;
    case 4:
      set = orderedSetOf(elements[0], elements[1], elements[2], elements[3]);
      break;
    default:
      set = Collections.unmodifiableSet(createLinkedSet(elements.length, false, elements));
      break;
    }
    return set;
  }

  public static <K, V> Map<K, V> newLinkedHashMapWithCapacity(int capacity)
  {
    return capacity == 0 ? newLinkedHashMap() : createLinkedMap(capacity, true);
  }

  public static <K, V> Map<K, V> newLinkedHashMapWithCapacity(int capacity, K key, V value)
  {
    Map<K, V> map = createLinkedMap(Math.max(capacity, 1), true);
    map.put(key, value);
    return map;
  }

  private static <K, V> Map<K, V> createLinkedMap(int capacity, boolean mutable)
  {
    float loadFactor = mutable ? 0.75F : 1.0F;
    // Insertion order is kept at every size, and putting an existing key again leaves it in its
    // original place.
    return new LinkedHashMap<>(capacity, loadFactor);
  }

  public static <K, V> Map<K, V> newArrayMap(K key1, V value1, K key2, V value2)
  {
    return newArrayMapWithCapacity(2, key1, value1, key2, value2);
  }

  public static <T> Set<T> newArraySet()
  {
    return new ArraySet<>();
  }

  public static <T> Set<T> newArraySet(T element)
  {
    return newArraySetWithCapacity(1, element);
  }

  public static <T> Set<T> newLinkedHashSet(T first, T second)
  {
    return newLinkedHashSetWithCapacity(2, first, second);
  }

  public static <T> Set<T> newArraySet(T... elements)
  {
    // Passing true keeps at most 128 elements array-backed; a larger array yields a HashSet with
    // load factor 0.75.
    return elements.length == 0 ? newArraySet() : createSet(elements.length, true, elements);
  }

  private static <K, V> void checkSameLength(K[] keys, V[] values)
  {
    // Compared before any copy, so a mismatch leaves nothing half-built.
    if (keys.length != values.length)
    {
      int keyCount = keys.length;
      int valueCount = values.length;
      // For three keys and two values the message ends with 3 != 2.
      throw new IllegalArgumentException("Key and values array lengths not equal: " + keyCount + " != " + valueCount);
    }
  }

  public static <K, V> Map<K, V> mapOf(K key, V value)
  {
    return Collections.singletonMap(key, value);
  }

  public static <K, V> Map<K, V> newLinkedHashMap(K key1, V value1, K key2, V value2)
  {
    return newLinkedHashMapWithCapacity(2, key1, value1, key2, value2);
  }

  public static <T> Set<T> newLinkedHashSet()
  {
    return new LinkedHashSet<>();
  }

  public static <T> Set<T> newLinkedHashSet(T element)
  {
    return newLinkedHashSetWithCapacity(1, element);
  }

  public static <T> Set<T> newLinkedHashSet(T... elements)
  {
    return elements.length == 0 ? newLinkedHashSet() : createLinkedSet(elements.length, true, elements);
  }

  public static <K, V> Map<K, V> mapOf()
  {
    return Collections.emptyMap();
  }

  public static <K, V> Map<K, V> orderedMapOf(K key, V value)
  {
    // Reuses the read-only singleton map from mapOf, since one pair has no order to keep.
    return mapOf(key, value);
  }

  public static <K, V> Map<K, V> orderedMapOf()
  {
    return mapOf();
  }

  public static <K, V> Map<K, V> newArrayMap(K key, V value)
  {
    // Capacity 1 is the floor for the one pair, giving a one-slot ArrayMap that the caller may
    // keep filling.
    return newArrayMapWithCapacity(1, key, value);
  }

  public static <K, V> Map<K, V> newArrayMap()
  {
    return new ArrayMap<>();
  }

  public static <K, V> Map<K, V> newLinkedHashMap(K key, V value)
  {
    return newLinkedHashMapWithCapacity(1, key, value);
  }

  public static <K, V> Map<K, V> newLinkedHashMap()
  {
    // Default-sized and mutable, unlike orderedMapOf(), which returns Java's shared read-only
    // empty map.
    return new LinkedHashMap<>();
  }
}
