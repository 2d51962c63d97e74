package net.cydaren.iyd.response.model;

/**
 * 设置精选操作事件通知/完成
 */
public class SetSelectedPhotosEvent {
}
