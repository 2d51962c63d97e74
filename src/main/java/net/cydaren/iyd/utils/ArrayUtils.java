/*
 * Static helpers for arrays, lists and packing sparse arrays into a Bundle. The getLast and
 * getNext families all reduce to the two generic four-argument versions: the null-default
 * overloads pass null, and the int and long overloads box the array through ObjectUtils first and
 * then reuse the same search. Both pack methods and unpackSparseIntArray use one Bundle layout,
 * decimal key strings mapped to long values, so a bundle built by either pack method can be read
 * back by unpackSparseIntArray.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * 数组（字符串）操作工具
 */
public class ArrayUtils {
    /**
     * Throwing here means even a reflective call to this constructor produces no instance.
     */
    private ArrayUtils() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    /**
     * Stores each key as its decimal string and each value as a long, e.g. key 7 with value 42
     * becomes "7" -> 42L; an empty array gives an empty Bundle.
     */
    public static Bundle packSparseIntArray(SparseLongArray src) {
        Bundle map = new Bundle();
        int numItems = src.size();

        for (int item = 0; item != numItems; item++) {
            map.putLong(Long.toString(src.keyAt(item)), src.valueAt(item));
        }

        return map;
    }

    /**
     * The same Bundle form for int values (each kept as a long), so unpackSparseIntArray reads it
     * back.
     */
    public static Bundle packSparseIntArray(SparseIntArray src) {
        Bundle map = new Bundle();
        int numItems = src.size();

        for (int item = 0; item != numItems; item++) {
            map.putLong(Long.toString(src.keyAt(item)), src.valueAt(item));
        }

        return map;
    }

    /**
     * 是否为空
     */
    public static <V> boolean isEmpty(V[] arr) {
        return arr == null || arr.length == 0;
    }

    /**
     * 获取前一个对象
     * @param arr 数组对象
     * @param current 当前对象
     * @param defaultValue 默认值
     * @param isCircle 是否循环
     */
    public static <V> V getLast(V[] arr, V current, V defaultValue,
                                boolean isCircle) {
        //判断是否为空
        if (ArrayUtils.isEmpty(arr)) {
            //空返回默认值
            return defaultValue;
        }
        // Linear search for the first match, so with duplicates the earliest position decides; -1
        // marks "not found".
        int idx = -1;
        for (int i = 0; i < arr.length; i++) {
            if (ObjectUtils.isEquals(current, arr[i])) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            return defaultValue;
        }
        // The first element has no predecessor: wrapping returns the last element, e.g. {a, b, c}
        // with current a gives c when isCircle is true and defaultValue otherwise.
        if (idx == 0) {
            return isCircle ? arr[arr.length - 1] : defaultValue;
        }
        return arr[idx - 1];
    }

    /**
     * 获得后一个对象
     * @param arr 数组对象
     * @param current 当前对象
     * @param defaultValue 默认值
     * @param isCircle 是否循环
     */
    public static <V> V getNext(V[] arr, V current, V defaultValue,
                                boolean isCircle) {
        if (ArrayUtils.isEmpty(arr)) {
            return defaultValue;
        }
        int idx = -1;
        for (int i = 0; i < arr.length; i++) {
            if (ObjectUtils.isEquals(current, arr[i])) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            return defaultValue;
        }
        // Mirror of getLast at the other end, e.g. {a, b, c} with current c gives a when wrapping
        // and defaultValue otherwise.
        if (idx == arr.length - 1) {
            return isCircle ? arr[0] : defaultValue;
        }
        return arr[idx + 1];
    }

    /**
     * 获取前一个对象
     */
    public static <V> V getLast(V[] arr, V current, boolean isCircle) {
        // Here the not-found and no-neighbour cases return null.
        return getLast(arr, current, null, isCircle);
    }

    /**
     * 获取后一个对象
     */
    public static <V> V getNext(V[] arr, V current, boolean isCircle) {
        return getNext(arr, current, null, isCircle);
    }

    /**
     * long获取last
     */
    public static long getLast(long[] arr, long current, long defaultValue,
                               boolean isCircle) {
        // Unlike the object versions, an empty primitive array is rejected with an exception
        // instead of returning defaultValue.
        if (arr.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        Long[] arrObj = ObjectUtils.transformLongArray(arr);
        return getLast(arrObj, current, defaultValue, isCircle);
    }

    /**
     * long获取next
     */
    public static long getNext(long[] arr, long current, long defaultValue,
                               boolean isCircle) {
        if (arr.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        Long[] arrObj = ObjectUtils.transformLongArray(arr);
        return getNext(arrObj, current, defaultValue, isCircle);
    }

    /**
     * int获取last
     */
    public static int getLast(int[] arr, int current, int defaultValue,
                              boolean isCircle) {
        if (arr.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        Integer[] arrObj = ObjectUtils.transformIntArray(arr);
        return getLast(arrObj, current, defaultValue, isCircle);
    }

    /**
     * int获取next
     */
    public static int getNext(int[] arr, int current, int defaultValue,
                              boolean isCircle) {
        if (arr.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }
        Integer[] arrObj = ObjectUtils.transformIntArray(arr);
        return getNext(arrObj, current, defaultValue, isCircle);
    }


    /**
     * 将bundle转换为SparseLongArray
     */
    public static SparseLongArray unpackSparseIntArray(Bundle bundle) {
        SparseLongArray array = new SparseLongArray();

        // Each key must parse as an int, so a non-numeric key or one outside int range makes
        // parseInt throw NumberFormatException; values are read as longs, matching the pack
        // methods.
        for (String key : bundle.keySet()) {
            array.put(Integer.parseInt(key), bundle.getLong(key));
        }

        return array;
    }


    /**
     * Swaps the elements at indexes form and to in place; equal indexes leave the list unchanged,
     * and an index out of range makes ArrayList throw.
     */
    public static <T> void change(int form, int to, ArrayList<T> list) {
        T temp = list.get(form);
        list.set(form, list.get(to));
        list.set(to, temp);
    }

    public static <T> T[] concat(T[] first, T[] second) {
        // The result's element type comes from first's runtime class, so second's elements must be
        // storable in it or arraycopy throws ArrayStoreException; lengths 2 and 3 give a length-5
        // array with second starting at index 2.
        T[] result = (T[]) Array.newInstance(first.getClass().getComponentType(), first.length + second.length);
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static String[] getStringArrayRes(Context context, int id) {
        return context.getResources().getStringArray(id);
    }

    /**
     * Returns the first index whose element equals b, or -1; equals is called on each element of a
     * in turn, so those elements must be non-null.
     */
    public static <T> int indexOf(T[] a, T b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i].equals(b)) {
                return i;
            }
        }
        return -1;
    }
}
