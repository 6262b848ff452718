package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;

/**
 * Projectiles explode where they land. A launch arms the shooter, and the next hit reported for
 * that shooter triggers the explosion.
 */
public class Besieger extends Ability {

	public Besieger(Main plugin) {
		super(plugin);
	}
	
	/**
	 * Active Ability : Shot projectiles explode where they hit
	 * Passive Ability : No passive ability
	 */
	
	HashSet<String> Shooters = new HashSet<String>(); // We need it to hold information about the players who are shooting the projectiles

	
		
		@Override
		public void activeAbility(Player player, Event event) {
			super.activeAbility(player, event);
			
			// This check comes before both branches, so a launch made during the cooldown is never
			// recorded and its hit does nothing.
			if(isOnCooldown(player.getName()))
			{
				setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_BLUE + ChatColor.BOLD + "The Besieger");
				return;
			}
			
			if(event instanceof ProjectileLaunchEvent) // We add the players who launch a projectile to the shooters
			{
				// The set is keyed by name, so several launches collapse into one entry and only
				// the first hit afterwards explodes.
				Shooters.add(player.getName());
			}
			
			if(event instanceof ProjectileHitEvent) // If they hit a block or an entity we create an explosion
			{
				ProjectileHitEvent projEvent = (ProjectileHitEvent)event;
				
				if(Shooters.contains(player.getName()))
				{
					Location hit = projEvent.getEntity().getLocation();
					// The power comes from besieger.explosion. The two false flags mean no fire
					// and no block damage.
					projEvent.getEntity().getWorld().createExplosion(hit, (float)this.plugin.getConfig().getDouble("besieger.explosion"), false, false);
					Shooters.remove(player.getName()); // Remove the player from the Shooters
					
					cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("besieger.cooldown"));
				}
			}
		

	}
}
