/*
 * Implements a bow ability whose mode is chosen at launch time: shooting while sneaking marks the
 * player for a teleport to where the arrow lands, and shooting otherwise marks them for a random
 * negative potion cloud there. The launch event records the mode by putting the player's name into
 * one of two name sets. The hit event then checks that mode's cooldown and either sends a cooldown
 * indicator or performs the effect and writes entries into the inherited cooldowns map.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class TricksterBow extends Ability {

	/**
	 * Names of players whose last arrow was shot without sneaking, next to the set for sneaking
	 * shots. A launch removes the name from the other set, so a name is kept in at most one of the
	 * two.
	 */
	HashSet<String> Potion = new HashSet<>();
	HashSet<String> Teleport = new HashSet<>();
	
	public TricksterBow(Main plugin) {
		super(plugin);
	}

	@Override
	public void activeAbility(Player player, Event event) {		
		// Runs the base class handling before either event type is looked at.
		super.activeAbility(player, event);
		
		if (event instanceof ProjectileLaunchEvent) {
			if (player.isSneaking()) {
				Teleport.add(player.getName());
				if(Potion.contains(player.getName())) Potion.remove(player.getName());
			} else {
				Potion.add(player.getName());
				if(Teleport.contains(player.getName())) Teleport.remove(player.getName());
			}
		}
		if (event instanceof ProjectileHitEvent) {
			ProjectileHitEvent projEvent = (ProjectileHitEvent) event;
			Location hit = projEvent.getEntity().getLocation();
			 if (Teleport.contains(player.getName())) {
				 // On cooldown the method returns before teleporting and leaves the name in the
				 // set, so a later hit by this player can still trigger the teleport.
				 if(isOnCooldown(player.getName()+"-Teleport")) {
					 setUpIndicator().sendIndicator(player, player.getName()+"-Teleport",ChatColor.DARK_GRAY+""+ChatColor.BOLD+"Teleport");
					 return;
				 }
				player.teleport(hit);
				Teleport.remove(player.getName());
				// Stores the expiry time in whole seconds: at 1000 s with teleport_cooldown 5, the
				// key name-Teleport holds 1005. The bare name key gets the current second, kept
				// apart from the mode key.
				cooldowns.put(player.getName() + "-Teleport", (System.currentTimeMillis() / 1000) + plugin.getConfig().getInt("trickster_bow.teleport_cooldown"));
				cooldowns.put(player.getName(), (System.currentTimeMillis() / 1000));
		    }
			 if (Potion.contains(player.getName())) {
				 if(isOnCooldown(player.getName()+"-Potion")) {
					 setUpIndicator().sendIndicator(player, player.getName()+"-Potion",ChatColor.DARK_GRAY+""+ChatColor.BOLD+"Deceive");
					 return;
				 }
				AreaEffectCloud Cloud = (AreaEffectCloud) projEvent.getEntity().getWorld().spawnEntity(hit,EntityType.AREA_EFFECT_CLOUD);
				// An awkward base potion has no effect of its own, so the cloud applies only the
				// custom effect added below.
				Cloud.setBasePotionData(new PotionData(PotionType.AWKWARD));
				// Config durations are seconds turned into ticks at 20 per second, so a value of 3
				// gives 60 ticks.
				Cloud.setDuration(plugin.getConfig().getInt("trickster_bow.potion_cloud_duration")*20);
				Cloud.setRadius((float) plugin.getConfig().getDouble("trickster_bow.potion_cloud_radius"));
				int max = 5;
				int min = 1;
				// Math.random() lies in [0, 1), and times 5 and truncated it gives 0 to 4, so
				// adding 1 gives 1 to 5, one case per effect, each equally likely. For example,
				// 0.62 becomes 3.1, then 3, then 4, which is hunger.
				int effect = (int) (Math.random() * ((max - min) + 1)) + min;
				switch (effect) {
				case 1:
					// Amplifier 1 is effect level II, and true lets this effect replace any
					// existing effect of the same type on the cloud.
					Cloud.addCustomEffect(new PotionEffect(PotionEffectType.SLOW,plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
					break;
				case 2:
					Cloud.addCustomEffect(new PotionEffect(PotionEffectType.WEAKNESS,plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
					break;
				case 3:
					Cloud.addCustomEffect(new PotionEffect(PotionEffectType.BLINDNESS,plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
					break;
				case 4:
					Cloud.addCustomEffect(new PotionEffect(PotionEffectType.HUNGER,plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
					break;
				case 5:
					Cloud.addCustomEffect(new PotionEffect(PotionEffectType.POISON,plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
					break;
				}
				Potion.remove(player.getName());
				cooldowns.put(player.getName() + "-Potion", (System.currentTimeMillis() / 1000) + plugin.getConfig().getInt("trickster_bow.potion_cloud_cooldown"));
				cooldowns.put(player.getName(), (System.currentTimeMillis() / 1000));
			 }
		}
	}
	
	

}
