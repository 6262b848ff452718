// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.Attribute;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
    double getHealth();

    /** Throws IllegalArgumentException outside 0..max health. */
    void setHealth(double health);

    double getMaxHealth();

    void damage(double amount);

    void damage(double amount, Entity source);

    AttributeInstance getAttribute(Attribute attribute);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    boolean hasPotionEffect(PotionEffectType type);

    PotionEffect getPotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    EntityEquipment getEquipment();

    Player getKiller();

    int getRemainingAir();

    void setRemainingAir(int ticks);

    Location getEyeLocation();

    <T extends Projectile> T launchProjectile(Class<? extends T> type);

    boolean isInvisible();

    void setInvisible(boolean invisible);

    boolean hasAI();

    void setAI(boolean ai);

    boolean isSwimming();

    boolean isGliding();

    boolean getCanPickupItems();

    void setCanPickupItems(boolean pickup);

    int getArrowsInBody();

    void setArrowsInBody(int count);
}
