package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms;

import org.bukkit.inventory.ItemStack;

/**
 * Setters return an ItemStack, and nothing here promises the passed item is changed in place, so
 * callers should keep the returned stack. getTagInt returns a plain int that cannot signal
 * absence; check hasTagKey first to tell a missing key from a stored value.
 */
public interface NbtAPI {

    /**
     * Get MC version
     * @return MC version
     */
    Version getVersion();

    /**
     * Get version provider
     * @return version provider
     */
    VersionProvider getVersionProvider();

    /**
     * Set an integer NBT tag
     *
     * @param item to which the tag should be added
     * @param key tag key
     * @param value tag value
     * @return ItemStack with tag
     */
    ItemStack setTagInt(ItemStack item, String key, int value);

    /**
     * Get an integer NBT tag
     *
     * @param item tag should be in
     * @param key tag key
     * @return integer value of tag
     */
    int getTagInt(ItemStack item, String key);

    /**
     * Get a string NBT tag
     *
     * @param item tag should be in
     * @param key tag key
     * @return string value of tag
     */
    String getTagString(ItemStack item, String key);

    /**
     * Check whether item has a key
     *
     * @param item tag should be in
     * @param key tag key
     * @return true if tag key exists
     */
    boolean hasTagKey(ItemStack item, String key);

    /**
     * Remove an NBT tag
     *
     * @param item the tag should be removed from
     * @param key tag key
     * @return ItemStack without the tag
     */
    ItemStack removeTag(ItemStack item, String key);

    /**
     * Set a string tag
     *
     * @param item to which the tag should be added
     * @param key tag key
     * @param value tag value
     * @return the ItemStack with tag
     */
    ItemStack setTagString(ItemStack item, String key, String value);

}
