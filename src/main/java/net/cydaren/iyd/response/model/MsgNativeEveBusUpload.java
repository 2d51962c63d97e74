/*
 * Serializable progress message for a batch of files: how many files the batch holds and which one
 * is current.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class MsgNativeEveBusUpload implements Serializable {
    //总共多少个文件
    public long totalNum;
    //当前第几个
    public long currentIndex;
    public MsgNativeEveBusUpload(long totalNum, long currentIndex) {
        this.totalNum = totalNum;
        this.currentIndex = currentIndex;
    }
}
