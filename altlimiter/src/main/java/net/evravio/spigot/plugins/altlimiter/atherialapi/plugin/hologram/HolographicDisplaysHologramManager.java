/*
 * Thin wrapper over the HolographicDisplays API that ties every placeholder and hologram to the
 * given plugin. registerPlaceholder returns this so calls can be chained, and spawnHologram builds
 * a hologram from colour-coded text lines with placeholders turned on.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.hologram;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.placeholder.PlaceholderReplacer;

import java.util.Arrays;

import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioPlugin;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities.MessageUtils;

import org.bukkit.Location;

public class HolographicDisplaysHologramManager<P extends EvravioPlugin> {

    private P plugin;

    public HolographicDisplaysHologramManager(P plugin) {
        this.plugin = plugin;
    }

    public HolographicDisplaysHologramManager registerPlaceholder(String textPlaceholder, double refreshRate, PlaceholderReplacer placeholderReplacer) {
        HologramsAPI.registerPlaceholder(plugin, textPlaceholder, refreshRate, placeholderReplacer);
        return this;
    }

    public Hologram spawnHologram(Location location, String... lines) {
        Hologram hologram = HologramsAPI.createHologram(plugin, location);
        // Lines are colorized and appended in the order given, so the first argument is the top
        // line; passing no lines gives an empty hologram.
        Arrays.stream(lines).map(MessageUtils::colorize).forEach(hologram::appendTextLine);
        hologram.setAllowPlaceholders(true);
        return hologram;
    }
}
