/*
 * Boss ability for the buried warlord. When a player hits it off cooldown, the active part spawns
 * husk guards around it and starts the boss's cooldown. When a non-player damager hits a player,
 * the damage is replaced with a configured value. The passive part adds resistance on each player
 * hit and extra regeneration and absorption for hits of 20 or more. It can add a glow, and it
 * cancels fire, lava and suffocation damage.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.HuskGuard;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BuriedWarlordAbility extends BossAbility {

    Main plugin;

    public BuriedWarlordAbility(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public void activeAbility(LivingEntity boss, Event e ){
        if(e instanceof EntityDamageByEntityEvent){
            final EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e;
            if( event.getDamager() instanceof Player ){
                if(!isOnCooldown(boss.getUniqueId())){
                    int guardCount = plugin.getConfig().getInt("bosses.buried_warlord.guards");
                    // Fewer than four guards are placed on a diagonal, with guard i at x-1+i and
                    // z-1+i. A count of 3 gives offsets (-1,-1), (0,0) and (1,1), and a count of
                    // zero or less spawns none.
                    if(guardCount < 4 ){
                        for(int i = 0; i < guardCount; i++){
                            Location loc = boss.getLocation();
                            loc.setX( boss.getLocation().getX() - 1 + i );
                            loc.setZ( boss.getLocation().getZ() - 1 + i );
                            HuskGuard.spawnGuard(boss, new HuskGuard(loc));
                        }
                    }else{
                        // Four or more always spawns exactly four guards, one at each corner
                        // offset (±1, ±1), so a configured 6 still gives four.
                        Bukkit.getConsoleSender().sendMessage("spawning");
                        Location loc = boss.getLocation();
                        loc.setX( boss.getLocation().getX() - 1 );
                        loc.setZ( boss.getLocation().getZ() - 1 );
                        HuskGuard.spawnGuard(boss, new HuskGuard(loc));
                        loc = boss.getLocation();
                        loc.setX( boss.getLocation().getX() - 1 );
                        loc.setZ( boss.getLocation().getZ() + 1 );
                        HuskGuard.spawnGuard(boss, new HuskGuard(loc));
                        loc = boss.getLocation();
                        loc.setX( boss.getLocation().getX() + 1 );
                        loc.setZ( boss.getLocation().getZ() - 1 );
                        HuskGuard.spawnGuard(boss, new HuskGuard(loc));
                        loc = boss.getLocation();
                        loc.setX( boss.getLocation().getX() + 1 );
                        loc.setZ( boss.getLocation().getZ() + 1 );
                        HuskGuard.spawnGuard(boss, new HuskGuard(loc));
                    }
                    // The cooldown is set even when no guard was spawned.
                    cooldowns.put(boss.getUniqueId(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("bosses.buried_warlord.cooldown"));
                }
            }else{
                // When a non-player damager strikes a player, the damage is overwritten with the
                // configured fixed amount.
                if( event.getEntity() instanceof Player){
                    event.setDamage(plugin.getConfig().getDouble("bosses.buried_warlord.damage"));
                }
            }
        }
    }

    @Override
    public void passiveAbility( LivingEntity boss, Event e ){
        if(e instanceof EntityDamageByEntityEvent){
            final EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e;
            // Glowing for 1200 ticks needs highlighting on in the config. Resistance III for 400
            // ticks follows on every player hit.
            if( event.getDamager() instanceof Player ){
                if( plugin.getConfig().getBoolean("bosses.highlight")){
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));
                }
                boss.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 400, 2));
                // A single hit of 20 damage or more also grants Regeneration II and Absorption III
                // for 400 ticks.
                if(event.getDamage() >= 20){
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 400, 1));
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 400, 2));
                }
            }
        }
        // Explosions are not in this list, so unlike the barbarian bosses, this boss still takes
        // blast damage here.
        if(e instanceof EntityDamageEvent){
            final EntityDamageEvent event = (EntityDamageEvent) e;
            if( event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK
                    || event.getCause() == EntityDamageEvent.DamageCause.LAVA || event.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR
                    || event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION ){
                event.setCancelled(true);
            }
        }
    }
}
