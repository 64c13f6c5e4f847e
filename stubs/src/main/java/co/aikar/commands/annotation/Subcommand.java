// Stand-in for ACF (co.aikar.commands): only what this plug-in calls.
package co.aikar.commands.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subcommand {
    String value();
}
