/*
 * Adds a configured bonus to damage events passed to the passive hook, but only while the off hand
 * holds an item whose display name is the yellow bold "Parry sword". The active hook only defers
 * to the base Ability.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ParrySword extends Ability {

	public ParrySword(Main plugin) {
		super(plugin);
	}
	
	@Override
	public void activeAbility(Player player, Event event) {
		super.activeAbility(player, event);
	}
	
	@Override
	public void passiveAbility(Player player, Event event) {
		if(event instanceof EntityDamageByEntityEvent) {
			// The AIR test comes first because an empty hand has no item meta to read a name from.
			if(!player.getInventory().getItemInOffHand().getType().equals(Material.AIR) &&
					player.getInventory().getItemInOffHand().getItemMeta().getDisplayName().equals(""+ChatColor.YELLOW+ChatColor.BOLD+"Parry sword")) {
				EntityDamageByEntityEvent e = (EntityDamageByEntityEvent)event;
				e.setDamage(e.getDamage()+plugin.getConfig().getDouble("parry_sword.bonus_damage"));
			}
		}
	}
}
