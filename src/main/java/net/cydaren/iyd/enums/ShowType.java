/*
 * Empty annotation with source retention, so the compiler drops it from class files.
 */
package net.cydaren.iyd.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShowType {
}
