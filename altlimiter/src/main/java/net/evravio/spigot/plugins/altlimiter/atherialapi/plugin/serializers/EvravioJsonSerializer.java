/*
 * Base Gson serializer that keeps its target class, so register binds the subclass to exactly that
 * type on a GsonBuilder.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.serializers;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSerializer;

public abstract class EvravioJsonSerializer<T> implements JsonSerializer<T> {

    private Class<T> clazz;

    public EvravioJsonSerializer(Class<T> clazz) {
        this.clazz = clazz;
    }

    public void register(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(clazz, this);
    }

}
