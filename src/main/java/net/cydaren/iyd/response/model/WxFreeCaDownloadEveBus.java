package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 微信免费下载校园码视频
 */
public class WxFreeCaDownloadEveBus implements Serializable{
}
