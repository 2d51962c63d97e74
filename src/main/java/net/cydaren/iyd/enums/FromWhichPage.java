/*
 * Empty annotation retained only in source; it carries no members or run-time data.
 */
package net.cydaren.iyd.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FromWhichPage {

}
