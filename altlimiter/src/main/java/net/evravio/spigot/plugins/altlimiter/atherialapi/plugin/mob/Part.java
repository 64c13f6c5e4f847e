/*
 * Wraps one armor stand, either created at a location through ArmorStandUtils or taken as given,
 * and offers fluent setters for poses and equipment that each change the stand at once and return
 * this for chaining.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.mob;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class Part {

    private ArmorStand armorStand;

    public Part(Location location) {
        armorStand = ArmorStandUtils.getNewArmorStand(location, false, true);
    }

    public Part(ArmorStand armorStand) {
        this.armorStand = armorStand;
    }

    public ArmorStand getArmorStand() {
        return armorStand;
    }

    public Part rightArmPose(EulerAngle eulerAngle) {
        armorStand.setRightArmPose(eulerAngle);
        return this;
    }

    public Part leftArmPose(EulerAngle eulerAngle) {
        armorStand.setLeftArmPose(eulerAngle);
        return this;
    }

    public Part headPose(EulerAngle eulerAngle) {
        armorStand.setHeadPose(eulerAngle);
        return this;
    }

    public Part rightLegPose(EulerAngle eulerAngle) {
        armorStand.setRightLegPose(eulerAngle);
        return this;
    }

    public Part leftLegPose(EulerAngle eulerAngle) {
        armorStand.setLeftLegPose(eulerAngle);
        return this;
    }

    public Part arm() {
        // Sets the head pose to 3π/2 radians (270°) about x and π/2 (90°) about z, leaving the arm
        // poses unchanged.
        armorStand.setHeadPose(new EulerAngle(4.7123889804, 0, 1.5707963268));
        return this;
    }

    public Part headItem(ItemStack itemStack) {
        armorStand.setHelmet(itemStack);
        return this;
    }

    /**
     * Wraps the material in a new single-item ItemStack and puts it on the head.
     */
    public Part headItem(Material material) {
        return headItem(new ItemStack(material));
    }

    public Part armItem(ItemStack itemStack) {
        armorStand.setItemInHand(itemStack);
        return this;
    }

    /**
     * Static factory equal to the ArmorStand constructor; it wraps the given stand and creates no
     * new one.
     */
    public static Part fromArmorStand(ArmorStand armorStand) {
        return new Part(armorStand);
    }
}
