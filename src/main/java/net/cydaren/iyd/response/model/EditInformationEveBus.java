/*
 * Declares an empty class, so an instance carries no data beyond its type.
 */
package net.cydaren.iyd.response.model;

public class EditInformationEveBus  {
}
