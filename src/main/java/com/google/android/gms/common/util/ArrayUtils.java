/*
 * Static helpers over Java arrays and collections: linear membership searches, in-place
 * partitioning, element removal, concatenation and growth, conversion between boxed and primitive
 * forms, and comma-separated text output into a StringBuilder. The methods keep no shared state,
 * though some build on others: the generic contains delegates to indexOf, and both removeAll
 * overloads call contains for multi-value filtering and resize for trimming. Null handling differs
 * by group: searches treat a null array as empty, wrapper conversions return null, and primitive
 * and String conversions return an empty array. toArrayList(T[]), the writeArray methods and
 * concat need non-null input, and equalsAnyOrder counts elements with the private nested class a.
 */
package com.google.android.gms.common.util;

import com.google.android.gms.common.internal.Objects;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

@VisibleForTesting
public final class ArrayUtils
{
  private ArrayUtils()
  {
  }
  
  // Moves the matching elements to the front of the array and returns how many matched.
  public static <T> int rearrange(T[] array, Predicate<T> predicate)
  {
    // i is the scan index and, after the loop, the return value, so a null array returns 0.
    // Matching elements keep their relative order, but the others may not: [1,2,3,4] with an
    // is-even test swaps 2 to index 0, then 4 to index 1, giving [2,4,3,1] and returning 2.
    int i = 0;
    if (array != null)
    {
      if (array.length == 0) {
        return 0;
      }
      int length = array.length;
      int count = 0;
      while (i < length)
      {
        if (predicate.apply(array[i]))
        {
          // count equals i until the first non-match, so a leading run of matches is never swapped
          // with itself.
          if (count != i)
          {
            T swapped = array[count];
            array[count] = array[i];
            array[i] = swapped;
          }
          count++;
        }
        i++;
      }
      i = count;
    }
    return i;
  }
  
  /**
   * Linear search using Objects.equal for equality; returns the first matching index, or -1 when
   * absent or the array is null.
   */
  public static <T> int indexOf(T[] array, T value)
  {
    int i = 0;
    int n;
    if (array != null) {
      n = array.length;
    } else {
      n = 0;
    }
    while (i < n)
    {
      if (Objects.equal(array[i], value)) {
        return i;
      }
      i++;
    }
    return -1;
  }
  
  public static <T> ArrayList<T> newArrayList()
  {
    return new ArrayList<T>();
  }
  
  public static <T> ArrayList<T> toArrayList(Collection<T> collection)
  {
    // A null collection gives null rather than an empty list; otherwise the new list holds the
    // elements in the collection's iteration order.
    if (collection == null) {
      return null;
    }
    return new ArrayList<T>(collection);
  }
  
  public static <T> ArrayList<T> toArrayList(T[] array)
  {
    // The array must be non-null; its length presizes the list.
    int j = array.length;
    ArrayList<T> list = new ArrayList<T>(j);
    for (int i = 0; i < j; i++) {
      list.add(array[i]);
    }
    return list;
  }
  
  /**
   * Values are joined with bare commas, with no spaces or brackets, e.g. {1.0, 2.5} appends
   * 1.0,2.5; an empty array appends nothing.
   */
  public static void writeArray(StringBuilder builder, double[] values)
  {
    int j = values.length;
    for (int i = 0; i < j; i++)
    {
      if (i != 0) {
        builder.append(",");
      }
      builder.append(Double.toString(values[i]));
    }
  }
  
  /**
   * Same comma-joined format as the double overload; the other primitive overloads below follow it
   * too.
   */
  public static void writeArray(StringBuilder builder, float[] values)
  {
    int j = values.length;
    for (int i = 0; i < j; i++)
    {
      if (i != 0) {
        builder.append(",");
      }
      builder.append(Float.toString(values[i]));
    }
  }
  
  public static void writeArray(StringBuilder builder, int[] values)
  {
    int j = values.length;
    for (int i = 0; i < j; i++)
    {
      if (i != 0) {
        builder.append(",");
      }
      builder.append(Integer.toString(values[i]));
    }
  }
  
  public static void writeArray(StringBuilder builder, long[] values)
  {
    int j = values.length;
    for (int i = 0; i < j; i++)
    {
      if (i != 0) {
        builder.append(",");
      }
      builder.append(Long.toString(values[i]));
    }
  }
  
  /**
   * Every element must be non-null because toString is called on it directly.
   */
  public static <T> void writeArray(StringBuilder builder, T[] values)
  {
    int j = values.length;
    for (int i = 0; i < j; i++)
    {
      if (i != 0) {
        builder.append(",");
      }
      builder.append(values[i].toString());
    }
  }
  
