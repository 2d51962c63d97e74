package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 描述: 发布信息.
 */

public interface IPublishInfo extends Serializable {
}
