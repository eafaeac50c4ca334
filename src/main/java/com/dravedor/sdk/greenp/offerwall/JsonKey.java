/*
 * RUNTIME retention is needed because JsonMapper reads the annotation by reflection; only fields
 * can carry it.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JSON key a field is read from and written to by JsonMapper.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String value();
}
