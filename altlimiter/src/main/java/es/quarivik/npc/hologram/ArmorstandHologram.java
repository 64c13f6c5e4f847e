/*
 * Spawns an invisible, gravity-free armor stand whose visible custom name shows the
 * colour-formatted text, so only a floating line of text appears in the world. The stand is
 * created and stored by spawn. remove, isSpawned and getEntity then act on that stored stand, so
 * spawn must run first.
 */
package es.quarivik.npc.hologram;

import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities.MessageUtils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class ArmorstandHologram implements Hologram<ArmorStand> {

    private ArmorStand armorStand;
    private String text;
    private Plugin plugin;

    public ArmorstandHologram(String text, Plugin plugin) {
        this.text = text;
        this.plugin = plugin;
    }

    @Override
    public ArmorStand spawn(Location location) {
        this.armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        // Tags the stand with a boolean metadata entry owned by the plugin, so code holding the
        // entity can tell it apart from other armor stands.
        armorStand.setMetadata("EVRAVIO_ARMOR_STAND", new FixedMetadataValue(plugin, true));
        armorStand.setCustomNameVisible(true);
        armorStand.setCustomName(MessageUtils.colorize(text));
        armorStand.setGravity(false);
        armorStand.setMarker(false);
        armorStand.setBasePlate(false);
        armorStand.setVisible(false);
        return armorStand;
    }

    @Override
    public void remove() {
        // Requires an earlier spawn, because armorStand is only assigned there.
        this.armorStand.remove();
    }

    @Override
    public boolean isSpawned() {
        // False before any spawn and once the stored stand is no longer valid in the world.
        return this.armorStand != null && this.armorStand.isValid();
    }

    @Override
    public Plugin getPlugin() {
        return this.plugin;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public ArmorStand getEntity() {
        return this.armorStand;
    }
}
