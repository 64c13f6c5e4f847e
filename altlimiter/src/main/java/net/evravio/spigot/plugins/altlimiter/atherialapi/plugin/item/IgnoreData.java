/*
 * Marks a field for EvravioItemAPI.GSON to skip; runtime retention lets its exclusion strategy
 * find the mark.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.item;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IgnoreData {
}
