package com.google.android.gms.common.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's own util.CollectionUtils, Base64Utils, ClientLibraryUtils and ArrayUtils (not
 * play-services' classes of those names).
 */
@RunWith(RobolectricTestRunner.class)
public class GmsUtilTest {

    @Test
    public void listBuildersKeepEveryElement() {
        List<String> list = CollectionUtils.newArrayListWithCapacity(1, "a", "b", "c");
        list.add("d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), list);
        assertEquals(Arrays.asList("x"), CollectionUtils.newArrayListWithCapacity(0, "x"));
        assertEquals(Arrays.asList("x", "y"), CollectionUtils.newArrayList("x", "y"));
        String[] backing = {"a", "b"};
        List<String> view = CollectionUtils.listOf(backing);
        backing[0] = "z";
        assertEquals(Arrays.asList("z", "b"), view);
        assertThrows(UnsupportedOperationException.class, () -> view.add("c"));
    }

    @Test
    public void setBuildersDropDuplicatesAndOrderedOnesKeepOrder() {
        assertEquals(Arrays.asList("c", "a", "b"),
                new ArrayList<>(CollectionUtils.orderedSetOf("c", "a", "b", "a", "c")));
        Set<String> fixed = CollectionUtils.setOf("a", "b", "a");
        assertEquals(2, fixed.size());
        assertThrows(UnsupportedOperationException.class, () -> fixed.add("c"));
        Set<String> mutable = CollectionUtils.newArraySet("b", "a", "b");
        mutable.add("c");
        assertEquals(CollectionUtils.setOf("a", "b", "c"), mutable);
        assertEquals(Arrays.asList("y", "x"),
                new ArrayList<>(CollectionUtils.newLinkedHashSetWithCapacity(5, "y", "x")));
    }

    @Test
    public void mapBuildersPairKeysWithValues() {
        Map<String, Integer> ordered = CollectionUtils.orderedMapOf("b", 1, "a", 2, "b", 3);
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(ordered.keySet()));
        assertEquals(Integer.valueOf(3), ordered.get("b"));
        String[] keys = {"z", "y", "x"};
        Integer[] values = {1, 2, 3};
        Map<String, Integer> linked = CollectionUtils.newLinkedHashMapFromArrays(1, keys, values);
        assertEquals(Arrays.asList("z", "y", "x"), new ArrayList<>(linked.keySet()));
        Map<String, Integer> array = CollectionUtils.newArrayMapFromArrays(0, keys, values);
        array.put("w", 4);
        assertEquals(Integer.valueOf(2), array.get("y"));
        assertEquals(CollectionUtils.mapOf("z", 1, "y", 2, "x", 3), CollectionUtils.mapFromArrays(keys, values));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> CollectionUtils.mapFromArrays(keys, new Integer[] {1, 2}));
        assertEquals("Key and values array lengths not equal: 3 != 2", e.getMessage());
    }

    @Test
    public void emptinessChecksTreatNullAsEmpty() {
        assertTrue(CollectionUtils.isNullOrEmptyCollection(null));
        assertTrue(CollectionUtils.isNullOrEmptyCollection(Collections.emptyList()));
        assertFalse(CollectionUtils.isNullOrEmptyCollection(Arrays.asList("a")));
        assertTrue(CollectionUtils.isNullOrEmptyMap(null));
        assertTrue(CollectionUtils.isNullOrEmptyMap(Collections.emptyMap()));
        assertFalse(CollectionUtils.isNullOrEmptyMap(CollectionUtils.mapOf("k", 1)));
    }

    @Test
    public void arraySearches() {
        Object[] items = {"x", null, "y"};
        assertEquals(1, ArrayUtils.indexOf(items, (Object) null));
        assertEquals(-1, ArrayUtils.indexOf((Object[]) null, (Object) "x"));
        assertTrue(ArrayUtils.contains(items, "y"));
        assertFalse(ArrayUtils.contains(items, "z"));
        assertTrue(ArrayUtils.containsIgnoreCase(new String[] {null, "Abc"}, "aBC"));
        assertTrue(ArrayUtils.contains(new float[] {1f}, 1.2f, 0.25f));
        assertFalse(ArrayUtils.contains(new float[] {1f}, 1.3f, 0.25f));
        assertTrue(ArrayUtils.contains(new int[] {4, 5}, 5));
        assertTrue(ArrayUtils.equalsAnyOrder(new Object[] {"a", "b", "a"}, new Object[] {"b", "a", "a"}));
        assertFalse(ArrayUtils.equalsAnyOrder(new Object[] {"a", "a", "b"}, new Object[] {"a", "b", "b"}));
        assertTrue(ArrayUtils.equalsAnyOrder((Object[]) null, new Object[0]));
    }

    @Test
    public void arrayBuilders() {
        assertArrayEquals(new String[] {"a", "b", "c"},
                ArrayUtils.concat(new String[] {"a"}, new String[] {"b"}, new String[] {"c"}));
        assertArrayEquals(new byte[] {1, 2, 3}, ArrayUtils.concatByteArrays(new byte[] {1}, new byte[] {2, 3}));
        assertArrayEquals(new int[] {2, 3}, ArrayUtils.removeAll(new int[] {1, 2, 1, 3}, new int[] {1}));
        assertArrayEquals(new int[] {2}, ArrayUtils.removeAll(new int[] {1, 2, 3}, new int[] {3, 1}));
        assertArrayEquals(new String[] {"b"}, ArrayUtils.removeAll(new String[] {"a", "b", "c"}, "c", "a"));
        assertArrayEquals(new String[] {"a", "c"}, ArrayUtils.removeAll(new String[] {"a", "b", "c"}, new String[] {"b"}));
        assertArrayEquals(new int[] {7}, ArrayUtils.appendToArray((int[]) null, 7));
        assertArrayEquals(new String[] {"a", "b"}, ArrayUtils.appendToArray(new String[] {"a"}, "b"));
        assertArrayEquals(new String[] {"x"}, ArrayUtils.appendToArray(null, "x"));
        assertThrows(IllegalArgumentException.class, () -> ArrayUtils.appendToArray(null, null));
        Integer[] numbers = {1, 2, 3, 4};
        assertEquals(2, ArrayUtils.rearrange(numbers, (Predicate<Integer>) n -> n % 2 == 0));
        assertArrayEquals(new Integer[] {2, 4}, ArrayUtils.resize(numbers, 2));
        assertArrayEquals(new Integer[] {1, 2}, ArrayUtils.toWrapperArray(new int[] {1, 2}));
        assertArrayEquals(new int[] {1, 2}, ArrayUtils.toPrimitiveArray(new Integer[] {1, 2}));
        assertArrayEquals(new int[] {3}, ArrayUtils.toPrimitiveArray(Arrays.asList(3)));
        assertArrayEquals(new String[] {"s"}, ArrayUtils.toStringArray(Arrays.asList("s")));
        assertEquals(Arrays.asList("p", "q"), ArrayUtils.toArrayList(new String[] {"p", "q"}));
        assertNull(ArrayUtils.toArrayList((Collection<String>) null));
        StringBuilder out = new StringBuilder();
        ArrayUtils.writeStringArray(out, new String[] {"a", "b"});
        ArrayUtils.writeArray(out, new int[] {1, 2});
        assertEquals("\"a\",\"b\"1,2", out.toString());
    }

    @Test
    public void base64Variants() {
        byte[] data = {(byte) 0xfb, (byte) 0xff};
        assertEquals("+/8=\n", Base64Utils.encode(data));
        assertArrayEquals(data, Base64Utils.decode("+/8="));
        assertEquals("-_8=", Base64Utils.encodeUrlSafe(data));
        assertArrayEquals(data, Base64Utils.decodeUrlSafe("-_8="));
        assertEquals("-_8", Base64Utils.encodeUrlSafeNoPadding(data));
        assertArrayEquals(data, Base64Utils.decodeUrlSafeNoPadding("-_8"));
        assertArrayEquals(data, Base64Utils.decodeUrlSafeNoPadding("-_8".getBytes()));
        assertNull(Base64Utils.decode(null));
        assertNull(Base64Utils.decodeUrlSafeNoPadding((byte[]) null));
        assertNull(Base64Utils.encode(null));
        assertNull(Base64Utils.decodeUrlSafe(null));
        assertNull(Base64Utils.encodeUrlSafe(null));
        assertNull(Base64Utils.decodeUrlSafeNoPadding((String) null));
        assertNull(Base64Utils.encodeUrlSafeNoPadding(null));
    }

    @Test
    public void gmsVersionFromPackageMetaData() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo client = new PackageInfo();
        client.packageName = "com.example.client";
        client.applicationInfo = new ApplicationInfo();
        client.applicationInfo.packageName = client.packageName;
        client.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        client.applicationInfo.metaData = new Bundle();
        client.applicationInfo.metaData.putInt("com.google.android.gms.version", 12451000);
        shadowOf(context.getPackageManager()).installPackage(client);
        assertEquals(12451000, ClientLibraryUtils.getClientVersion(context, "com.example.client"));
        assertTrue(ClientLibraryUtils.isPackageStopped(context, "com.example.client"));
        assertEquals(-1, ClientLibraryUtils.getClientVersion(context, context.getPackageName()));
        assertFalse(ClientLibraryUtils.isPackageStopped(context, context.getPackageName()));
        assertNull(ClientLibraryUtils.getPackageInfo(context, "com.example.missing"));
        assertEquals(-1, ClientLibraryUtils.getClientVersion(context, "com.example.missing"));
        assertFalse(ClientLibraryUtils.isPackageStopped(context, "com.example.missing"));
    }
}
