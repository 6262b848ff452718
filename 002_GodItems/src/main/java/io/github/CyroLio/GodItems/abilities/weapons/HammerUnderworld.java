/*
 * Lets a sneaking player right-click to fling every other living entity within a configured
 * horizontal radius outward and upward, then starts a cooldown. The world's whole living-entity
 * list is scanned and filtered by x–z distance. Each entity in range gets a velocity built from
 * the signs of its offset from the player, and the user's party members are skipped. A flame
 * circle of the same radius is drawn once per use.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class HammerUnderworld extends Ability {

	public HammerUnderworld(Main plugin) {
		super(plugin);
	}
	
	@Override
	public void activeAbility(Player player, Event event) {
		super.activeAbility(player, event);
		// The cooldown check comes before any event type test, so every event routed here during
		// the cooldown shows the indicator, not only a sneaking right-click.
		if(isOnCooldown(player.getName())) {
			setUpIndicator().sendIndicator(player, ChatColor.DARK_RED+""+ChatColor.BOLD+"Hammer of the Underworld");
			return;
		}
		if(event instanceof PlayerInteractEvent) {
			PlayerInteractEvent pevent = (PlayerInteractEvent)event;
			if(pevent.getAction() == Action.RIGHT_CLICK_AIR || pevent.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if(player.isSneaking()) {
					List<LivingEntity> all = player.getWorld().getLivingEntities();
					Location origin = player.getLocation();
					int range = plugin.getConfig().getInt("hammer_of_the_underworld.range");
					
					//The circle drawing runs once no matter the size of the AoE 
					PlayParticles.spawnCircle(player, Particle.FLAME, 200,(double) range);
					for(LivingEntity e:all) {
						// Height is ignored. An entity 3 blocks east and 4 north is 5 away, so it
						// is pushed at range 5 whatever its y.
						if(Math.sqrt(Math.pow(e.getLocation().getX()-origin.getX(), 2)+Math.pow(e.getLocation().getZ()-origin.getZ(), 2))<=range && e!=player) {
							Vector dir = new Vector(e.getLocation().getX()-player.getLocation().getX(), 1, e.getLocation().getZ()-player.getLocation().getZ());
							Vector absDir = new Vector(Math.max(Math.abs(e.getLocation().getX()-player.getLocation().getX()), Double.MIN_VALUE), 1, Math.max(Math.abs(e.getLocation().getZ()-player.getLocation().getZ()), Double.MIN_VALUE));
							// Dividing each part by its absolute value leaves only its sign. An
							// entity at dx=3, dz=-2 gives (1,1,-1). A dx or dz of exactly 0 is
							// divided by the smallest double instead, so that part stays 0.
							dir.divide(absDir);
							// Each part is now -1, 0 or 1, so the push is push_strength on each
							// axis. Strength 2 turns (1,1,-1) into (2,2,-2).
							dir.multiply(plugin.getConfig().getDouble("hammer_of_the_underworld.push_strength"));
							
							if(e instanceof Player) {
								Player damaged = (Player)e;
								if(Party.checkParty(player.getName(),damaged.getName()))
									continue;
							}
							e.setVelocity(dir);
							
						}
					}
					// Set after the loop, so the cooldown starts even when no entity was in range.
					cooldowns.put(player.getName(), System.currentTimeMillis()/1000+plugin.getConfig().getInt("hammer_of_the_underworld.cooldown"));//setting up the cooldown
				}
			}
		}
	}

}
