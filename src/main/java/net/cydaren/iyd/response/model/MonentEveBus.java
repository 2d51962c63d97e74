/*
 * Empty Serializable type with no fields; an instance carries only its class identity.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class MonentEveBus implements Serializable {
}