  /**
   * Each value is wrapped in double quotes before joining, e.g. {a, b} appends "a","b".
   */
  public static void writeStringArray(StringBuilder builder, String[] values)
  {
    int j = values.length;
    for (int i = 0; i < j; i++)
    {
      if (i != 0) {
        builder.append(",");
      }
      builder.append("\"").append(values[i]).append("\"");
    }
  }
  
  public static void writeArray(StringBuilder builder, boolean[] values)
  {
    int j = values.length;
    for (int i = 0; i < j; i++)
    {
      if (i != 0) {
        builder.append(",");
      }
      builder.append(Boolean.toString(values[i]));
    }
  }
  
  public static boolean contains(byte[] values, byte value)
  {
    if (values != null)
    {
      int j = values.length;
      for (int i = 0; i < j; i++) {
        if (values[i] == value) {
          return true;
        }
      }
    }
    return false;
  }
  
  public static boolean contains(char[] values, char value)
  {
    if (values != null)
    {
      int j = values.length;
      for (int i = 0; i < j; i++) {
        if (values[i] == value) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Uses ==, so a NaN value never matches and 0.0 matches -0.0.
   */
  public static boolean contains(double[] values, double value)
  {
    if (values != null)
    {
      int j = values.length;
      for (int i = 0; i < j; i++) {
        if (values[i] == value) {
          return true;
        }
      }
    }
    return false;
  }
  
  // True if any element lies within tolerance of the given value.
  public static boolean contains(float[] values, float value, float tolerance)
  {
    // The range is inclusive at both ends: value 1.0 with tolerance 0.1 accepts elements from
    // about 0.9 to 1.1. A negative tolerance makes min exceed max, so nothing matches, and NaN
    // elements fail both comparisons.
    if (values != null)
    {
      float min = value - tolerance;
      float max = value + tolerance;
      int j = values.length;
      for (int i = 0; i < j; i++)
      {
        float element = values[i];
        if ((min <= element) && (element <= max)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public static boolean contains(int[] values, int value)
  {
    if (values != null)
    {
      int j = values.length;
      for (int i = 0; i < j; i++) {
        if (values[i] == value) {
          return true;
        }
      }
    }
    return false;
  }
  
  // True if both arrays hold the same elements with the same counts, in any order.
  public static boolean equalsAnyOrder(Object[] first, Object[] second)
  {
    // The same reference, including both arguments null, is equal.
    if (first == second) {
      return true;
    }
    int firstLength;
    if (first == null) {
      firstLength = 0;
    } else {
      firstLength = first.length;
    }
    int secondLength;
    if (second == null) {
      secondLength = 0;
    } else {
      secondLength = second.length;
    }
    // Null and empty arrays count as equal to each other.
    if ((firstLength == 0) && (secondLength == 0)) {
      return true;
    }
    if (firstLength != secondLength) {
      return false;
    }
    // Each element of first adds one to its count and each element of second subtracts one, so
    // every count ends at zero only when both arrays hold each element equally often; [x,x,y]
    // against [x,y,y] leaves x at 1 and y at -1. Keys are matched by equals and hashCode.
    a counter = new a(firstLength);
    for (Object element : first) {
      counter.a(element);
    }
    for (Object element : second) {
      counter.b(element);
    }
    Iterator<ap> iterator = counter.a.values().iterator();
    while (iterator.hasNext())
    {
      if (iterator.next().a != 0) {
        return false;
      }
    }
    return true;
  }
  
  public static boolean containsIgnoreCase(String[] values, String value)
  {
    if (values != null)
    {
      int j = values.length;
      for (int i = 0; i < j; i++)
      {
        String element = values[i];
        // The reference check lets a null value match a null element, since equalsIgnoreCase
        // returns false for a null argument.
        if (element == value) {
          return true;
        }
        if ((element != null) && (element.equalsIgnoreCase(value))) {
          return true;
        }
      }
    }
    return false;
  }
  
  public static boolean contains(short[] values, short value)
  {
    if (values != null)
    {
      int j = values.length;
      for (int i = 0; i < j; i++) {
        if (values[i] == value) {
          return true;
        }
      }
    }
    return false;
  }
  
  public static boolean contains(boolean[] values, boolean value)
  {
    if (values != null)
    {
      int j = values.length;
      for (int i = 0; i < j; i++) {
        if (values[i] == value) {
          return true;
        }
      }
    }
    return false;
  }
  
  public static byte[] concatByteArrays(byte[]... arrays)
  {
    // With no arguments an empty array is returned; otherwise every part must be non-null.
    if (arrays.length == 0) {
      return new byte[0];
    }
    int j = 0;
    for (int i = 0; i < arrays.length; i++) {
      j += arrays[i].length;
    }
    // Copying the first part into a buffer of the full total length places it and zero-fills the
    // rest, which the loop then overwrites at offset k; {1,2},{3},{} gives a total of 3, then
    // [1,2,0], then [1,2,3].
    byte[] result = Arrays.copyOf(arrays[0], j);
    int k = arrays[0].length;
    for (int i = 1; i < arrays.length; i++)
    {
      byte[] part = arrays[i];
      System.arraycopy(part, 0, result, k, part.length);
      k += part.length;
    }
    return result;
  }
  
  public static int[] removeAll(int[] array, int... values)
  {
    // A null array gives null, and no values gives a copy, so the input array is never returned
    // itself.
    if (array == null) {
      return null;
    }
    if ((values == null) || (values.length == 0)) {
      return Arrays.copyOf(array, array.length);
    }
    // The buffer has room to keep everything and is trimmed to count at the end; removing 1 from
    // [1,2,1,3] fills [2,3,0,0] and returns [2,3].
    int[] result = new int[array.length];
    int count = 0;
    // A single value is compared directly instead of being searched for in values.
    if (values.length == 1)
    {
      for (int element : array) {
        if (values[0] != element) {
          result[count++] = element;
        }
      }
    }
    else
    {
      for (int element : array) {
        if (!contains(values, element)) {
          result[count++] = element;
        }
      }
    }
    return resize(result, count);
  }
  
  public static int[] toPrimitiveArray(Integer[] values)
  {
    // Unlike toWrapperArray, a null input gives an empty array rather than null; a null element
    // throws NullPointerException when unboxed.
    if (values == null) {
      return new int[0];
    }
    int[] result = new int[values.length];
    int i = 0;
    while (i < values.length)
    {
      result[i] = values[i].intValue();
      i++;
    }
    return result;
  }
  
  public static long[] toLongArray(Long[] values)
  {
    // Same rules as the Integer[] conversion above: null gives an empty array, and null elements
    // fail on unboxing.
    if (values == null) {
      return new long[0];
    }
    long[] result = new long[values.length];
    int i = 0;
    while (i < values.length)
    {
      result[i] = values[i].longValue();
      i++;
    }
    return result;
  }
  
  public static Boolean[] toWrapperArray(boolean[] values)
  {
    // Each element is autoboxed into the new array; the other toWrapperArray overloads work the
    // same way.
    if (values == null) {
      return null;
    }
    int j = values.length;
    Boolean[] result = new Boolean[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static Byte[] toWrapperArray(byte[] values)
  {
    if (values == null) {
      return null;
    }
    int j = values.length;
    Byte[] result = new Byte[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static Character[] toWrapperArray(char[] values)
  {
    if (values == null) {
      return null;
    }
    int j = values.length;
    Character[] result = new Character[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static Double[] toWrapperArray(double[] values)
  {
    if (values == null) {
      return null;
    }
    int j = values.length;
    Double[] result = new Double[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static Float[] toWrapperArray(float[] values)
  {
    if (values == null) {
      return null;
    }
    int j = values.length;
    Float[] result = new Float[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static Integer[] toWrapperArray(int[] values)
  {
    if (values == null) {
      return null;
    }
    int j = values.length;
    Integer[] result = new Integer[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static Long[] toWrapperArray(long[] values)
  {
    if (values == null) {
      return null;
    }
    int j = values.length;
    Long[] result = new Long[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static <T> T[] resize(T[] array, int length)
  {
    // When the length already matches, the same array instance is returned, not a copy; otherwise
    // Arrays.copyOf truncates or pads with nulls, so length 3 resized to 5 gains two trailing
    // nulls.
    if (array == null) {
      return null;
    }
    T[] result;
    if (length != array.length) {
      result = Arrays.copyOf(array, length);
    } else {
      result = array;
    }
    return result;
  }
  
  public static <T> T[] concat(T[]... arrays)
  {
    if (arrays.length == 0) {
      return (T[])Array.newInstance(arrays.getClass(), 0);
    }
    // The total length is summed first so one allocation fits all parts; the result keeps the
    // runtime type of arrays[0], and every part must be non-null.
    int j = 0;
    for (int i = 0; i < arrays.length; i++) {
      j += arrays[i].length;
    }
    T[] result = Arrays.copyOf(arrays[0], j);
    int k = arrays[0].length;
    for (int i = 1; i < arrays.length; i++)
    {
      T[] part = arrays[i];
      System.arraycopy(part, 0, result, k, part.length);
      k += part.length;
    }
    return result;
  }
  
  public static Short[] toWrapperArray(short[] values)
  {
    if (values == null) {
      return null;
    }
    int j = values.length;
    Short[] result = new Short[j];
    for (int i = 0; i < j; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public static <T> boolean contains(T[] array, T value)
  {
    // Delegates to indexOf, so it shares its Objects.equal comparison and its handling of a null
    // array.
    return indexOf(array, value) >= 0;
  }
  
  public static int[] toPrimitiveArray(Collection<Integer> collection)
  {
    // A null or empty collection gives a new empty array. The array is sized from size(), so the
    // iterator must yield exactly that many elements, and a null element throws when unboxed.
    if ((collection != null) && (collection.size() != 0))
    {
      int[] result = new int[collection.size()];
      Iterator<Integer> iterator = collection.iterator();
      for (int i = 0; iterator.hasNext(); i++) {
        result[i] = iterator.next().intValue();
      }
      return result;
    }
    return new int[0];
  }
  
  public static int[] appendToArray(int[] array, int value)
  {
    int[] result;
    // Null and empty inputs both start a one-slot array; otherwise the copy is one slot longer and
    // the value fills the last slot, so [4,5] plus 6 gives [4,5,6]. The input array is not
    // modified.
    if ((array != null) && (array.length != 0)) {
      result = Arrays.copyOf(array, array.length + 1);
    } else {
      result = new int[1];
    }
    result[(result.length - 1)] = value;
    return result;
  }
  
  /**
   * Object version of removal using Objects.equal for equality. The result's component type comes
   * from the values array, so it must accept every kept element.
   */
  public static <T> T[] removeAll(T[] array, T... values)
  {
    if (array == null) {
      return null;
    }
    if ((values == null) || (values.length == 0)) {
      return Arrays.copyOf(array, array.length);
    }
    T[] result = (T[])Array.newInstance(values.getClass().getComponentType(), array.length);
    int count = 0;
    // Every occurrence of a removed value is dropped, and resize trims the buffer to count;
    // removing "a" from ["a","b","a"] leaves ["b"].
    if (values.length == 1)
    {
      for (T element : array) {
        if (!Objects.equal(values[0], element)) {
          result[count++] = element;
        }
      }
    }
    else
    {
      for (T element : array) {
        if (!contains(values, element)) {
          result[count++] = element;
        }
      }
    }
    return resize(result, count);
  }
  
  public static int[] resize(int[] array, int length)
  {
    // Same rule as the generic resize: an equal length returns the input itself, otherwise a copy
    // that is truncated or zero-padded.
    if (array == null) {
      return null;
    }
    if (length != array.length) {
      return Arrays.copyOf(array, length);
    }
    return array;
  }
  
  public static long[] toLongArray(Collection<Long> collection)
  {
    // A null or empty collection gives a new empty array; otherwise the iterator must yield size()
    // non-null elements.
    if ((collection != null) && (collection.size() != 0))
    {
      long[] result = new long[collection.size()];
      Iterator<Long> iterator = collection.iterator();
      for (int i = 0; iterator.hasNext(); i++) {
        result[i] = iterator.next().longValue();
      }
      return result;
    }
    return new long[0];
  }
  
  public static <T> T[] appendToArray(T[] array, T value)
  {
    // With no array, the element type comes from the runtime class of value, so a null value
    // leaves nothing to build from and is rejected. Appending "a" to null gives a String[] of
    // length 1.
    if ((array == null) && (value == null)) {
      throw new IllegalArgumentException("Cannot generate array of generic type w/o class info");
    }
    T[] result;
    if (array == null) {
      result = (T[])Array.newInstance(value.getClass(), 1);
    } else {
      result = Arrays.copyOf(array, array.length + 1);
    }
    result[(result.length - 1)] = value;
    return result;
  }
  
  public static String[] toStringArray(Collection<String> collection)
  {
    // A null or empty collection gives a new empty array; otherwise toArray fills a String[]
    // presized to the collection.
    if ((collection != null) && (collection.size() != 0)) {
      return collection.toArray(new String[collection.size()]);
    }
    return new String[0];
  }
  
  // Counts occurrences per element.
  private static final class a
  {
    /**
     * Maps each distinct element, by equals and hashCode, to the object whose a field holds its
     * count.
     */
    HashMap<Object, ap> a;
    
    a(int capacity)
    {
      // Presized from the array length, since there can be at most that many distinct keys.
      this.a = new HashMap<Object, ap>(capacity);
    }
    
    private final ap c(Object key)
    {
      // Creates and stores an entry the first time a key is seen, so increments and decrements
      // always have an entry to adjust.
      ap counter = this.a.get(key);
      if (counter == null)
      {
        counter = new ap();
        this.a.put(key, counter);
      }
      return counter;
    }
    
    final void a(Object key)
    {
      // Called for each element of the first array.
      c(key).a += 1;
    }
    
    final void b(Object key)
    {
      // Called for each element of the second array; a key seen only here ends below zero.
      c(key).a -= 1;
    }
  }
}
