/*
 * Handles /getitem for players who hold the permission named after the typed label. The first
 * argument is looked up in the abbreviation dictionary, and each GodItem found is handed to a
 * fresh GetItemCommand, which gives it to the player. AbbreviationDictionary.randomise is called
 * after each single give, after each pass of the fullset loop and after each counted copy. An
 * optional second argument either asks for a full armour set or gives a parsed number of copies.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.AbbreviationDictionary;
import io.github.CyroLio.GodItems.GetItemCommand;
import io.github.CyroLio.GodItems.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemCommand implements CommandExecutor {
    /**
     * Static, so constructing another ItemCommand replaces the instance every ItemCommand sees.
     */
    static Main plugin;
    public ItemCommand(Main instance) { plugin = instance; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            if (label.equalsIgnoreCase("getitem")) {
                // The permission node is built from the label as typed, so "/GETITEM" checks
                // "goditems:GETITEM".
                if (player.hasPermission("goditems:" + label)) {
                    // Only one or two arguments go on; zero or three or more print usage.
                    if (args.length == 0 || args.length > 2) {
                        sender.sendMessage("Usage : /getitem <itemname>");
                        return true;
                    }
                    // The key lookup is case-sensitive and runs before any get, so later lookups
                    // of args[0] find an entry.
                    if(!AbbreviationDictionary.getDictionary().containsKey(args[0])){
                        player.sendMessage("Invalid item name");
                        return true;
                    }
                    if(args.length==1) {
                        GetItemCommand command = new GetItemCommand(AbbreviationDictionary.getDictionary().get(args[0]));
                        command.giveItem(player);
                        AbbreviationDictionary.randomise();
                        return true;
                    }


                    if(args.length==2) {
                        if(args[1].equals("fullset")){
                            // Only these four set keys are accepted for "fullset".
                            if(!args[0].equals("armor_from_the_depths") &&
                                    !args[0].equals("knight_armor") &&
                                    !args[0].equals("armor_of_the_defender") &&
                                    !args[0].equals("dark_lord_armor")
                            ){
                                player.sendMessage("Only fullset armour can be obtained with this command ");
                                return true;
                            }
                            // One letter per slot still owed: helmet, chestplate, leggings and
                            // boots. Each piece given removes its letter, so after the helmet and
                            // boots are given, "cl" remains, and the loop ends when the string is
                            // empty.
                            String remaining = "hclb";
                            while (!remaining.equals("")) {//while there is helmet chestplate leggins and boots remaining from the set
                                // Each pass re-reads the item stored under args[0] after the
                                // previous pass's randomise call and gives it only if its material
                                // fills a slot still listed.
                                Material material = AbbreviationDictionary.getDictionary().get(args[0]).getType();
                                // Iron and netherite pieces both count for the slot.
                                if(remaining.contains("h") && (material == Material.IRON_HELMET || material == Material.NETHERITE_HELMET)) {
                                    GetItemCommand command = new GetItemCommand(AbbreviationDictionary.getDictionary().get(args[0]));
                                    command.giveItem(player);
                                    remaining=remaining.replace("h","");
                                }
                                if(remaining.contains("c") && (material == Material.IRON_CHESTPLATE || material == Material.NETHERITE_CHESTPLATE)) {
                                    GetItemCommand command = new GetItemCommand(AbbreviationDictionary.getDictionary().get(args[0]));
                                    command.giveItem(player);
                                    remaining=remaining.replace("c","");
                                }
                                if(remaining.contains("l") && (material == Material.IRON_LEGGINGS || material == Material.NETHERITE_LEGGINGS)) {
                                    GetItemCommand command = new GetItemCommand(AbbreviationDictionary.getDictionary().get(args[0]));
                                    command.giveItem(player);
                                    remaining=remaining.replace("l","");
                                }
                                if(remaining.contains("b") && (material == Material.IRON_BOOTS || material == Material.NETHERITE_BOOTS)) {
                                    GetItemCommand command = new GetItemCommand(AbbreviationDictionary.getDictionary().get(args[0]));
                                    command.giveItem(player);
                                    remaining=remaining.replace("b","");
                                }
                                // Runs on every pass, including passes that give nothing.
                                AbbreviationDictionary.randomise();
                            }
                        }
                        else{
                            // Starts at 0 so that a failed parse leaves the loop below giving
                            // nothing after the usage message.
                            int i=0;
                            try {
                                i = Integer.parseInt(args[1]);
                            }catch(Exception ignored){
                                player.sendMessage("Usage: /getitem <itemname> <amount>");
                            }
                            // Zero or negative counts give nothing. "3" gives three separate
                            // copies, with randomise called after each one.
                            while(i>0) {
                                GetItemCommand command = new GetItemCommand(AbbreviationDictionary.getDictionary().get(args[0]));
                                command.giveItem(player);
                                AbbreviationDictionary.randomise();
                                i--;
                            }
                        }
                        return true;
                    }
                }
                else{player.sendMessage(ChatColor.RED +"You don't have permission");}
            }
        }
        else{
            sender.sendMessage(ChatColor.RED + "Only players can get items");
        }
        // Reached for non-players, failed permission checks and other labels; returning false
        // makes Bukkit show the command's usage text.
        return false;
    }
}
