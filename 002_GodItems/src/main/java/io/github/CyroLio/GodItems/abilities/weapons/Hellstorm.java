/*
 * Gives a projectile weapon two modes, chosen by whether the player sneaks at launch. A normal
 * shot fires a barrage: two ticks later, copies of the projectile are spawned around it with its
 * velocity. A sneaking shot puts the shooter's name in HellShooters. When one of that shooter's
 * projectiles later hits, the same projectile type rains straight down from above the hit point.
 * Each mode sets the shared cooldown plus its own cooldown, keyed by the player name with a
 * suffix.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;

public class Hellstorm extends Ability {

	/**
	 * Names of players whose next projectile hit should cause fire rain. A name is removed only
	 * when a rain actually fires, so a hit during a cooldown leaves it marked.
	 */
	HashSet<String> HellShooters = new HashSet<>();
	public Hellstorm(Main plugin) {
		super(plugin);
	}
	
	@Override
	public void activeAbility(Player player, Event event) {
		super.activeAbility(player, event);
		if(isOnCooldown(player.getName())) {
			setUpIndicator().sendIndicator(player, ChatColor.DARK_RED+""+ChatColor.BOLD+"Hellstorm");
			return;
		}
		if(event instanceof ProjectileLaunchEvent) {
			ProjectileLaunchEvent e = (ProjectileLaunchEvent)event;
			if(!player.isSneaking()) {
				if(isOnCooldown(player.getName()+"-barrage")) {
					setUpIndicator().sendIndicator(player, player.getName()+"-barrage", ChatColor.DARK_RED+""+ChatColor.BOLD+"Barrage");
					return;
				}
				double delta = plugin.getConfig().getDouble("hellstorm.barrage_spread");
				int count = plugin.getConfig().getInt("hellstorm.barrage_count");
				// The task reads the projectile's position and velocity when it runs, two ticks
				// after launch, so the copies start where the original has moved to by then.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,new Runnable() {
					@Override
					public void run() {
						Projectile proj = e.getEntity();
						double x = e.getEntity().getLocation().getX();
						double y = e.getEntity().getLocation().getY();
						double z = e.getEntity().getLocation().getZ();
						for(int i=0;i<count;i++) {
							// Each axis gets a uniform offset in [-delta/2, delta/2). With delta 2
							// and x 10, the copies land between x 9 and 11.
							Location pos = new Location(e.getEntity().getWorld(),x - delta/2 + Math.random() * delta,y - delta/2 + Math.random() * delta,z - delta/2 + Math.random() * delta);
							Projectile gen = (Projectile)e.getEntity().getWorld().spawnEntity(pos, proj.getType());
							gen.setVelocity(e.getEntity().getVelocity());
						}
						// Both cooldowns are set inside the delayed task, so they start two ticks
						// after the shot, not at launch.
						cooldowns.put(player.getName(), System.currentTimeMillis()/1000+plugin.getConfig().getInt("hellstorm.cooldown"));
						cooldowns.put(player.getName()+"-barrage", System.currentTimeMillis()/1000+plugin.getConfig().getInt("hellstorm.barrage_cooldown"));
					}
				},2);
			}
			if(player.isSneaking()) {
				HellShooters.add(player.getName());
			}
		}
		if(event instanceof ProjectileHitEvent) {
			ProjectileHitEvent projEvent = (ProjectileHitEvent)event;
			if(projEvent.getEntity().getShooter() instanceof Player) {
				Player shooter = (Player) projEvent.getEntity().getShooter();
				if(this.HellShooters.contains(shooter.getName())) {
					if(isOnCooldown(shooter.getName())) {
						setUpIndicator().sendIndicator(shooter, ChatColor.DARK_RED+""+ChatColor.BOLD+"Hellstorm");
						return;
					}
					if(isOnCooldown(shooter.getName()+"-rain")) {
						setUpIndicator().sendIndicator(shooter, shooter.getName()+"-rain", ChatColor.DARK_RED+""+ChatColor.BOLD+"Fire Rain");
						return;
					}
					Projectile proj = projEvent.getEntity();

					int count = plugin.getConfig().getInt("hellstorm.fire_rain_count");
					double delta = plugin.getConfig().getDouble("hellstorm.fire_rain_spread");
					double h0 = plugin.getConfig().getDouble("hellstorm.fire_rain_vert");
					
					for(int i=0;i<count;i++) {
						double x = proj.getLocation().getX();
						double y = proj.getLocation().getY();
						double z = proj.getLocation().getZ();
						// The spread cube is centred fire_rain_vert blocks above the hit point.
						// With fire_rain_vert 10 and spread 4, the drops start 8 to 12 blocks up.
						Location pos = new Location(proj.getWorld(),x - delta/2 + Math.random() * delta,h0+y - delta/2 + Math.random() * delta,z - delta/2 + Math.random() * delta);
						
						Projectile gen = (Projectile)projEvent.getEntity().getWorld().spawnEntity(pos, proj.getType());
						// Straight down at one block per tick, with no sideways motion.
						gen.setVelocity(new Vector(0,-1,0));
					}
					cooldowns.put(shooter.getName(), System.currentTimeMillis()/1000+plugin.getConfig().getInt("hellstorm.cooldown"));
					cooldowns.put(shooter.getName()+"-rain", System.currentTimeMillis()/1000+plugin.getConfig().getInt("hellstorm.fire_rain_cooldown"));
					HellShooters.remove(shooter.getName());
				}
			}
		}
	}

}
