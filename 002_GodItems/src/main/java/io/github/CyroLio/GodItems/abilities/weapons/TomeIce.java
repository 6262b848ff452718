/*
 * Gives a sneaking right-click a damage-absorbing shield, and freezes nearby water as the player
 * moves. Each handler loads the player's value from shields into shieldStrength. The active
 * handler changes that value and writes it back at the end. playParticles reads the field, so it
 * must run after the load. Arrows are blocked outright while any shield is left, and other hits
 * are absorbed until the shield runs out.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * A damage shield kept per player: each holder has his own shield value, loaded into
 * shieldStrength for the event being handled.
 */
public class TomeIce extends Ability {

	public TomeIce(Main plugin) {
		super(plugin);
	}
	private HashMap<String, Double> shields = new HashMap<>();
	private double shieldStrength = 0;
	@Override
	public void activeAbility(Player player, Event event) {
		super.activeAbility(player, event);
		// With no stored entry, the shield starts at 0.
		shieldStrength = shields.getOrDefault(player.getName(), 0.0);
		if (event instanceof PlayerInteractEvent) {
			PlayerInteractEvent interactEvent = (PlayerInteractEvent)event;
			if((interactEvent.getAction().equals(Action.RIGHT_CLICK_AIR) || interactEvent.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && player.isSneaking()) {
				if(isOnCooldown(player.getName())) {
					setUpIndicator().sendIndicator(player, ChatColor.DARK_BLUE+""+ChatColor.BOLD+"Arcane Tome of Ice");
				}else {
					// Activation resets the shield to the full configured strength instead of
					// adding to what is left.
					shieldStrength = plugin.getConfig().getDouble("tome_of_ice.shield_strength");
					cooldowns.put(player.getName(), System.currentTimeMillis()/1000+plugin.getConfig().getInt("tome_of_ice.cooldown"));
				}
			}
		}
		if(event instanceof EntityDamageByEntityEvent) {
			EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent)event;
			if(damageEvent.getDamager() instanceof Arrow) {
				if(shieldStrength>0) {
					// Arrow hits are cancelled without using up any shield, so any positive amount
					// blocks every arrow.
					damageEvent.setCancelled(true);
					playParticles(player);
					return;
				}
			}
			double damage = damageEvent.getDamage();
			// With shield 6, a 4-point hit is cancelled and leaves 2, while a 10-point hit goes
			// through as 4 and empties the shield.
			if(shieldStrength>=damage) {
				shieldStrength-=damage;
				damageEvent.setCancelled(true);
				playParticles(player);
				// Freeze ticks are freeze_duration times 20 plus 140, so a value of 3 gives 200
				// ticks.
				if(damageEvent.getDamager() instanceof LivingEntity) {
					((LivingEntity) damageEvent.getDamager()).setFreezeTicks(plugin.getConfig().getInt("tome_of_ice.freeze_duration")*20+140);
				}
			}else {
				damageEvent.setDamage(damage-shieldStrength);
				// Particles are drawn before the shield is zeroed, so the sphere shows the
				// strength the hit broke through. With a shield of 0, none is drawn.
				playParticles(player);
				shieldStrength = 0;
			}
		}
		shields.put(player.getName(), shieldStrength);
	}
	
	@Override
	public void passiveAbility(Player player, Event event) {
		super.passiveAbility(player, event);
		// The passive handler only reads the shield and never writes it back.
		shieldStrength = shields.getOrDefault(player.getName(), 0.0);
		if(event instanceof PlayerMoveEvent) {
			if(shieldStrength>0)
				player.getWorld().spawnParticle(Particle.SNOW_SHOVEL, player.getLocation(), 1);
			getBlocks(player.getLocation(),plugin.getConfig().getInt("tome_of_ice.freeze_radius"));
		}
	}
	/**
	 * Visits a cube of (2r+1)^3 points, stepping one block at a time from the given coordinates,
	 * which need not be block-aligned. Water at those points becomes frosted ice and those blocks
	 * are returned. Radius 2 checks 125 points, and a negative radius checks none.
	 */
	public ArrayList<Block> getBlocks(Location location,int radius) {
	    ArrayList<Block> blocks = new ArrayList<Block>();
	    for(double x = location.getX() -radius; x <= location.getX() +radius; x++) {
	        for(double y = location.getY() -radius; y <= location.getY() +radius; y++) {
	            for(double z = location.getZ() -radius; z <= location.getZ() +radius; z++) {
	                Location loc = new Location(location.getWorld(),x,y,z);
	                if(loc.getBlock().getType().equals(Material.WATER)) {
	                    blocks.add(loc.getBlock());
	                    loc.getBlock().setType(Material.FROSTED_ICE);
	                }
	            }
	        }
	    }
	    return blocks;
	}
	
	public void playParticles(Player player) {
		double maxShieldStrength = plugin.getConfig().getDouble("tome_of_ice.shield_strength");
		// The particle count drops in quarter steps of the configured maximum. With a maximum of 8
		// and a shield of 5 (62.5%), the count is 150.
		if(shieldStrength>=0.75*maxShieldStrength)
			PlayParticles.spawnSphere(player,Color.fromRGB(52, 225, 235),200,1.5);
		else if(shieldStrength>=0.5*maxShieldStrength)
			PlayParticles.spawnSphere(player,Color.fromRGB(52, 225, 235),150,1.5);
		else if(shieldStrength>=0.25*maxShieldStrength)
			PlayParticles.spawnSphere(player,Color.fromRGB(52, 225, 235),100,1.5);
		else if(shieldStrength>0.0*maxShieldStrength)
			PlayParticles.spawnSphere(player,Color.fromRGB(52, 225, 235),50,1.5);
	}
}
