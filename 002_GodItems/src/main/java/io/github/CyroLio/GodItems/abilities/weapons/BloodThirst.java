package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Each hit deals extra configured damage to the target and heals the attacker, subject to a
 * cooldown and a party check.
 */
public class BloodThirst extends Ability {

	public BloodThirst(Main plugin) {
		super(plugin);
	}

	@Override
	public void activeAbility(Player player,Event event) {
		super.activeAbility(player, event);
		
		/**
		 * Active Ability : Deals some damage to the hit Player while using some of it to heal the one who uses this weapon
		 * Passive Ability : No passive information
		 * */	
		
		if(isOnCooldown(player.getName()))
		{
			setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Blood thirst");
			return;
		}
		
		if(event instanceof EntityDamageByEntityEvent)
		{
			EntityDamageByEntityEvent e = (EntityDamageByEntityEvent)event; // the damage event
			// The damager must be a player and the event must not be cancelled. A cancelled hit
			// gives no damage, no heal and no cooldown.
			if(e.getEntity() instanceof LivingEntity && e.getDamager() instanceof Player && !(e.isCancelled())) // Check if it is a Living Entity that is being attacked and  it's not cancelled
			{
				LivingEntity entity = (LivingEntity)e.getEntity(); // The target
				if(entity instanceof Player)
				{
					Player damaged = (Player)entity;
					// Party members are skipped before any heal, damage or cooldown is applied.
					if(Party.checkParty(player.getName(), damaged.getName()))
						return;
				}
				// The heal only happens at 14 health or less, which is 7 hearts out of the default
				// 20.
				if(player.getHealth() <= 14) //If the player's hp is lower than a certain amount ( repressented as an integer ) they gain a certain amount of hp
				{
					player.setHealth(player.getHealth() + plugin.getConfig().getInt("blood_thirst.heal_from_lifesteal"));
				}
				// This damage is applied on top of the hit that triggered the event.
				entity.damage(plugin.getConfig().getDouble("blood_thirst.damage_from_lifesteal")); // The player deals a certain amount of damage as configured in the config.yml
				PlayParticles.channel(entity.getLocation().add(0.0, 1.0, 0.0), player.getLocation().add(0.0, 1.0, 0.0), Color.RED, 2, plugin);
				cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + plugin.getConfig().getInt("blood_thirst.cooldown")); // Update of the player cooldown time to the new value
				
			}
		}
	}

}
