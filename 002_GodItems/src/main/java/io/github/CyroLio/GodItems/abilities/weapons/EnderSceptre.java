/*
 * Lets the player fire a homing shulker bullet at the player or monster nearest the centre of
 * their view, and grants jump and speed while moving in the End. Target gathers players and
 * monsters within a configured 3D radius, then keeps the one whose position lines up best with the
 * look vector. activeAbility launches the bullet only when Target returns someone, and only then
 * starts the cooldown.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.ShulkerBullet;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class EnderSceptre extends Ability {


    public EnderSceptre(Main plugin) {
        super(plugin);
    }

    public LivingEntity Target(Player player) {
        HashSet<LivingEntity> entitiesInRadius = new HashSet<>();
        LivingEntity finalTarget = null;
        // This is the starting threshold in radians, about 135 degrees. A candidate must beat it
        // to be chosen, and each pick raises it to that candidate's angle.
        float finalTargetAngle = 2.3562F;
        Vector dir = player.getLocation().getDirection();
        Location origin = player.getLocation();

        for (LivingEntity i : player.getWorld().getLivingEntities()) {
            // This vector points from the entity back to the player, so an entity straight ahead
            // gives an angle near pi against the look direction, and one behind gives an angle
            // near 0.
            Vector distance = new Vector(origin.getX() - i.getLocation().getX(), origin.getY() - i.getLocation().getY(),
                    origin.getZ() - i.getLocation().getZ());
            if (distance.length() <= plugin.getConfig().getDouble("ender_sceptre.targetRadius") && ((i instanceof Player) || (i instanceof Monster))) {
                entitiesInRadius.add(i);
            }
        }
        // The caster is a Player in the world list and may fall within the radius, so it is
        // removed here so the sceptre never aims at itself.
        entitiesInRadius.remove(player);

        // An empty set leaves finalTarget null, so the caller launches nothing after the player is
        // told there are no targets.
        if (entitiesInRadius.size() == 0) {
            player.sendMessage("No targets in radius");
        } else {
            for (LivingEntity i : entitiesInRadius) {
                Vector distance = new Vector(origin.getX() - i.getLocation().getX(), origin.getY() - i.getLocation().getY(),
                        origin.getZ() - i.getLocation().getZ());
                float angle = dir.angle(distance);
                // A larger angle means closer to the line of sight, so only entities within about
                // 45 degrees of the view can win. Example: an entity 30 degrees off the view gives
                // 150 degrees and beats one 40 degrees off, which gives 140.
                if (angle > finalTargetAngle) {
                    if (i instanceof Player) {
                        Player damaged = (Player) i;
                        // Party members are skipped without raising the threshold, so the next
                        // candidate is judged against the same bar.
                        if (Party.checkParty(player.getName(), damaged.getName())) {
                            continue;
                        }
                    }
                    finalTarget = i;
                    finalTargetAngle = angle;
                }

            }
        }

        return finalTarget;
    }

    @Override
    public void activeAbility(Player player, Event event){

        if(event instanceof PlayerInteractEvent){

            if(isOnCooldown(player.getName())) {
                setUpIndicator().sendIndicator(player,""+ChatColor.DARK_PURPLE+ChatColor.BOLD+"Ender Sceptre");
                return;
            }

            PlayerInteractEvent ievent = (PlayerInteractEvent) event;
            if(ievent.getAction() == Action.LEFT_CLICK_AIR || (ievent.getAction() == Action.LEFT_CLICK_BLOCK))
            {
                // The cooldown is set only inside this null check, so a click with no target costs
                // nothing.
                LivingEntity target = Target(player);
                if(target != null) {
                    ShulkerBullet projectile = player.launchProjectile(ShulkerBullet.class);
                    projectile.setTarget(target);

                    //particles
                    PlayParticles.spawnCircle(player, Particle.PORTAL, 100,1.5);

                    //cooldown map
                    cooldowns.put(player.getName(), (System.currentTimeMillis() / 1000) + plugin.getConfig().getInt("ender_sceptre.cooldown"));
                }
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event){
        if(event instanceof EntityTargetLivingEntityEvent){
            EntityTargetLivingEntityEvent eevent = (EntityTargetLivingEntityEvent) event;
            // Cancels shulkers choosing a target whenever such an event reaches this passive hook.
            if(eevent.getEntityType().equals(EntityType.SHULKER)){
                eevent.setCancelled(true);
            }
        }

        if(event instanceof PlayerMoveEvent){
            //check if is in End
            if(player.getWorld().getEnvironment() == World.Environment.THE_END) {
                // The effects last 200 ticks (10 seconds) and are reapplied on each move, so they
                // persist while the player keeps moving. Config levels count from 1 and amplifiers
                // from 0, hence the minus one.
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200, plugin.getConfig().getInt("ender_sceptre.endJumpBoost") - 1));
                player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, plugin.getConfig().getInt("ender_sceptre.endSpeedBoost") - 1));
                player.getWorld().spawnParticle(Particle.PORTAL,player.getLocation().add(0,1,0),5);
            }
        }
    }

}
