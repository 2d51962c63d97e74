/*
 * Holds one album's activity data and its photos, and builds a display list from them: a synthetic
 * title Photo made from the album fields comes first, then the real photos with the first and last
 * marked.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册类
 */

public class Album implements Serializable {

    /**
     * 活动id
     */
    public long activity_id;
    /**
     * 活动title
     */
    public String activity_title;
    /**
     * 图集类型
     */
    public long album_type;
    public long photo_count;
    /**
     * 图集类型
     */
    public long photo_type;

    public long date;

    public List<Photo> photoList;

    /**
     * 返回以标题元素开头的图片列表，并标记首尾图片
     * @return
     */
    public List<Photo> getPhotoList() {
        // Rebuilt on each call, so the result always has at least the title entry; with three
        // photos it holds four entries, the title and then the three photos.
        List<Photo> list = new ArrayList<>();

        int sizeZ = 0;
        //添加头
        Photo photoHead = new Photo(date, photo_count, activity_id, photo_type, album_type, activity_title);
        photoHead.setAsAlbumTitleType();
        list.add(photoHead);

        //头和尾是辅助元素  photolist是真实元素
        if(photoList == null){
            sizeZ = 0;
        }else{
            sizeZ = photoList.size();
        }
        if (sizeZ != 0) {


            // These marks change the Photo objects stored in photoList itself, not copies; with a
            // single photo both calls go to the same object.
            photoList.get(0).setAsFirstLocType();
            photoList.get(sizeZ - 1).setAsLastLocType();

            list.addAll(photoList);
        }

        return list;
    }
}
