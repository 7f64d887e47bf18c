package com.appdynamics.voltron.utils.overrides;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the host framework's override: System property that, when set, replaces the field's value (after the environment variable).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OverrideBySystemProperty {
    String value();
}
