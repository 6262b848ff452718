/*
 * Gives the wearer of the Dragon Wing item extra armour stats and a boost while gliding. On every
 * move, passiveAbility calls add_wings, which puts the player in the static wings set and sets
 * base armour, toughness and knockback resistance from config. It then calls remove_wings, which
 * sets those bases back to 0 and drops the player from the set when the chestplate slot is empty
 * or fails the item tests. activeAbility multiplies a gliding player's velocity on right-click,
 * spawns a trail and starts the cooldown.
 */
package io.github.CyroLio.GodItems.abilities.chestplates;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class DragonWing extends Ability {
    /**
     * Players who currently have the bonus values set. It is static so the static remove_wings can
     * read it without an instance.
     */
    public static HashSet<Player> wings = new HashSet<>();

    public DragonWing(Main plugin) {
        super(plugin);
    }

    public void add_wings(Player player) {
        wings.add(player);
        AttributeInstance ATTRIBUTE_INSTANCE = player.getAttribute(Attribute.GENERIC_ARMOR);
        // setBaseValue replaces the base value rather than adding to it, so repeated calls on each
        // move do not stack.
        ATTRIBUTE_INSTANCE.setBaseValue(plugin.getConfig().getDouble("dragon_wing.armour_bonus"));
        ATTRIBUTE_INSTANCE = player.getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS);
        ATTRIBUTE_INSTANCE.setBaseValue(plugin.getConfig().getDouble("dragon_wing.armour_toughness"));
        ATTRIBUTE_INSTANCE = player.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
        ATTRIBUTE_INSTANCE.setBaseValue(plugin.getConfig().getDouble("dragon_wing.knockback_resistance"));
    }

    public static void remove_wings(Player player) {
        if (wings.contains(player)) {
            // The reset runs when the chestplate slot is empty or the item fails these elytra,
            // meta, lore and display-name tests.
            if (player.getEquipment().getChestplate() == null
                    || !player.getEquipment().getChestplate().getType().equals(Material.ELYTRA)
                    && !player.getEquipment().getChestplate().hasItemMeta()
                    || !player.getEquipment().getChestplate().getItemMeta().hasLore()
                    || !player.getEquipment().getChestplate().getItemMeta()
                    .getDisplayName().equals("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dragon Wing")) {
                AttributeInstance ATTRIBUTE_INSTANCE = player.getAttribute(Attribute.GENERIC_ARMOR);
                ATTRIBUTE_INSTANCE.setBaseValue(0);
                ATTRIBUTE_INSTANCE = player.getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS);
                ATTRIBUTE_INSTANCE.setBaseValue(0);
                ATTRIBUTE_INSTANCE = player.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
                ATTRIBUTE_INSTANCE.setBaseValue(0);
                wings.remove(player);
            }
        }
    }

    @Override
    public void activeAbility(Player player, Event event) {
        // Cooldown is checked before the event type, so any activation during cooldown shows the
        // indicator.
        if (isOnCooldown(player.getName())) {
            setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dragon Wing");
            return;
        }
        if (event instanceof PlayerInteractEvent) {
            PlayerInteractEvent interactEvent = (PlayerInteractEvent) event;
            if (interactEvent.getAction() == Action.RIGHT_CLICK_AIR
                    || interactEvent.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (player.isGliding()) {
                    Vector v_0 = player.getVelocity();
                    // multiply scales each component. For example, velocity (1, 0, 0.5) with a
                    // boost of 2.0 becomes (2, 0, 1).
                    player.setVelocity(v_0.multiply(plugin.getConfig().getDouble("dragon_wing.boost")));
                    PlayParticles.spawnTrail(player, Particle.DRAGON_BREATH, 20
                            , 0.0, 2, plugin);
                    // The cooldown starts only when a boost actually fired.
                    cooldowns.put(player.getName(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("dragon_wing.cooldown"));
                }
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        if (event instanceof PlayerMoveEvent) {
            // The bonuses are applied first and removed in the same call if the item tests fail,
            // so after each move only a player wearing the item keeps them.
            add_wings(player);
            remove_wings(player);
        }
    }
}
