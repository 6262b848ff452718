/*
 * Boss ability for the barbarian berserker, driven by damage events on the boss. The active part
 * triggers a last stand at low health, limited by a cooldown for each boss. The passive part adds
 * strength on every hit, adds a wider set of buffs below half health, and cancels fire, lava,
 * explosion and suffocation damage.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BarbarianBerserkerAbility extends BossAbility {

   Main plugin;

    public BarbarianBerserkerAbility(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public void activeAbility( LivingEntity boss, Event e ){
        if(e instanceof EntityDamageEvent){
            // Last stand fires at or below a tenth of max health, for example at 20 or less for a
            // boss with 200 max health, and only when this boss's UUID is off cooldown.
            if( boss.getHealth() <= boss.getMaxHealth()/10 && !isOnCooldown( boss.getUniqueId()) ){
                // The configured duration is in seconds and is multiplied by 20 to get ticks.
                // Amplifiers start at zero, so 3 gives Strength IV.
                boss.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, plugin.getConfig().getInt("bosses.barbarian_berserker.last_stand_duration")*20, 3));
                boss.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, plugin.getConfig().getInt("bosses.barbarian_berserker.last_stand_duration")*20, 4));
                boss.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, plugin.getConfig().getInt("bosses.barbarian_berserker.last_stand_duration")*20, 2));
                // Expiry is the current epoch second plus the configured cooldown in seconds.
                cooldowns.put( boss.getUniqueId(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("bosses.barbarian_berserker.last_stand_cooldown"));
                boss.getWorld().spawnParticle(Particle.CRIT, boss.getLocation().add(0,1,0), 200);
            }
        }
    }

    @Override
    public void passiveAbility( LivingEntity boss, Event e ){
        if(e instanceof EntityDamageEvent){
            final EntityDamageEvent event = (EntityDamageEvent) e;
            // Each damage event refreshes buffs lasting 400 ticks (20 seconds). At half health or
            // more the boss gets only Strength II; below half it gets the wider set.
            if( boss.getHealth() >= boss.getMaxHealth()/2 ){
                boss.addPotionEffect(new PotionEffect( PotionEffectType.INCREASE_DAMAGE, 400, 1));
            }else{
                boss.addPotionEffect(new PotionEffect( PotionEffectType.INCREASE_DAMAGE, 400, 2 ));
                boss.addPotionEffect(new PotionEffect( PotionEffectType.SPEED, 400, 2 ));
                boss.addPotionEffect(new PotionEffect( PotionEffectType.DAMAGE_RESISTANCE, 400, 2 ));
                boss.addPotionEffect(new PotionEffect( PotionEffectType.JUMP, 400, 1 ));
                boss.addPotionEffect(new PotionEffect( PotionEffectType.FIRE_RESISTANCE, 400, 0));
                boss.addPotionEffect(new PotionEffect( PotionEffectType.FAST_DIGGING, 400, 1 ));
            }
            if( event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() ==EntityDamageEvent.DamageCause.FIRE_TICK ||
                    event.getCause() == EntityDamageEvent.DamageCause.LAVA || event.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    event.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION ||
                    event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION ){
                event.setCancelled(true);
            }
        }
    }
}
