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

/**
 * Gives the god item named by the single argument to the sender, who must be a player with the
 * getitem permission.
 */
public class ItemCommand implements CommandExecutor {
	static Main plugin;
	public ItemCommand(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender,Command cmd, String label,String[] args) {
		if(sender instanceof Player) {
			Player player = (Player)sender;
			if(label.equalsIgnoreCase("getitem")) {
				// The node is "goditems:" plus the typed label, so it is checked only when the
				// label is "getitem".
				if(player.hasPermission("goditems:"+label)){
					// Exactly one argument is required, and extra words are rejected rather than
					// ignored.
					if(args.length == 0 || args.length > 1) {
						sender.sendMessage("Usage : /getitem <itemname>");
						return true;
					} else {
						// The match is case-sensitive, so the names must be typed exactly as the
						// tab completer offers them.
						switch(args[0]) {
						case "might_of_the_thunder":
							// Each case builds a fresh item through the builder and hands it to
							// GetItemCommand to deliver.
							GetItemCommand command = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.THUNDER_AXE));
							command.giveItem(player);
							return true;
						case "tricksters_chestplate":
							GetItemCommand command2 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_CHESTPLATE));
							command2.giveItem(player);
							return true;
						case "crown_of_the_necromancer":
							GetItemCommand command3 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.NECROMANCER_CROWN));
							command3.giveItem(player);
							return true;
						case "boots_of_leaping":
							GetItemCommand command4 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BOOTS_OF_LEAPING));
							command4.giveItem(player);
							return true;
						case "gladiators_trident":
							GetItemCommand command5 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.GLADIATORS_TRIDENT));
							command5.giveItem(player);
							return true;
						case "armor_from_the_depths":
							GetItemCommand command6 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.ARMOR_FROM_THE_DEPTHS));
							command6.giveItem(player);
							return true;
						case "cursed_blade":
							GetItemCommand command7 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.CURSED_BLADE));
							command7.giveItem(player);
							return true;
						case "shield_of_the_unmovable":
							GetItemCommand command8 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.SHIELD_OF_THE_UNMOVABLE));
							command8.giveItem(player);
							return true;
						case "firemage_wand":
							GetItemCommand command9 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.FIREMAGE_WAND));
							command9.giveItem(player);
							return true;
						case "besieger":
							GetItemCommand command10 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BESIEGER));
							command10.giveItem(player);
							return true;
						case "tricksters_bow":
							GetItemCommand command11 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_BOW));
							command11.giveItem(player);
							return true;
						case "druids_staff":
							GetItemCommand command12 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.DRUID_STAFF));
							command12.giveItem(player);
							return true;
						case "hammer_of_the_underworld":
							GetItemCommand command13 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.HAMMER_OF_THE_UNDERWORLD));
							command13.giveItem(player);
							return true;
						case "knight_armor":
							GetItemCommand command14 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.KNIGHT_ARMOR));
							command14.giveItem(player);
							return true;
						case "armor_of_the_defender":
							GetItemCommand command15 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.DEFENDER_ARMOR));
							command15.giveItem(player);
							return true;
						case "berzerker_axe":
							GetItemCommand command16 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_AXE));
							command16.giveItem(player);
							return true;
						case "berzerker_offhand":
							GetItemCommand command17 = new GetItemCommand(new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_OFFHAND));
							command17.giveItem(player);
							return true;
						// An unknown name returns true so Bukkit does not add its usage text after
						// this message.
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
		// Reached when the permission is missing, the label differs, or the sender is not a
		// player. False makes Bukkit also print the plugin.yml usage.
		return false;
	}
}
