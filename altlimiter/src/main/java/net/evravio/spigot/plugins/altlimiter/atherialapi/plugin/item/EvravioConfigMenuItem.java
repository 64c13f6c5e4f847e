/*
 * Menu variant of the config item: the same definition plus a slot number, mapped onto an
 * EvravioItem builder by create(). Instances come from the public constructor or a Builder, and
 * builder(copy) seeds a Builder from an existing item. The field defaults here hide attributes and
 * the unbreakable tag. The Builder sets no defaults of its own, so whatever it leaves unset
 * reaches the item as null or zero.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.item;

import net.evravio.spigot.plugins.altlimiter.atherialapi.item.builder.EvravioItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;

/**
 * Same item definition as EvravioConfigItem plus an inventory slot. create() ignores the slot.
 */
public class EvravioConfigMenuItem {

    private int slot;
    private Material type = Material.STONE;
    private int data = 0;
    private int amount = 1;
    /**
     * Both constructors replace these defaults, so the two hidden flags apply only if a caller
     * passes them.
     */
    private ItemFlag[] itemFlags = {ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE};
    private Information information = new Information("", new String[0]);

    public EvravioItem.Builder create() {
        // Same mapping as EvravioConfigItem.create(): data is cast to short, so 70000 wraps to
        // 4464. information must be non-null because its fields are read directly, and a null lore
        // or display name inside it is passed on unchanged.
        return EvravioItem.builder().type(type).amount(amount).lore(information.lore).displayName(information.displayName).durability((short) data).itemFlags(itemFlags);
    }

    public EvravioConfigMenuItem(int slot, Material type, int data, int amount, Information information, ItemFlag[] itemFlags) {
        this.slot = slot;
        this.type = type;
        this.data = data;
        this.amount = amount;
        this.itemFlags = itemFlags;
        this.information = information;
    }

    /**
     * Copies every Builder field, so a type, information or itemFlags never set on the Builder
     * arrives here as null, and an unset amount arrives as 0.
     */
    private EvravioConfigMenuItem(Builder builder) {
        this.type = builder.type;
        this.data = builder.data;
        this.amount = builder.amount;
        this.itemFlags = builder.itemFlags;
        this.slot = builder.slot;
        this.information = builder.information;
    }

    public int getSlot() {
        return slot;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ItemFlag[] getItemFlags() {
        return itemFlags;
    }

    /**
     * Shares the flag array and the Information object with copy; nothing is cloned.
     */
    public static Builder builder(EvravioConfigMenuItem copy) {
        Builder builder = new Builder();
        builder.type = copy.getType();
        builder.data = copy.getData();
        builder.slot = copy.getSlot();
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

    /**
     * Unlike EvravioConfigItem.Information, these fields start as null when not set.
     */
    public static class Information {
        private String displayName;
        private String[] lore;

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
            private String displayName;
            private String[] lore;

            private Builder() {
            }

            public Builder displayName(String displayName) {
                this.displayName = displayName;
                return this;
            }

            public Builder lore(String... lore) {
                this.lore = lore;
                return this;
            }

            public Information build() {
                return new Information(this);
            }
        }
    }


    /**
     * Unlike EvravioConfigItem.Builder, no field here has an initializer: type, information and
     * itemFlags start as null, and slot, data and amount start at 0.
     */
    public static final class Builder {
        private int slot;
        private Material type;
        private int data;
        private int amount;
        private Information information;
        private ItemFlag[] itemFlags;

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

        /**
         * No range check is made on the slot.
         */
        public Builder slot(int slot) {
            this.slot = slot;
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

        public EvravioConfigMenuItem build() {
            return new EvravioConfigMenuItem(this);
        }
    }
}
