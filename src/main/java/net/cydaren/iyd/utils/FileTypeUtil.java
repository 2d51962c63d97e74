/*
 * Maps a fixed set of extensions to a dotted suffix and a MIME type, and picks the matching suffix
 * out of a URL path.
 */
package net.cydaren.iyd.utils;

import java.util.Locale;

/**
 * 文件类型：后缀（含点，如 ".jpg"）与 MIME。
 */
public enum FileTypeUtil {
    PNG("png", "image/png"),
    JPG("jpg", "image/jpeg"),
    JPEG("jpeg", "image/jpeg"),
    MP4("mp4", "video/mp4");

    private final String extension;
    private final String mime;

    FileTypeUtil(String extension, String mime) {
        this.extension = extension;
        this.mime = mime;
    }

    /** 后缀，如 ".jpg" */
    public String suffix() {
        return "." + extension;
    }

    public String mime() {
        return mime;
    }

    /**
     * 按地址（不含 ? 之后的部分）的扩展名取后缀，如 "http://h/a/b.JPG?x=1" -> ".jpg"；不是以上类型时为空串
     */
    public static String getSuffixFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // The query is cut off first, so a dot inside parameters such as "?v=1.2" is not taken as
        // the extension.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        // Locale.US keeps lower-casing independent of the device language, so "JPG" always matches
        // "jpg".
        String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        for (FileTypeUtil type : values()) {
            if (type.extension.equals(extension)) {
                return type.suffix();
            }
        }
        return "";
    }
}
