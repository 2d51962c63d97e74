/*
 * Null-tolerant string helpers for blank checks, conversion, joining, trimming decimal zeros and
 * URL encoding.
 */
package net.cydaren.iyd.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 字符串工具。
 */
public class StringUtils {

    private StringUtils() {
    }

    public static String empty() {
        return "";
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isBlank(String str) {
        // trim drops every char up to U+0020, so control characters also count as blank.
        // hasWhiteSpace uses Character.isWhitespace instead.
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 或空串时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean hasWhiteSpace(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 转成字符串，null 转成空串
     */
    public static String toStrValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The primitive overloads skip boxing and never produce an empty string.
     */
    public static String toStrValue(int value) {
        return String.valueOf(value);
    }

    public static String toStrValue(long value) {
        return String.valueOf(value);
    }

    /**
     * 用 separator 连接各项，list 为 null 时返回空串
     */
    public static String listToString(List<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // A null element is appended as the text null.
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 去掉小数末尾多余的 0 和小数点，如 "12.50" -> "12.5"，"12.00" -> "12"
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first char change: "12." becomes "12" and "100" stays.
        // ".50" is left as it is because its dot is at index 0.
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    public static String utf8Encode(String str) {
        if (str == null) {
            return null;
        }
        try {
            // This is form encoding: a space becomes + and non-ASCII chars become percent-encoded
            // UTF-8 bytes.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
