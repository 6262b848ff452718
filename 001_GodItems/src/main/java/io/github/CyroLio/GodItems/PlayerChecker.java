/*
 * Routes events to item abilities by slot. Each checker reads one equipment slot, uses the item's
 * display name as the key into Main.allAbilities, and, when the name is registered, calls the
 * ability's activeAbility and passiveAbility with the player and the unchanged event, so abilities
 * get whatever event type the caller had. Armor and main-hand items also need lore; trident and
 * off-hand items do not. When the chestplate or helmet slot is empty, armor saved for the player
 * in TricksterChestplate.armorsave stands in, and the boots and weapon checkers also reset
 * armor-set effects and attack speed.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.abilities.chestplates.TricksterChestplate;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerChecker {
    private Player player;
    PlayerChecker(Player player) {
        this.player=player;
    }

    /**
     * Effects are cleared whenever the boots are missing or are not one of the two armor sets
     * tracked in Effects; the clear comes before the ability lookup, so registered boots of
     * another kind still get their ability after it.
     */
    static void bootsChecker(Player player, Event event) {
        ItemStack boots=player.getInventory().getBoots();
        if(boots != null) {
            String itemName=boots.getItemMeta().getDisplayName();
            // Names are compared with their color and bold codes, so the same text in another
            // color does not match.
            if(!itemName.equals(ChatColor.DARK_GRAY  + "" + ChatColor.BOLD + "Armor of the Defender")
            		&& !itemName.equals(ChatColor.AQUA + "" + ChatColor.BOLD + "Armor from the depths")) {
				Effects.removeEffects(player);
            }
            if(Main.allAbilities.abilities.containsKey(itemName)) {
                    // A matching name without lore is skipped.
                    if (boots.getItemMeta().hasLore()) {
                        Main.allAbilities.getAbility(itemName).activeAbility(player, event);
                        Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
                    }
            }
        } else {
			Effects.removeEffects(player);
		}
    }
    
    static void chestplateChecker(Player player, Event event) {
        ItemStack chestplate=player.getInventory().getChestplate();
        if(chestplate != null) {
            String itemName=chestplate.getItemMeta().getDisplayName();
            if (Main.allAbilities.abilities.containsKey(itemName)) {
                if (chestplate.getItemMeta().hasLore()) {
                    Main.allAbilities.getAbility(itemName).activeAbility(player, event);
                    Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
                }
            }
		} else if(TricksterChestplate.armorsave.get(player.getUniqueId().toString())!=null) {
			String itemName=TricksterChestplate.armorsave.get(player.getUniqueId().toString())[2].getItemMeta().getDisplayName();
			Main.allAbilities.getAbility(itemName).activeAbility(player, event);
			Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
		}
	}
    
    static void leggingsChecker(Player player, Event event) {
        ItemStack leggings=player.getInventory().getLeggings();
        if(leggings != null) {
            String itemName=leggings.getItemMeta().getDisplayName();
            if(Main.allAbilities.abilities.containsKey(itemName)) {
                if (leggings.getItemMeta().hasLore()) {
                    Main.allAbilities.getAbility(itemName).activeAbility(player, event);
                    Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
                }
            }
        }
    }
    
    public static void helmetChecker(Player player, Event event) {
        ItemStack helmet=player.getInventory().getHelmet();
        if(helmet != null) {
            String itemName=helmet.getItemMeta().getDisplayName();
            if(Main.allAbilities.abilities.containsKey(itemName)) {
            	if(helmet.getItemMeta().hasLore()) {
            		// Here passive runs before active, the reverse of the other checkers.
            		Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
            		Main.allAbilities.getAbility(itemName).activeAbility(player, event);
            	}
            }
        }
        // A player hidden without a helmet has none saved either.
        else if(TricksterChestplate.armorsave.get(player.getUniqueId().toString())!=null && TricksterChestplate.armorsave.get(player.getUniqueId().toString())[3]!=null) {
    		String itemName=TricksterChestplate.armorsave.get(player.getUniqueId().toString())[3].getItemMeta().getDisplayName();
    		// Of saved helmets, only the Crown of the Necromancer gets its ability, and only its
    		// passive part.
    		if(itemName.equals(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Crown of the Necromancer"))
    			Main.allAbilities.getAbility(itemName).passiveAbility(player, event);
        }
    }
    
    public static void weaponChecker(Player player, Event event) {//Check player weapon and change attack speed based on item type
        ItemStack weapon=player.getInventory().getItemInMainHand();
        // Checking for AIR keeps getItemMeta off an empty hand; tridents are handled by
        // tridentChecker instead.
        if(!weapon.getType().equals(Material.AIR)&&!weapon.getType().equals(Material.TRIDENT)) {
            String weaponName = weapon.getItemMeta().getDisplayName();
            // A bound Teleportation wand is renamed after its owner but keeps the wand's ability.
            if(weaponName.endsWith("'s teleportation wand"))
                weaponName = ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Teleportation wand";
            // Any other item, like an empty hand below, puts base attack speed back to 4, the
            // player default, so only the Berzerker Axe can keep a changed attack speed while
            // held.
            if(!weaponName.equals(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Berzerker Axe")) {
            	AttributeInstance attribute = player.getAttribute(Attribute.GENERIC_ATTACK_SPEED);
                attribute.setBaseValue(4);
            }
            if(Main.allAbilities.abilities.containsKey(weaponName)) {
                if(weapon.getItemMeta().hasLore()) {
                    Main.allAbilities.getAbility(weaponName).activeAbility(player, event);
                    Main.allAbilities.getAbility(weaponName).passiveAbility(player, event);
                }
            }
        } else {
            AttributeInstance attribute = player.getAttribute(Attribute.GENERIC_ATTACK_SPEED);
            attribute.setBaseValue(4);
        }
    }
    
    static void tridentChecker(Player player, Event event) {
    	// The main hand wins; the off hand is checked only when the main hand holds no trident.
    	if(player.getInventory().getItemInMainHand().getType().equals(Material.TRIDENT)) {
    		activateTrident(player, event, player.getInventory().getItemInMainHand());
    	}
    	else if(player.getInventory().getItemInOffHand().getType().equals(Material.TRIDENT)) {
    		activateTrident(player, event, player.getInventory().getItemInOffHand());
    	}
    	
    }
    
    /**
     * Unlike the armor checkers, there is no lore check and no passive call.
     */
    private static void activateTrident(Player player,Event event, ItemStack trident) {
    	String name = trident.getItemMeta().getDisplayName();
    	if(Main.allAbilities.abilities.containsKey(name))
    		Main.allAbilities.getAbility(name).activeAbility(player, event);
    }
    
    public static void offhandChecker(Player player, Event event) {
        ItemStack offhand=player.getInventory().getItemInOffHand();
        // The off-hand item needs only a registered name, no lore.
        if(!offhand.getType().equals(Material.AIR)) {
            String offhandName=offhand.getItemMeta().getDisplayName();
            if (Main.allAbilities.abilities.containsKey(offhandName)) {
                Main.allAbilities.getAbility(offhandName).activeAbility(player, event);
                Main.allAbilities.getAbility(offhandName).passiveAbility(player, event);
            }
        }
    }
}
