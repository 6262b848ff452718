/*
 * Tags thrown tridents by UUID, and through stunEntity slows an entity and records when its stun
 * ends. activeAbility only records the launched projectile and starts the cooldown. stunEntity is
 * static and takes the plugin, so it can be called without an instance.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GladiatorsTrident extends Ability {
    public static HashSet<UUID> tridents = new HashSet<>();
    /**
     * Maps an entity's UUID to the epoch second at which its stun ends.
     */
    public static HashMap<UUID,Long> stunned = new HashMap<>();
    public GladiatorsTrident(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        // A launch during the cooldown returns before tagging, so that projectile is never added
        // to tridents.
        if(isOnCooldown(player.getName())){
            setUpIndicator().sendIndicator(player,""+ChatColor.RED+ChatColor.BOLD+"Gladiator's trident");
            return;
        }
        if(event instanceof ProjectileLaunchEvent) {
            ProjectileLaunchEvent projectileLaunchEvent = (ProjectileLaunchEvent) event;
            tridents.add(projectileLaunchEvent.getEntity().getUniqueId());
            cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("gladiators_trident.cooldown"));
        }
    }
    public static void stunEntity(LivingEntity entity, Main plugin) {
        int duration = plugin.getConfig().getInt("gladiators_trident.stun_duration")*20;
        // Amplifier 5 is Slowness VI, and the two false flags make the effect non-ambient and hide
        // its particles.
        PotionEffect potionEffect = new PotionEffect(PotionEffectType.SLOW, duration, 5, false, false);
        entity.addPotionEffect(potionEffect);
        // Example: stun_duration 2 at second 1000 stores 1002, matching the 40-tick effect.
        stunned.put(entity.getUniqueId(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("gladiators_trident.stun_duration"));
        entity.getWorld().spawnParticle(Particle.CRIT, entity.getLocation().add(0,1,0), 100, 0.1, 0.1, 0.1);
    }
}
