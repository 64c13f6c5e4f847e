/*
 * Field annotation, readable by reflection at runtime, that carries one string name in its value
 * element.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String value();
}
