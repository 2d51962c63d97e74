/*
 * Empty class with no fields or methods; instances carry no data.
 */
package net.cydaren.iyd.response.model;

public class WebViewEveBus {
}
