/*
 * Command handler for /challenge: a player sender is handed to DarkLordSet.Pretender, and any
 * other sender, such as the console, gets a red error message instead.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.universal.DarkLordSet;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /challenge: the player becomes a pretender to the Dark Lord's crown.
 */
public class DarkLordChallenge implements CommandExecutor {

    public DarkLordChallenge(Main main) {}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can challenge the Dark Lord");
            // Returning true in both branches means Bukkit never prints the command's usage text.
            return true;
        }
        DarkLordSet.Pretender((Player) sender);
        return true;
    }
}
