/*
 * Carries one GroupPhotoAlbumInfo in a public, non-final field, storing the reference exactly as
 * passed.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PublishUploadEveBus implements Serializable {
    public GroupPhotoAlbumInfo info;

    public PublishUploadEveBus(GroupPhotoAlbumInfo info) {
        this.info = info;
    }
}
