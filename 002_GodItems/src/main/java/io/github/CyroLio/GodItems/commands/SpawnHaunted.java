/*
 * Command handler for /haunted: a player sender who has the goditems:haunted permission gets a new
 * Haunted, built at their location and passed to Haunted.spawnHaunted. Console senders and players
 * without the permission get a red error message instead.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.Haunted;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /haunted: spawns a Haunted beside the player, as /boss haunted does.
 */
public class SpawnHaunted implements CommandExecutor {

    public SpawnHaunted(Main main) {}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can spawn the Haunted");
            // True even when refusing, so the usage text is not printed on top of the error.
            return true;
        }
        Player player = (Player) sender;
        if (!player.hasPermission("goditems:haunted")) {
            player.sendMessage(ChatColor.RED + "You don't have permission");
            return true;
        }
        // The Haunted is built at the player's location, and the player is passed along with it.
        Haunted.spawnHaunted(player, new Haunted(player.getLocation()));
        return true;
    }
}
