/*
 * Base Gson deserializer that keeps its target class, so register binds the subclass to exactly
 * that type on a GsonBuilder.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.serializers;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

public abstract class EvravioJsonDeserializer<T> implements JsonDeserializer<T> {

    private Class<T> clazz;

    public EvravioJsonDeserializer(Class<T> clazz) {
        this.clazz = clazz;
    }

    public void register(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(clazz, this);
    }

}
