/*
 * Turns the dark legionary boss's hits on players into configured damage and a periodic knockback.
 * Every hit on a player sets the damage to the base value. When the boss is off cooldown, the same
 * hit also launches the player away from the boss, raises the damage to the ability value, blinds
 * the player and starts the cooldown. passiveAbility reacts to damage the boss takes: a player
 * attacker gets weakness, the boss glows if highlighting is on, and fire, lava, hot floor and
 * suffocation damage are cancelled.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class DarkLegionaryAbility extends BossAbility {
    Main plugin;

    public DarkLegionaryAbility(Main main){
        plugin = main;
    }

    @Override
    public void activeAbility(LivingEntity boss, Event event) {
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            // Here the boss is the attacker, so the player is the entity being damaged.
            if(damageEvent.getEntity() instanceof Player){
                Player player = (Player) damageEvent.getEntity();

                damageEvent.setDamage(
                        plugin.getConfig().getDouble("bosses.dark_legionary.damage"));
                if(!isOnCooldown(boss.getUniqueId())){
                    Vector dir = new Vector(player.getLocation().getX() - boss.getLocation().getX(), 1,
                            player.getLocation().getZ() - boss.getLocation().getZ());
                    // A dx or dz of exactly 0 is divided by the smallest double instead, so that part
                    // stays 0.
                    Vector absDir = new Vector(Math.max(Math.abs(boss.getLocation().getX() - player.getLocation().getX()), Double.MIN_VALUE), 1,
                            Math.max(Math.abs(boss.getLocation().getZ() - player.getLocation().getZ()), Double.MIN_VALUE));
                    // Dividing each part by its absolute value leaves only its sign, giving (±1,
                    // 1, ±1). Example: a dx of 3 and a dz of -4 give (3, 1, -4) / (3, 1, 4) = (1,
                    // 1, -1), so the push is away from the boss and upward, at the same strength
                    // whatever the distance.
                    dir.divide(absDir);
                    // A push strength of 2 turns (1, 1, -1) into a velocity of (2, 2, -2).
                    dir.multiply(plugin.getConfig().getDouble("bosses.dark_legionary.push_strength"));
                    player.setVelocity(dir);

                    // This overrides the base damage set above, so a hit that fires the ability
                    // deals only the ability damage.
                    damageEvent.setDamage(
                            plugin.getConfig().getDouble("bosses.dark_legionary.damage_ability"));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 2));

                    cooldowns.put(boss.getUniqueId(), System.currentTimeMillis()/1000
                            + plugin.getConfig().getInt("bosses.dark_legionary.cooldown"));
                }
            }
        }
    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            if(damageEvent.getDamager() instanceof Player){
                Player player = (Player) damageEvent.getDamager();
                if(plugin.getConfig().getBoolean("bosses.highlight"))
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));

                player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200, 1));
            }
        }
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
