package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms;

import org.bukkit.inventory.ItemStack;

/**
 * Reads and writes named tags on item stacks. The setters and removeTag return an ItemStack for
 * the caller to keep.
 */
public interface NbtAPI {

    ItemStack setTagInt(ItemStack itemStack, String key, int value);

    int getTagInt(ItemStack itemStack, String key);

    String getTagString(ItemStack itemStack, String key);

    boolean hasTagKey(ItemStack itemStack, String key);

    ItemStack removeTag(ItemStack itemStack, String key);

    ItemStack setTagString(ItemStack itemStack, String key, String value);

    Version getVersion();

    VersionProvider getVersionProvider();

}
