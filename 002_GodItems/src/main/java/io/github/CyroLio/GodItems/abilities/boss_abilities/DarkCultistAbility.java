/*
 * Gives the dark cultist boss two reactions to damage. When the boss is damaged and not on
 * cooldown, activeAbility scans every living entity in its world for the nearest one whose custom
 * name contains the bold dark purple Izor name. It teleports the boss onto that entity and starts
 * the configured cooldown. passiveAbility separately cancels fire, fire tick, lava, hot floor and
 * suffocation damage, so the boss takes no harm from those causes.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;

public class DarkCultistAbility extends BossAbility {
    Main plugin;

    public DarkCultistAbility(Main main){
        plugin = main;
    }

    @Override
    public void activeAbility(LivingEntity boss, Event event) {
        LivingEntity closest_izor = null;

        if(event instanceof EntityDamageEvent){
            if(!isOnCooldown(boss.getUniqueId())){ //teleport
                for (LivingEntity mob : boss.getWorld().getLivingEntities()) {
                    //find the closest Izor
                    if(mob.getCustomName() != null  &&
                            mob.getCustomName().contains(""+ChatColor.DARK_PURPLE+ChatColor.BOLD+"Izor the Necromancer" )){
                        // The first match is taken as it is. Later ones replace it when they are
                        // at least as close, so on a tie the one found last wins.
                        if(closest_izor == null){
                            closest_izor = mob;
                        }
                        else if(mob.getLocation().distance(boss.getLocation())
                                <= closest_izor.getLocation().distance(boss.getLocation())){
                            closest_izor = mob;
                        }
                    }
                }
                // The cooldown starts only after a teleport, so a boss with no Izor in its world
                // tries again on the next damage event.
                if(closest_izor != null) {
                    //teleport the boss to the Izor
                    boss.teleport(closest_izor.getLocation());

                    // The cooldown is stored as an expiry in epoch seconds: a time of 1000 with a
                    // configured cooldown of 15 gives 1015.
                    cooldowns.put(boss.getUniqueId(), System.currentTimeMillis()/1000 +
                            plugin.getConfig().getInt("bosses.dark_cultist.cooldown"));
                }
            }
        }
    }

    @Override
    public void passiveAbility(LivingEntity boss, Event event) {
        if (event instanceof EntityDamageEvent) {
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
