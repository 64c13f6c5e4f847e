/*
 * Turns a Bukkit Location into a JSON object holding the world name and coordinates. Once
 * registered through the base class, Gson uses it for Location values. The output form depends on
 * whether the location has any rotation.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import org.bukkit.Location;

public class LocationSerializer extends EvravioJsonSerializer<Location> {

    public LocationSerializer() {
        super(Location.class);
    }

    @Override
    public JsonElement serialize(Location location, Type type, JsonSerializationContext jsonSerializationContext) {
        // A null location produces no object.
        if(location == null) return null;

        JsonObject jsonObject = new JsonObject();

        // With zero yaw and pitch, only floored block coordinates are kept: x 10.7 becomes 10 and
        // -0.5 becomes -1. Any rotation keeps exact doubles plus yaw and pitch.
        if(location.getYaw() == 0 && location.getPitch() == 0) {
            // A location without a world throws NullPointerException here.
            jsonObject.addProperty("world", location.getWorld().getName());
            jsonObject.addProperty("x", location.getBlockX());
            jsonObject.addProperty("y", location.getBlockY());
            jsonObject.addProperty("z", location.getBlockZ());
        } else {
            jsonObject.addProperty("world", location.getWorld().getName());
            jsonObject.addProperty("x", location.getX());
            jsonObject.addProperty("y", location.getY());
            jsonObject.addProperty("z", location.getZ());
            jsonObject.addProperty("yaw", location.getYaw());
            jsonObject.addProperty("pitch", location.getPitch());
        }

        return jsonObject;
    }

}
