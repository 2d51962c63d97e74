/*
 * Static helpers for equality that tolerates null, and for boxing primitive arrays element by
 * element.
 */
package net.cydaren.iyd.utils;

/**
 * 对象操作工具：判等（可为 null）、基本类型数组转成包装类型数组
 */
public class ObjectUtils {
    private ObjectUtils() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    /**
     * 两个对象是否相等，两者都为 null 时也算相等
     */
    public static boolean isEquals(Object actual, Object expected) {
        // Same reference, including two nulls, is equal at once; otherwise a null actual matches
        // only null, and a non-null actual defers to its own equals.
        return actual == expected || (actual == null ? expected == null : actual.equals(expected));
    }

    /**
     * long[] 转 Long[]
     */
    public static Long[] transformLongArray(long[] source) {
        // A null source throws NullPointerException, and an empty source gives an empty array.
        Long[] destin = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    /**
     * int[] 转 Integer[]
     */
    public static Integer[] transformIntArray(int[] source) {
        // Same rules as transformLongArray: same length, same order, null input throws.
        Integer[] destin = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }
}
