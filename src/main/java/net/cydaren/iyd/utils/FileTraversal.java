package net.cydaren.iyd.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册里的一个文件夹及其中的图片路径（PictureUtil.LocalImgFileList 的结果）。
 */
public class FileTraversal {

    /** 文件夹名 */
    public String filename;
    /** 文件夹里图片的完整路径 */
    public List<String> filecontent = new ArrayList<>();
}
