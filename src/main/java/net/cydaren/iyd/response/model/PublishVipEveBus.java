/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PublishVipEveBus implements Serializable {
}
