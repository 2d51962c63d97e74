package net.cydaren.iyd.response.model;

/**
 * 发布到主页数据
 */
public class LanuncherEveBus {
}
