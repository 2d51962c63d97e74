/*
 * Cuts a window of at most 100 elements around the tapped index from an id list or a photo list,
 * and gives the tapped index relative to that window. All public methods share start, so ids,
 * photos and position stay aligned when the lists have the same size.
 */
package net.cydaren.iyd.utils;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.Photo;

/**
 * 打开大图浏览时只带点中照片前后的一段（最多 MAX_COUNT 张），以免 Intent 过大：
 * 取这一段的 id / 照片，以及点中的照片在这一段里的下标。
 */
public class ShowPhotoUtils {

    /** 一次最多带的照片数 */
    private static final int MAX_COUNT = 100;

    private ShowPhotoUtils() {
    }

    /** 以 position 为中心、最多 MAX_COUNT 张的那一段的起点 */
    private static int start(int position, int size) {
        // The window is centred on position, then pulled back so it never runs past the end.
        // Position 130 in 300 items starts at 80, giving index 50. Position 280 starts at 200,
        // giving 80. With 40 items the start is 0.
        int start = Math.max(0, position - MAX_COUNT / 2);
        return Math.max(0, Math.min(start, size - MAX_COUNT));
    }

    private static <T> List<T> window(int position, List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        int start = start(position, list.size());
        int end = Math.min(list.size(), start + MAX_COUNT);
        return new ArrayList<>(list.subList(start, end));
    }

    /** 点中照片前后一段的 id */
    public static List<Long> getPhotoIds(int position, ArrayList<Long> ids) {
        return window(position, ids);
    }

    /** 点中的照片在 getPhotoIds 那一段里的下标 */
    public static long getPosition(int position, ArrayList<Long> ids) {
        return ids == null ? 0 : position - start(position, ids.size());
    }

    /** 同 getPhotoIds，与 getPhotoList 取的是同一段 */
    public static List<Long> getPhotoIdsNum(int position, ArrayList<Long> ids) {
        return getPhotoIds(position, ids);
    }

    /** 同 getPosition */
    public static long getPhotoPosition(int position, ArrayList<Long> ids) {
        return getPosition(position, ids);
    }

    /** 点中照片前后一段的照片（position 为 0 时即前 MAX_COUNT 张） */
    public static List<Photo> getPhotoList(int position, List<Photo> photos) {
        return window(position, photos);
    }
}
