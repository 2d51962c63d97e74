/*
 * Serializable holder of a single boolean, fixed at construction and exposed as a public field.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 上传标志
 */
public class MsgNativeMaterialUploadTag implements Serializable {
    public boolean uploadTag;
    public MsgNativeMaterialUploadTag(boolean uploadTag) {
        this.uploadTag = uploadTag;
    }
}
