/*
 * Makes the dark elf boss blink around a player who hits it, and punishes each hit. On a player's
 * hit while the boss is off cooldown, activeAbility briefly blinds the player and picks a point on
 * a circle around the player through chose_target. It then searches for an air block there,
 * teleports the boss to it, and starts the cooldown whether or not a teleport happened.
 * passiveAbility makes the boss glow when highlighting is on, withers the attacking player, and
 * cancels fire, lava, hot floor and suffocation damage to the boss.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class DarkElfAbility extends BossAbility {
    Main plugin;

    public DarkElfAbility(Main main){
        plugin = main;
    }

    /**
     * Returns a point at the configured teleport distance from init, at the same height, in a
     * random whole-degree direction from 0 to 359. Example: a distance of 5 and an angle of 90
     * give an offset of about (0, 0, 5). init is cloned, so the caller's location is left
     * unchanged.
     */
    private Location chose_target(Location init){
        int distance = plugin.getConfig().getInt("bosses.dark_elf.teleport");

        Random r = new Random();
        int random = r.nextInt(360);
        double x = distance * Math.cos(Math.toRadians(random));
        double z = distance * Math.sin(Math.toRadians(random));
        return init.clone().add(new Vector(x, 0, z));
    }

    @Override
    public void activeAbility(LivingEntity boss, Event event) {
        Location init, target;

        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            if (!isOnCooldown(boss.getUniqueId()) &&
                    damageEvent.getDamager() instanceof Player) {

                Player player = (Player) damageEvent.getDamager();

                // Blindness lasts 5 ticks, a quarter of a second, at amplifier 1.
                player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 5, 1));
                //get player location
                init = player.getLocation();
                //pick a random location at the configured distance from the player
                target = chose_target(init);
                //check if it's available for teleport
                int max_vert = plugin.getConfig().getInt("bosses.dark_elf.max_y_displacement");
                //teleport boss
                if(target.getBlock().getType() == Material.AIR)
                    boss.teleport(target);
                else {
                    // Each attempt lifts the candidate by max_vert and accepts it if that block is
                    // air. Otherwise a new random point is picked, which is accepted as it is if it
                    // is air. After as many attempts as there are angles with no air found, the
                    // boss stays where it is.
                    for (int tries = 0; tries < 360 && target.getBlock().getType() != Material.AIR; tries++) {
                        if (target.add(0, max_vert, 0).getBlock().getType() == Material.AIR) {
                            break;
                        }
                        target = chose_target(init);
                    }
                    if (target.getBlock().getType() == Material.AIR)
                        boss.teleport(target);
                }
                // The expiry is stored in epoch seconds, now plus the configured value, and it is
                // set even when no air block was found.
                cooldowns.put(boss.getUniqueId(), System.currentTimeMillis()/1000 +
                        plugin.getConfig().getInt("bosses.dark_elf.cooldown"));
            }
        }
    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            if(damageEvent.getDamager() instanceof Player){
                Player player = (Player) damageEvent.getDamager();
                // Glowing lasts 1200 ticks, one minute at 20 ticks per second, and is renewed on
                // each player hit.
                if(plugin.getConfig().getBoolean("bosses.highlight"))
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));

                player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 200, 1));
            }
        }
        // EntityDamageByEntityEvent is an EntityDamageEvent, so a hit by a player runs both
        // branches for the same event.
        if(event instanceof EntityDamageEvent) {
            EntityDamageEvent damageEvent = (EntityDamageEvent) event;
            if (damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.LAVA ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    damageEvent.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) {
                damageEvent.setCancelled(true);
            }
        }
    }
}
