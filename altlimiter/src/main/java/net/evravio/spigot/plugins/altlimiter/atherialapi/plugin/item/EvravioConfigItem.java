/*
 * Holds a plain item definition made of material, data value, amount, flags, display name and
 * lore, and maps it onto an EvravioItem builder. Instances come from the public constructor or
 * from the Builder, and builder(copy) starts a Builder from an existing item. The nested
 * Information class groups the display name and lore and has its own Builder.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.item;

import net.evravio.spigot.plugins.altlimiter.atherialapi.item.builder.EvravioItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;

/**
 * Item definition as held in config. create() turns it into an EvravioItem builder that callers
 * can adjust further.
 */
public class EvravioConfigItem {

    /**
     * Both constructors overwrite every one of these defaults.
     */
    private Material type = Material.STONE;
    private int data = 0;
    private int amount = 1;
    private ItemFlag[] itemFlags = {};
    private Information information = new Information("", new String[0]);

    public EvravioItem.Builder create() {
        // data becomes the durability after a cast to short, so values past 32767 wrap: 70000
        // becomes 4464. information must not be null, because its fields are read directly.
        return EvravioItem.builder().type(type).amount(amount).lore(information.lore).displayName(information.displayName).durability((short) data).itemFlags(itemFlags);
    }

    /**
     * Arguments are stored as given, with no null checks and no copies of the arrays.
     */
    public EvravioConfigItem(Material type, int data, int amount, Information information, ItemFlag[] itemFlags) {
        this.type = type;
        this.data = data;
        this.amount = amount;
        this.itemFlags = itemFlags;
        this.information = information;
    }

    private EvravioConfigItem(Builder builder) {
        this.type = builder.type;
        this.data = builder.data;
        this.amount = builder.amount;
        this.itemFlags = builder.itemFlags;
        this.information = builder.information;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ItemFlag[] getItemFlags() {
        return itemFlags;
    }

    /**
     * The new Builder shares the flag array and the Information object with copy rather than
     * cloning them.
     */
    public static Builder builder(EvravioConfigItem copy) {
        Builder builder = new Builder();
        builder.type = copy.getType();
        builder.data = copy.getData();
        builder.amount = copy.getAmount();
        builder.itemFlags = copy.getItemFlags();
        builder.information = copy.getInformation();
        return builder;
    }

    public Material getType() {
        return type;
    }

    public int getData() {
        return data;
    }

    public int getAmount() {
        return amount;
    }

    public Information getInformation() {
        return information;
    }

    public static class Information {
        private String displayName = "";
        private String[] lore = {};

        public Information(String displayName, String[] lore) {
            this.displayName = displayName;
            this.lore = lore;
        }

        private Information(Builder builder) {
            this.displayName = builder.displayName;
            this.lore = builder.lore;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static Builder builder(Information copy) {
            Builder builder = new Builder();
            builder.displayName = copy.getDisplayName();
            builder.lore = copy.getLore();
            return builder;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String[] getLore() {
            return lore;
        }


        public static final class Builder {
            private String displayName = "";
            private String[] lore = {};

            private Builder() {
            }

            public Builder displayName(String displayName) {
                this.displayName = displayName;
                return this;
            }

            /**
             * Calling lore() with no arguments sets an empty array; otherwise the varargs array is
             * kept as passed.
             */
            public Builder lore(String... lore) {
                this.lore = lore;
                return this;
            }

            public Information build() {
                return new Information(this);
            }
        }
    }


    public static final class Builder {
        private Material type = Material.STONE;
        private int data = 0;
        private int amount = 1;
        /**
         * Here the default display name is a single space, while the outer class's field default
         * is an empty string.
         */
        private Information information = Information.builder().displayName(" ").lore().build();
        private ItemFlag[] itemFlags = {};

        private Builder() {
        }

        public Builder type(Material type) {
            this.type = type;
            return this;
        }

        public Builder itemFlags(ItemFlag... itemFlags) {
            this.itemFlags = itemFlags;
            return this;
        }

        public Builder data(int data) {
            this.data = data;
            return this;
        }

        public Builder amount(int amount) {
            this.amount = amount;
            return this;
        }

        public Builder information(Information information) {
            this.information = information;
            return this;
        }

        public EvravioConfigItem build() {
            return new EvravioConfigItem(this);
        }
    }
}
