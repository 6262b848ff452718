/*
 * Checks the items a player wears or holds against the shared ability registry in
 * Main.allAbilities, keyed by display name, and on a match runs that ability's handlers with the
 * triggering event. Each static checker covers one slot. Armor and main-hand checks also require
 * the item to have lore, while trident and off-hand checks do not. When no chestplate or helmet is
 * worn, those checkers fall back to items saved for the player by name in
 * TricksterChestplate.armorsave.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.abilities.chestplates.TricksterChestplate;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

class PlayerChecker  {
	private Player player;
	PlayerChecker(Player player){
		this.player = player;
	}
	/**
	 * Runs the active handler first and then the passive handler of the matched ability, both with
	 * the same event.
	 */
	static void bootsChecker(Player player, Event event) {
		ItemStack boots = player.getInventory().getBoots();
		if(boots != null) {
		String itemName = boots.getItemMeta().getDisplayName();
			if(Main.allAbilities.abilities.containsKey(itemName) && boots.getItemMeta().hasLore()) {
				Main.allAbilities.getAbility(itemName).activeAbility(player, event);
				Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
		}
		}
	}
	static void chestplateChecker(Player player, Event event) {
		ItemStack chestplate = player.getInventory().getChestplate();
		if(chestplate != null) {
		String itemName = chestplate.getItemMeta().getDisplayName();
			if(Main.allAbilities.abilities.containsKey(itemName) && chestplate.getItemMeta().hasLore()) {
				Main.allAbilities.getAbility(itemName).activeAbility(player, event);
				Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
			}
		}else if(TricksterChestplate.armorsave.get(player.getName()) != null) {
			String itemName = TricksterChestplate.armorsave.get(player.getName())[2].getItemMeta().getDisplayName();
			
			Main.allAbilities.getAbility(itemName).activeAbility(player, event);
			Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
			
		}
	}
	static void leggingsChecker(Player player, Event event) {
		ItemStack leggings = player.getInventory().getLeggings();
		if(leggings != null) {
		String itemName = leggings.getItemMeta().getDisplayName();
			if(Main.allAbilities.abilities.containsKey(itemName) && leggings.getItemMeta().hasLore()) {
				Main.allAbilities.getAbility(itemName).activeAbility(player, event);
				Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
			}
		}
	}
	static void helmetChecker(Player player, Event event) {
		ItemStack helmet = player.getInventory().getHelmet();
		if(helmet != null) {
		String itemName = helmet.getItemMeta().getDisplayName();
			if(Main.allAbilities.abilities.containsKey(itemName) && helmet.getItemMeta().hasLore()) {
				// Unlike the other armor slots, the passive handler runs here before the active
				// one.
				Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
				Main.allAbilities.getAbility(itemName).activeAbility(player, event);
			}
		}else if(TricksterChestplate.armorsave.get(player.getName()) != null) {
			String itemName = TricksterChestplate.armorsave.get(player.getName())[3].getItemMeta().getDisplayName();
			if(itemName.equals(ChatColor.DARK_RED+""+ChatColor.BOLD+"Crown of the Necromancer")) {
				Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
			}
			
		}
	}
	static void fullSetChecker(Player player, Event event) {
		
	}
	static void weaponChecker(Player player, Event event) {
		ItemStack weapon = player.getInventory().getItemInMainHand();
		// Empty hands (AIR) are skipped, and tridents are left to tridentChecker so their
		// abilities are not triggered twice.
		if (!weapon.getType().equals(Material.AIR) && !weapon.getType().equals(Material.TRIDENT)) {
			String weaponName = weapon.getItemMeta().getDisplayName();
			if(Main.allAbilities.abilities.containsKey(weaponName) && weapon.getItemMeta().hasLore()) {
				Main.allAbilities.getAbility(weaponName).activeAbility(player, event);
			}
		}
		
	}
	static void tridentChecker(Player player, Event event) {
		// The main hand wins: an off-hand trident is only used when the main hand holds no
		// trident.
		if(player.getInventory().getItemInMainHand().getType().equals(Material.TRIDENT)) { 
			activateTrident(player,event,player.getInventory().getItemInMainHand());
		}else if(player.getInventory().getItemInOffHand().getType().equals(Material.TRIDENT)){
			activateTrident(player,event,player.getInventory().getItemInOffHand());
		}
	}
	/**
	 * Needs only a registered display name, with no lore check, and runs only the active handler.
	 */
	private static void activateTrident(Player player, Event event, ItemStack trident) {
		String name = trident.getItemMeta().getDisplayName();
		if(Main.allAbilities.abilities.containsKey(name)) {
			Main.allAbilities.getAbility(name).activeAbility(player, event);
		}
	}
	static void offhandChecker(Player player, Event event) {
		ItemStack offhand = player.getInventory().getItemInOffHand();
		// Like a trident, an off-hand item needs no lore, and only its active handler runs.
		if (!offhand.getType().equals(Material.AIR)) {
			String offhandName = offhand.getItemMeta().getDisplayName();
			if(Main.allAbilities.abilities.containsKey(offhandName)) {
				Main.allAbilities.getAbility(offhandName).activeAbility(player, event);
			}
		}
	}
}
