/*
 * Kept at runtime so it can be read from the class by reflection; only name is required, and the
 * other values default to empty.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names an EvravioCommand class for the server's command map.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Command {

    String name();

    String[] aliases() default {};

    String description() default "";

    String usage() default "";
}
