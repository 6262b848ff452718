/*
 * Boss ability for the barbarian sapper. When the boss and a player hit each other off cooldown,
 * the active part causes an explosion that breaks no blocks and starts no fire, then starts the
 * boss's cooldown. The blast is at the boss when a player strikes it, or at the player when the
 * player is struck. The passive part cancels environmental and explosion damage, adds speed and
 * then resistance as health drops, and can add a glow.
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

public class BarbarianSapperAbility extends BossAbility {

    Main plugin;

    public BarbarianSapperAbility(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public void activeAbility( LivingEntity boss, Event e ){
        if( e instanceof EntityDamageByEntityEvent ){
            final EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e;
            // One cooldown check guards both branches, so only hits after the cooldown expires
            // cause an explosion.
            if( !isOnCooldown( boss.getUniqueId() ) ){
                if( event.getDamager() instanceof Player){
                    boss.getWorld().createExplosion(boss.getLocation(), (float) plugin.getConfig().getDouble("bosses.barbarian_sapper.explosion_strength"), false, false);
                    cooldowns.put( boss.getUniqueId(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("bosses.barbarian_sapper.cooldown") );
                }
                if( event.getEntity() instanceof Player){
                    boss.getWorld().createExplosion(event.getEntity().getLocation(), (float) plugin.getConfig().getDouble("bosses.barbarian_sapper.explosion_strength"), false, false);
                    cooldowns.put( boss.getUniqueId(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("bosses.barbarian_sapper.cooldown") );
                }
            }
        }
    }

    @Override
    public void passiveAbility( LivingEntity boss, Event e ){
        if( e instanceof EntityDamageEvent ){
            final EntityDamageEvent event = (EntityDamageEvent) e;
            if( event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() ==EntityDamageEvent.DamageCause.FIRE_TICK ||
                    event.getCause() == EntityDamageEvent.DamageCause.LAVA || event.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    event.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION ||
                    event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION){
                event.setCancelled(true);
            }
        }
        // This check is separate from the one above because this event type is also an
        // EntityDamageEvent, so a player hit goes through both blocks.
        if( e instanceof EntityDamageByEntityEvent ){
            final EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e;
            if( event.getDamager() instanceof Player ){
                // Glowing lasts 1200 ticks (60 seconds) and is added only when the config enables
                // boss highlighting.
                if( plugin.getConfig().getBoolean("bosses.highlight")){
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 1200, 1));
                }
                boss.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 0));
                if( boss.getHealth() <= boss.getMaxHealth()/2 ){
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
                    boss.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 0));
                }
            }
        }
    }
}
