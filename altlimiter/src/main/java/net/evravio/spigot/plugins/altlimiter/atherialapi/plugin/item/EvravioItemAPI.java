/*
 * Keeps a static plugin reference and a shared Gson instance for item data. The Gson skips every
 * field annotated with @IgnoreData and never skips a whole class.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.item;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioPlugin;

public class EvravioItemAPI {

    /**
     * Null until setEvravioPlugin is called.
     */
    private static EvravioPlugin evravioPlugin;

    /**
     * This check works only because IgnoreData is kept at runtime; fields without the annotation
     * follow Gson's normal rules.
     */
    public static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return fieldAttributes.getAnnotation(IgnoreData.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    }).create();

    public static EvravioPlugin getEvravioPlugin() {
        return evravioPlugin;
    }

    public static void setEvravioPlugin(EvravioPlugin evravioPlugin) {
        EvravioItemAPI.evravioPlugin = evravioPlugin;
    }
}
