/*
 * Describes a piece of shareable content by its type, its id and its owner's uid.
 */
package net.cydaren.iyd.share;

public interface IShareContent {
    //分享信息的类型
    AShareContent.ContentType shareType();

    //分享信息id
    long getContentId();

    //分享信息uid
    long getContentUid();
}
