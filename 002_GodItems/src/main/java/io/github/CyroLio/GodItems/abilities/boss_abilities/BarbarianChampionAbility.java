/*
 * Boss ability for the barbarian champion, fed with launch, hit and damage events. A projectile
 * launched off cooldown is marked, and when a marked projectile hits it causes an explosion that
 * breaks no blocks and starts no fire. Damage taken off cooldown summons vindicators. Arrows and
 * summons share one cooldown for each boss, so whichever fires first delays the other.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import java.util.HashSet;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class BarbarianChampionAbility extends BossAbility {

    Main plugin;

    public BarbarianChampionAbility(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Projectiles marked to explode on impact.
     */
    private HashSet<Projectile> explosiveArrows = new HashSet<>();


    @Override
    public void activeAbility( LivingEntity boss, Event e ){
        if(e instanceof ProjectileLaunchEvent){
            final ProjectileLaunchEvent event = (ProjectileLaunchEvent) e;
            if( !isOnCooldown(boss.getUniqueId())){
                explosiveArrows.add(event.getEntity());
                cooldowns.put(boss.getUniqueId(), System.currentTimeMillis() / 1000 +  plugin.getConfig().getInt("bosses.barbarian_champion.cooldown"));
            }
        }
        if( e instanceof ProjectileHitEvent ){
            final ProjectileHitEvent event = (ProjectileHitEvent) e;
            if( explosiveArrows.contains(event.getEntity())){
                event.getEntity().getWorld().createExplosion(event.getEntity().getLocation(), (float)plugin.getConfig().getDouble("bosses.barbarian_champion.explosion_strength"), false, false);
            }
            // Removed after every hit, marked or not, so the set holds only projectiles still in
            // flight.
            explosiveArrows.remove(event.getEntity());
        }
        if( e instanceof EntityDamageEvent && !isOnCooldown(boss.getUniqueId()) ){
            // Spawns the configured number of vindicators at the boss's position. Zero or a
            // negative value spawns none.
            for( int i = 0; i<plugin.getConfig().getInt("bosses.barbarian_champion.summoned_units");i++){
                boss.getWorld().spawnEntity(boss.getLocation(), EntityType.VINDICATOR);
            }
            cooldowns.put(boss.getUniqueId(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("bosses.barbarian_champion.cooldown"));
        }
    }

    @Override
    public void passiveAbility( LivingEntity boss, Event e ){
        if(e instanceof EntityDamageEvent){
            final EntityDamageEvent event = (EntityDamageEvent) e;
            // Explosion causes are in this list, so when this handler receives the boss's damage
            // events it cancels blast damage as well as fire, lava and suffocation.
            if( event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() ==EntityDamageEvent.DamageCause.FIRE_TICK ||
                    event.getCause() == EntityDamageEvent.DamageCause.LAVA || event.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    event.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION ||
                    event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION ){
                event.setCancelled(true);
            }
        }
    }
}
