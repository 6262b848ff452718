/*
 * Boss ability for the cursed swordmaster. The active part turns a blocked hit on a player into
 * direct damage. It also parries player hits that come from in front of the boss and shows a
 * yellow particle sphere. The passive part gives speed below a third of health and cancels fire,
 * lava and suffocation damage.
 */
package io.github.CyroLio.GodItems.abilities.boss_abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;

import org.bukkit.Color;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class CursedSwordmasterAbility extends BossAbility {

    Main plugin;

    public CursedSwordmasterAbility(Main plugin) {
        this.plugin = plugin;
    }


    @Override
    public void activeAbility(LivingEntity boss, Event e ){
        if(e instanceof EntityDamageByEntityEvent){
            final EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) e;
            if( event.getEntity() instanceof Player ){
                Player player = (Player)event.getEntity();
                // A blocked hit is cancelled and the same amount is applied through player.damage,
                // so the original amount still lands while the player blocks.
                if(player.isBlocking()){
                    double damage = event.getDamage();
                    event.setCancelled(true);
                    player.damage(damage);
                }
            }
            if( event.getDamager() instanceof Player ){
                Player player = (Player)event.getDamager();
                Vector direction = boss.getLocation().getDirection();
                // dist points from the boss to the attacker, and angle returns radians between
                // dist and the boss's facing. An attacker straight ahead gives 0 and is parried;
                // one directly behind gives about 3.14 and the hit lands.
                Vector dist = new Vector( player.getLocation().getX() - boss.getLocation().getX(),  player.getLocation().getY() - boss.getLocation().getY(), player.getLocation().getZ() - boss.getLocation().getZ() );
                float angle = direction.angle(dist);
                // attacks from within 90 degrees of the boss's facing are parried
                if( angle <= 1.5708){
                    event.setCancelled(true);
                    PlayParticles.spawnSphere(boss, Color.YELLOW, 200, 1.5);
                }
            }
        }
    }

    @Override
    public void passiveAbility( LivingEntity boss, Event e ){
        // Below a third of max health, for example under 100 of 300, each damage event refreshes
        // Speed III for 400 ticks.
        if(e instanceof EntityDamageEvent && boss.getHealth() < boss.getMaxHealth()/3){
            boss.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 400, 2));
        }
        if(e instanceof EntityDamageEvent){
            final EntityDamageEvent event = (EntityDamageEvent) e;
            if( event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() ==EntityDamageEvent.DamageCause.FIRE_TICK ||
                    event.getCause() == EntityDamageEvent.DamageCause.LAVA || event.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                    event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION ){
                event.setCancelled(true);
            }
        }
    }
}
