/*
 * On a damage event against a living target that is not a party member, shows a lightning effect
 * at the target, adds a configured amount to the damage and starts a cooldown. While the cooldown
 * runs, any event only shows the indicator.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ThunderMight extends Ability {
	
	public ThunderMight(Main plugin) {
		super(plugin);
	}
	
	@Override
	public void activeAbility(Player player, Event event) {
		if(isOnCooldown(player.getName())) {
			setUpIndicator().sendIndicator(player, ChatColor.DARK_AQUA+""+ChatColor.BOLD+"The might of the thunder");
			return;
		}
		
		if(event instanceof EntityDamageByEntityEvent){
			EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent)event;
			if(damageEvent.getEntity() instanceof LivingEntity && !damageEvent.isCancelled()) {
				LivingEntity entity = (LivingEntity) damageEvent.getEntity();
				if(entity instanceof Player) {
					Player damaged = (Player)entity;
					// Hitting a party member returns before the cooldown is set, so that hit uses
					// no cooldown.
					if(Party.checkParty(player.getName(),damaged.getName()))
						return;
				}
				// strikeLightningEffect is visual only. The extra harm comes from the damage added
				// next.
				damageEvent.getEntity().getWorld().strikeLightningEffect(damageEvent.getEntity().getLocation());
				damageEvent.setDamage(damageEvent.getDamage()+plugin.getConfig().getInt("the_might_of_the_thunder.damage"));
				cooldowns.put(player.getName(), System.currentTimeMillis()/1000+plugin.getConfig().getInt("the_might_of_the_thunder.cooldown"));
			}
		}
	}
}
