/*
 * Stand-in for LitePal (org.litepal): column options of a model field.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** No two rows hold the same value: a save that would repeat it fails. */
    boolean unique() default false;
}
