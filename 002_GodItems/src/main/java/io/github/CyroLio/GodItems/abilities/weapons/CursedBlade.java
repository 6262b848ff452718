package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A hit applies wither, slowness and blindness, plus 8 extra damage, subject to a cooldown and a
 * party check.
 */
public class CursedBlade extends Ability {

	public CursedBlade(Main plugin) {
		super(plugin);
	}
	
	/**
	 * Active Ability : Applies wither, blindness and slowness on a hit entity
	 * Passive Ability : No passive ability
	 * */

	@Override
	public void activeAbility(Player player, Event event)
	{
		super.activeAbility(player, event);
		
		
		// This check comes before the event type check, so any event passed in while cooling down
		// shows the indicator.
		if(isOnCooldown(player.getName()))
		{
			setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Cursed blade");
			return;
		}
			
		if(event instanceof EntityDamageByEntityEvent)
		{
			EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent)event;
			// A cancelled hit applies no effects and starts no cooldown.
			if(damageEvent.getEntity() instanceof LivingEntity && !(damageEvent.isCancelled())) // Checking if the player hit a living entity, because Item Frames and paintings bring up this event 
			{
				LivingEntity entity = (LivingEntity) damageEvent.getEntity(); // Storing the hit entity
				if(entity instanceof Player)
				{
					Player damaged = (Player)entity;
					if(Party.checkParty(player.getName(), damaged.getName())) // Cannot attack anyone on the same party
						return;
					damaged.playSound(damaged.getLocation(), Sound.BLOCK_PORTAL_TRAVEL, 2, 2); // Adding some audio information 
				}
				// Config durations are in seconds and are multiplied by 20 to get ticks, so 5
				// becomes 100 ticks. Amplifiers start at 0, so 1 is level II and 2 is level III.
				entity.addPotionEffect(new PotionEffect(PotionEffectType.WITHER,  this.plugin.getConfig().getInt("cursed_blade.duration_wither") * 20,1)); // Adding wither to the hit entity
				entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,  this.plugin.getConfig().getInt("cursed_blade.duration_slow") * 20,2)); // Adding slowness to the hit entity
				entity.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,  this.plugin.getConfig().getInt("cursed_blade.duration_blind") * 20,1)); // Adding blindness to the hit entity
				entity.damage(8); // Damaging him for 4 hearts
				//Doing the appropriate visual effects
				PlayParticles.spawnCloud(entity,Color.BLACK,100,0.5, this.plugin.getConfig().getInt("cursed_blade.duration_blind"), plugin);
			
				cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("cursed_blade.cooldown")); // Updating the attacking player's cooldown
			}
		}
	}
}
