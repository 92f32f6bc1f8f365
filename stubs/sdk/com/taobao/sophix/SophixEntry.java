/*
 * Stand-in for Sophix (com.taobao.sophix): put on a class nested in the SophixApplication subclass,
 * it names the application class that SophixApplication hands on to.
 */
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
