/*
 * Pairs a music file path with a display name. Equality and hashing cover the path, the name and a
 * long hash field. getUniqueHashcode works differently: it derives its value from the name on each
 * call.
 */
package net.cydaren.iyd.response.model;

import android.support.annotation.NonNull;

public class MusicInfo {
    /**
     * 音乐名，显示在文本内
     */
    @NonNull
    private String mMusicName;
    /**
     * 音乐文件名
     */
    @NonNull
    private String mMusicFilePath;
    /**
     * 唯一哈希码
     */
    private long mUniqueHashcode;

    /**
     * Takes the path first and then the name, the reverse of the field order; the long hash field
     * keeps its default of 0.
     */
    public MusicInfo(@NonNull String filePath, @NonNull String name) {
        mMusicFilePath = filePath;
        mMusicName = name;
    }


    /**
     * Two instances are equal only when the hash field, the path and the name all match, with a
     * null path or name equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MusicInfo that = (MusicInfo) o;

        if (mUniqueHashcode != that.mUniqueHashcode) return false;
        if (mMusicFilePath != null ? !mMusicFilePath.equals(that.mMusicFilePath) : that.mMusicFilePath != null)
            return false;
        return mMusicName != null ? mMusicName.equals(that.mMusicName) : that.mMusicName == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, joined with the usual 31 multiplier. The long is
        // folded to int by XORing its high and low halves, so 0x100000002 gives 1 XOR 0x100000002,
        // which truncates to 3.
        int result = mMusicFilePath != null ? mMusicFilePath.hashCode() : 0;
        result = 31 * result + (mMusicName != null ? mMusicName.hashCode() : 0);
        result = 31 * result + (int) (mUniqueHashcode ^ (mUniqueHashcode >>> 32));
        return result;
    }

    /**
     * 获得音乐文件名
     *
     * @return {@link #mMusicFilePath}
     */
    @NonNull
    public String getMusicFilePath() {
        return mMusicFilePath;
    }

    /**
     * 设置音乐文件名
     *
     * @param musicFilePath {@link #mMusicFilePath}
     */
    public void setMusicFilePath(@NonNull String musicFilePath) {
        mMusicFilePath = musicFilePath;
    }

    /**
     * 获得音乐名， 显示在文本内
     *
     * @return {@link #mMusicName}
     */
    @NonNull
    public String getMusicName() {
        return mMusicName;
    }

    /**
     * 设置音乐名
     *
     * @param musicName {@link #mMusicName}
     */
    public void setMusicName(@NonNull String musicName) {
        mMusicName = musicName;
    }

    /**
     * 返回由音乐名计算出的哈希
     */
    public long getUniqueHashcode() {
        // Widens the name's String.hashCode to long, so the result always lies in int range. A
        // null name, despite the annotation, throws NullPointerException here.
        return mMusicName.hashCode();
    }
}
