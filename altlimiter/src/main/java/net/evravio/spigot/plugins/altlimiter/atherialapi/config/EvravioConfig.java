package net.evravio.spigot.plugins.altlimiter.atherialapi.config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Binds the static fields of a subclass that carry @SerializedName to a YAML file in the plugin's
 * data folder. A value in the file replaces the field's default; a missing one is written from the
 * default. @IgnoreValue fields are left alone.
 */
public class EvravioConfig {

    public EvravioConfig(String fileName, Plugin plugin) {
        File file = new File(plugin.getDataFolder(), fileName);
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);

        for (Field field : getClass().getDeclaredFields()) {
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            if (serializedName == null || field.isAnnotationPresent(IgnoreValue.class) || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                if (configuration.isSet(serializedName.value())) {
                    field.set(null, configuration.get(serializedName.value()));
                } else {
                    configuration.set(serializedName.value(), field.get(null));
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        try {
            configuration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
