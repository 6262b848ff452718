package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * The active ability throws a snowball that carries its damage in metadata. Every move event also
 * resets the player's attack speed according to what is in the offhand.
 */
public class BerzerkerAxe extends Ability {

	public BerzerkerAxe(Main plugin) {
		super(plugin);
	}

	@Override
	public void activeAbility(Player player ,Event event) {
		super.activeAbility(player,event);
		
		/**
		 * Active Ability : Throws an Axe which deals a large amount of damage to the hit player
		 * Passive Ability : Attack Speed on the axes makes the player able to hit with it without cooldwon
		 */
		
		
		if(event instanceof PlayerInteractEvent)
		{
			PlayerInteractEvent interactEvent = (PlayerInteractEvent)event;
			if(interactEvent.getAction()== Action.RIGHT_CLICK_AIR || interactEvent.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				// A throw needs sneaking, a right click, and an offhand item named "Berzerker
				// Offhand" that has lore. If any check fails it returns without touching the
				// cooldown or showing the indicator.
				if(player.isSneaking())
				{
					// If the player has no item in their offhand return
					 if(!(player.getInventory().getItemInOffHand().hasItemMeta()))
						 return;
					 else
					 {
						 //If the item in their offhand does not have the berzerker offhand name return
						 if(!(player.getInventory().getItemInOffHand().getItemMeta().getDisplayName().equals("" + ChatColor.DARK_RED + ChatColor.BOLD + "Berzerker Offhand")))
							 return;
						 else
						 {
							 // If the item in their offhand does not contain lore return
							 if(!(player.getInventory().getItemInOffHand().getItemMeta().hasLore()))
							 {
								 return;
							 }
							 else
							 {
								 if(isOnCooldown(player.getName()))
								 {
									 setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Berzerker Axe");
									 return;
								 }
								 
								 
								 Snowball axe = player.launchProjectile(Snowball.class); // launches a projectile of type snowball and stores a reference to it
								 // The damage is read from config when the axe is thrown and
								 // stored on the projectile under the "damage" key, so config
								 // changes only affect later throws.
								 axe.setMetadata("damage", new FixedMetadataValue(this.plugin, this.plugin.getConfig().getInt("berzerker_axe.thrown_axe_damage"))); // sets the damage of the projectile in it's metadata
								 // Cooldowns hold an absolute expiry in epoch seconds. For
								 // example, now 1000 plus a cooldown of 5 gives an expiry of 1005.
								 cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("berzerker_axe.cooldown")); // Update cooldown
							 }
						 }
					 }
				
				}
			}
		}
		 // Each move re-applies the base attack speed, so the passive follows whatever is in the
		 // offhand without a separate equip handler. 4.0 is the normal player base.
		 if(event instanceof PlayerMoveEvent)
		 {
			 AttributeInstance attribute = player.getAttribute(Attribute.GENERIC_ATTACK_SPEED); // Stores to the attribute variable the attack speed of the player
			 
			 if(!(player.getInventory().getItemInOffHand().hasItemMeta())) //If the item in the player's offhand does not have item information
			 {
				 attribute.setBaseValue(4.0); // set the attack speed to normal
			 }
			 else
			 {
				 if(!(player.getInventory().getItemInOffHand().getItemMeta().getDisplayName().equals("" + ChatColor.DARK_RED + ChatColor.BOLD + "Berzerker Offhand"))) // if the item in the player's offhand is not called berzerker offhand
				 {
					 attribute.setBaseValue(4.0);  // set the attack speed to normal
				 }
				 else 
				 {
					 if(!(player.getInventory().getItemInOffHand().getItemMeta().hasLore())) // if the berzerker offhand does not contain lore
					 {
						 attribute.setBaseValue(4.0); // set the attack speed to normal
					 }
					 else
					 {
						 // Only a named offhand with lore doubles the base speed to 8.0.
						 attribute.setBaseValue(8.0); // set the attack speed to be super speed
					 }
				}
			 }
		}
	}
		

	@Override
	public void passiveAbility(Player player, Event event) {
		super.passiveAbility(player, event);
		

	}

}
