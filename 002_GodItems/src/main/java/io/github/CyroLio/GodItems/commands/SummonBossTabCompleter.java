/*
 * Supplies completions for the boss command: the twelve boss names for the first argument, a lone
 * tilde for each of the three coordinates, and null after that.
 */
package io.github.CyroLio.GodItems.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class SummonBossTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        // Keep these names in step with the switch in SummonBoss; a name listed here but missing
        // there spawns nothing and the command returns false.
        if (args.length == 1) {
            List<String> Options = new ArrayList<>();
            Options.add("buried_warlord");
            Options.add("drowned_knight");
            Options.add("dark_legionary");
            Options.add("undead_trickster");
            Options.add("cursed_swordmaster");
            Options.add("ignus_sorcerer");
            Options.add("izor_necromancer");
            Options.add("dark_elf");
            Options.add("barbarian_champion");
            Options.add("barbarian_berserker");
            Options.add("barbarian_sapper");
            Options.add("haunted");
            return Options;
        } else if(args.length == 2 || args.length == 3 || args.length == 4) {
            List<String> Options = new ArrayList<>();
            Options.add("~");
            return Options;
        }

        return null;
    }
}
