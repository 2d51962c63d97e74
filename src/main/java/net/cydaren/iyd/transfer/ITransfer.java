/*
 * Two-step sender: loadData reads an AMediaUpload, then uploadMedia sends it and reports.
 */
package net.cydaren.iyd.transfer;

import java.io.Serializable;

public interface ITransfer<S, E> extends Serializable {


    /**
     * 上传数据
     */
    void uploadMedia(IUploadListener<S, E> listener);

    /**
     * 加载要上传的媒体文件/参数
     */
    void loadData(AMediaUpload upload);
}
