/*
 * Holds one image folder's path, display name, first image path and image count. setDir also
 * derives the name, so a setName meant to override it must come after setDir.
 */
package net.cydaren.iyd.entity;

 public class FolderModel {

     /*当前目录路径*/
     private String dir;
     /*第一张图片的路径*/
     private String firstImgPath;
     /*文件夹名称*/
     private String name;
     /*图片的数量*/
     private int count;

     public String getDir() {
         return dir;
     }

     public void setDir(String dir) {
         this.dir = dir;
         int lastIndexOf = this.dir.lastIndexOf("/");
         // The name keeps the last slash: "/sdcard/DCIM" gives lastIndexOf 7 and name "/DCIM". A
         // path with no slash gives -1, and substring then throws.
         this.name = this.dir.substring(lastIndexOf);
     }

     public String getFirstImgPath() {
         return firstImgPath;
     }

     public void setFirstImgPath(String firstImgPath) {
         this.firstImgPath = firstImgPath;
     }

     public String getName() {
         return name;
     }

     public void setName(String name) {
         this.name = name;
     }

     public int getCount() {
         return count;
     }

     public void setCount(int count) {
         this.count = count;
     }
 }
