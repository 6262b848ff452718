/*
 * Offers tab completion from a fixed list of 17 item names, the same names ItemCommand accepts,
 * and leaves every argument position after the first to Bukkit's default behaviour.
 */
package io.github.CyroLio.GodItems.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Suggests item names only for the first argument of /getitem, those starting with what was typed.
 */
public class GetitemTabCompleter implements TabCompleter {
	 @Override
	    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
	        if (args.length == 1) {
	            // A new list is built on every call, so the filtering below never shrinks the
	            // names offered on later calls.
	            List<String> Options = new ArrayList<>();
	            Options.add("might_of_the_thunder");
	            Options.add("tricksters_chestplate");
	            Options.add("crown_of_the_necromancer");
	            Options.add("boots_of_leaping");
	            Options.add("gladiators_trident");
	            Options.add("armor_from_the_depths");
	            Options.add("cursed_blade");
	            Options.add("shield_of_the_unmovable");
	            Options.add("firemage_wand");
	            Options.add("besieger");
	            Options.add("tricksters_bow");
	            Options.add("druids_staff");
	            Options.add("hammer_of_the_underworld");
	            Options.add("knight_armor");
	            Options.add("armor_of_the_defender");
	            Options.add("berzerker_axe");
	            Options.add("berzerker_offhand");
	            // Only the names that start with what was typed are offered.
	            Options.removeIf(option -> !option.startsWith(args[0]));
	            // startsWith is case-sensitive. An empty first argument keeps all 17 names, while
	            // b keeps boots_of_leaping, besieger, berzerker_axe and berzerker_offhand.
	            return Options;
	        }
	        // For any other argument count null is returned, which lets Bukkit fall back to its
	        // default completion of online player names.
	        return null;
	    }
}
