package net.cydaren.iyd.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 上传入口
 */

@Retention(RetentionPolicy.SOURCE)
public @interface UploadEntryType {

}
