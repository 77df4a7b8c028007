/*
 * Annotation Dagger treats as a map key on binding methods, kept at runtime and shown in Javadoc.
 * It declares no members.
 */
package com.mingle.twine.injection;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ViewModelKey {

}
