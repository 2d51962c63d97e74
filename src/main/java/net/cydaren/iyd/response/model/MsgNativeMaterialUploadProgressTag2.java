/*
 * Upload progress event carrying one flag, a separate class from Tag3 so subscribers can tell the
 * two apart by type.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 上传进度条事件
 */

public class MsgNativeMaterialUploadProgressTag2 implements Serializable {
    public boolean uploadProgressTag;
    public MsgNativeMaterialUploadProgressTag2(boolean uploadProgressTag){
        this.uploadProgressTag = uploadProgressTag;
    }
}
