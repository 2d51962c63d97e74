package net.cydaren.iyd.response.model;

/**
 * 设置专辑操作事件通知
 */

public class SetSelectedAlbumsEvent {
}
