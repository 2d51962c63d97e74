/*
 * Serializable message wrapping one boolean flag, set once through the constructor and read from
 * the public field.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class MsgNativeMaterialUploadProgressTag1 implements Serializable {
    public boolean uploadProgressTag;
    public MsgNativeMaterialUploadProgressTag1(boolean uploadProgressTag) {
        this.uploadProgressTag = uploadProgressTag;
    }
}
