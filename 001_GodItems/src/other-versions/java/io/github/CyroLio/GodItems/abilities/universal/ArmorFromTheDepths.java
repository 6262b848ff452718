/*
 * Grants the "Armor from the depths" bonuses only while the full set is worn and the block at the
 * player's position is water, kelp, seagrass or a bubble column. Each move runs addDepths then
 * removeDepths, so the bonuses are added or stripped in that same event. The static depths set
 * records who holds the bonuses, and the effect list is also stored by UUID in
 * Effects.armorOfTheDepths. With the full set, drowning damage is cancelled, and toggling swimming
 * adds or removes Dolphin's Grace without any set check.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Effects;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityToggleSwimEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArmorFromTheDepths extends Ability {

    /**
     * Shared by all instances; removeDepths acts only on names found here, so a player never added
     * is never reset.
     */
    public static HashSet<String> depths = new HashSet<>();

    public ArmorFromTheDepths(Main plugin) {
        super(plugin);
    }

    public void addDepths(Player p) {
        if (FullSetChecker(p, ChatColor.AQUA + "" + ChatColor.BOLD + "Armor from the depths")) {
            // This is the block at the player's feet location, so a player whose feet are out of
            // the water does not count as submerged.
            Material block = p.getLocation().getBlock().getType();
            if (block == Material.WATER || block == Material.KELP || block == Material.SEAGRASS || block == Material.KELP_PLANT || block == Material.TALL_SEAGRASS || block == Material.BUBBLE_COLUMN) {
                ArrayList<PotionEffectType> effects = new ArrayList<>();

                // Durations are in ticks: 30 * 1000 = 30000 ticks, about 25 minutes at 20 ticks
                // per second, and amplifier 0 means level one; each qualifying move reapplies
                // them.
                p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 30 * 1000, 0));
                effects.add(PotionEffectType.NIGHT_VISION);
                p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 30 * 1000, 0));
                effects.add(PotionEffectType.FAST_DIGGING);
                p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 30 * 1000, 0));
                effects.add(PotionEffectType.INCREASE_DAMAGE);
                p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 30 * 1000, 0));
                effects.add(PotionEffectType.DAMAGE_RESISTANCE);
                // The bonus is added to a fixed 20, not to the current maximum, e.g. a bonus of 10
                // gives a base of 30 (fifteen hearts); a missing key reads as 0.0 and leaves 20.
                double health = 20 + plugin.getConfig().getDouble("armor_from_the_depths.health_bonus");
                AttributeInstance attribute = p.getAttribute(Attribute.GENERIC_MAX_HEALTH);
                attribute.setBaseValue(health);

                depths.add(p.getName());
                // removeDepths does not read this list; it removes the same four types by name.
                Effects.armorOfTheDepths.put(p.getUniqueId(), effects);
            }
        }
    }

    public void removeDepths(Player p) {
        if (depths.contains(p.getName())) {
            // Taking off any piece resets the base maximum health to exactly 20.0, whatever it was
            // before addDepths ran.
            if (!FullSetChecker(p, ChatColor.AQUA + "" + ChatColor.BOLD + "Armor from the depths")) {
                p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                p.removePotionEffect(PotionEffectType.FAST_DIGGING);
                p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                AttributeInstance attribute = p.getAttribute(Attribute.GENERIC_MAX_HEALTH);
                attribute.setBaseValue(20.0);
                depths.remove(p.getName());

            } else {
                Material block = p.getLocation().getBlock().getType();
                // This is the exact complement of the block test in addDepths, so a player who
                // stays among any of the six block types keeps the bonuses.
                if (block != Material.WATER && block != Material.KELP && block != Material.SEAGRASS && block != Material.KELP_PLANT && block != Material.TALL_SEAGRASS && block != Material.BUBBLE_COLUMN) {
                    p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                    p.removePotionEffect(PotionEffectType.FAST_DIGGING);
                    p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                    p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                    AttributeInstance attribute = p.getAttribute(Attribute.GENERIC_MAX_HEALTH);
                    attribute.setBaseValue(20.0);
                    depths.remove(p.getName());
                }
            }
        }
    }

    @Override
    public void activeAbility(Player p, Event event) {
        super.activeAbility(p, event);


        // isSwimming is read when the toggle fires: the grace is granted when it is false and
        // removed otherwise, lasting 20000 ticks with the ambient flag and particles off.
        if (event instanceof EntityToggleSwimEvent) {
            if (!p.isSwimming()) {
                PotionEffect potionEffect = new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 20 * 1000, 0, false, false);
                p.addPotionEffect(potionEffect);
            } else {
                p.removePotionEffect(PotionEffectType.DOLPHINS_GRACE);
            }

        }

    }

    @Override
    public void passiveAbility(Player p, Event event) {
        super.passiveAbility(p, event);

        if (event instanceof EntityDamageEvent) {
            EntityDamageEvent dmgEvent = (EntityDamageEvent) event;
            if (FullSetChecker(p, ChatColor.AQUA + "" + ChatColor.BOLD + "Armor from the depths")) {
                // Only drowning is cancelled; every other damage cause passes through unchanged.
                if (dmgEvent.getCause() == EntityDamageEvent.DamageCause.DROWNING) {
                    dmgEvent.setCancelled(true);
                }
            }
        }else if (event instanceof PlayerMoveEvent){
            // The order matters: in the water with the set on, removeDepths finds both conditions
            // met and does nothing, while leaving the water undoes the bonuses within the same
            // move.
            addDepths(p);
            removeDepths(p);
        }

    }

}
