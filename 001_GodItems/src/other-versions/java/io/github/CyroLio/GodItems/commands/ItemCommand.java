/*
 * Handles /getitem for players. After a permission check it takes exactly one item name and maps
 * it through a switch to a GodItemMaterial. It builds that item with GodItem.GodItemBuilder and
 * hands it to a new GetItemCommand, whose giveItem gives it to the player. Non-player senders are
 * refused with a message, and the 17 accepted names are the same ones GetitemTabCompleter
 * suggests.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.GetItemCommand;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItemMaterial;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemCommand implements CommandExecutor {
	/**
	 * Static, so it holds the Main passed to the most recent constructor call, shared by all
	 * instances.
	 */
	static Main plugin;
	public ItemCommand(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender,Command cmd, String label,String[] args) {
		if(sender instanceof Player) {
			Player player = (Player)sender;
			// The label is the alias as typed, so only getitem itself, in any letter case, passes.
			// The permission node is built from it, so /getitem checks goditems:getitem.
			if(label.equalsIgnoreCase("getitem")) {
				if(player.hasPermission("goditems:"+label)){
					// Exactly one argument is accepted. None or several give the usage text and
					// return true, so Bukkit adds no usage message of its own.
					if(args.length == 0 || args.length > 1) {
						sender.sendMessage("Usage : /getitem <itemname>");
						return true;
					} else {
						// A switch on a String compares with equals, so matching is
						// case-sensitive: Besieger falls to the default branch while besieger
						// gives the item.
						switch(args[0]) {
						case "might_of_the_thunder":
							// Each case builds a fresh item from its material, gives it through a
							// new GetItemCommand and returns true. The typed name and the material
							// constant differ in several cases, for example might_of_the_thunder
							// maps to THUNDER_AXE.
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.THUNDER_AXE)).giveItem(player);
							return true;
						case "tricksters_chestplate":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_CHESTPLATE)).giveItem(player);
							return true;
						case "crown_of_the_necromancer":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.NECROMANCER_CROWN)).giveItem(player);
							return true;
						case "boots_of_leaping":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BOOTS_OF_LEAPING)).giveItem(player);
							return true;
						case "gladiators_trident":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.GLADIATORS_TRIDENT)).giveItem(player);
							return true;
						case "armor_from_the_depths":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.ARMOR_FROM_THE_DEPTHS)).giveItem(player);
							return true;
						case "cursed_blade":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.CURSED_BLADE)).giveItem(player);
							return true;
						case "shield_of_the_unmovable":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.SHIELD_OF_THE_UNMOVABLE)).giveItem(player);
							return true;
						case "firemage_wand":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.FIREMAGE_WAND)).giveItem(player);
							return true;
						case "besieger":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BESIEGER)).giveItem(player);
							return true;
						case "tricksters_bow":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_BOW)).giveItem(player);
							return true;
						case "druids_staff":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.DRUID_STAFF)).giveItem(player);
							return true;
						case "hammer_of_the_underworld":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.HAMMER_OF_THE_UNDERWORLD)).giveItem(player);
							return true;
						case "knight_armor":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.KNIGHT_ARMOR)).giveItem(player);
							return true;
						case "armor_of_the_defender":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.DEFENDER_ARMOR)).giveItem(player);
							return true;
						case "berzerker_axe":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_AXE)).giveItem(player);
							return true;
						case "berzerker_offhand":
							new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_OFFHAND)).giveItem(player);
							return true;
						// Unknown names still return true, because the player has already had a
						// reply.
						default:
							player.sendMessage("Invalid argument");
							return true;
						}
					}
				} else {
		            player.sendMessage(ChatColor.RED+"You don't have permission");
				}
			}
		}else {
			sender.sendMessage(ChatColor.RED+"Only players can get items");
		}
		// Reached after the permission refusal, for a label other than getitem, and for
		// non-players. The false result makes Bukkit also show the command's usage message.
		return false;
	}
}
