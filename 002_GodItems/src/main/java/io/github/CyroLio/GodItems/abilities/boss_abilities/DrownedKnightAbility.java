/*
 * Makes the drowned knight boss drain, confuse and periodically stun the players it hits, and
 * hardens it in water. Each hit on a player removes air, applies nausea for the configured number
 * of seconds and sets the base damage. When the boss is off cooldown, the hit also stuns the
 * player through GladiatorsTrident.stunEntity, switches to the ability damage and starts the
 * cooldown. On any entity damage to the boss, passiveAbility adds resistance while the boss stands
 * in water or underwater plants, and it cancels fire, lava, hot floor and suffocation damage.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.weapons.GladiatorsTrident;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DrownedKnightAbility extends BossAbility {
    Main plugin;

    public DrownedKnightAbility(Main main){
        plugin = main;
    }

    @Override
    public void activeAbility(LivingEntity boss, Event event) {
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            if(damageEvent.getEntity() instanceof Player){
                Player player = (Player) damageEvent.getEntity();

                // Air is counted in ticks and a full bar of ten bubbles is 300, so each unit of
                // air_damage removes one bubble: a value of 3 removes 90 ticks.
                int setAir = player.getRemainingAir() -
                        (plugin.getConfig().getInt("bosses.drowned_knight.air_damage") * 30);
                player.setRemainingAir(setAir);

                // Potion durations are in ticks, so the configured seconds are multiplied by 20: 4
                // seconds becomes 80 ticks.
                player.addPotionEffect( new PotionEffect( PotionEffectType.CONFUSION,
                        plugin.getConfig().getInt("bosses.drowned_knight.duration_confusion") * 20, 1));

                damageEvent.setDamage(
                        plugin.getConfig().getDouble("bosses.drowned_knight.damage"));
                if(!isOnCooldown(boss.getUniqueId())){
                    GladiatorsTrident.stunEntity(player, plugin);
                    cooldowns.put(boss.getUniqueId(), System.currentTimeMillis()/1000
                            + plugin.getConfig().getInt("bosses.drowned_knight.cooldown"));

                    damageEvent.setDamage(
                            plugin.getConfig().getDouble("bosses.drowned_knight.damage_ability"));
                }
            }
        }
    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) event;
            if(plugin.getConfig().getBoolean("bosses.highlight"))
                boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));
            // Only the block at the boss's feet decides whether it counts as in water, so a
            // waterlogged block of another type does not match this list.
            Material block = boss.getLocation().getBlock().getType();
            if(block == Material.WATER || block == Material.KELP ||
                    block == Material.SEAGRASS || block == Material.KELP_PLANT ||
                    block == Material.TALL_SEAGRASS || block == Material.BUBBLE_COLUMN) {
                // Resistance at amplifier 2 lasts 1200 ticks and is renewed on each damaging hit
                // while the boss is in water.
                boss.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1200, 2));
                if(plugin.getConfig().getBoolean("bosses.highlight"))
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));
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
