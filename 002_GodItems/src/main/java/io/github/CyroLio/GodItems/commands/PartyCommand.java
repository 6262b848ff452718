/*
 * Player-only command that works on the Party class's static state: the invitations map keyed by
 * invited player name, and each party's Members set of names. Invite reuses the inviter's party or
 * creates one, then stores it for the invitee. Accept takes that entry out and joins the player,
 * and decline just takes it out. Leave and show act on the sender's current party. A missing or
 * unknown subcommand returns false, so Bukkit shows the usage text.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.PartySystem.Party;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import java.util.HashSet;

/**
 * /party invite <player> | accept | decline | leave | show. An invitation is kept per invited
 * player, so a newer invitation replaces an older one.
 */
public class PartyCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use parties");
            return true;
        }
        Player player = (Player) sender;
        String name = player.getName();
        if (args.length == 0) {
            return false;
        }
        // Matching is case-insensitive, so "/party ACCEPT" works as well.
        switch (args[0].toLowerCase()) {
            case "invite":
                if (args.length < 2) {
                    return false;
                }
                Player invited = Party.getPlayer(args[1]);
                // Inviting oneself is refused with the same message as an offline name.
                if (invited == null || invited == player) {
                    player.sendMessage(ChatColor.RED + "Player " + args[1] + " is not online");
                    return true;
                }
                // The inviter's party, or a new one led by the inviter.
                Party party = Party.isInParty(name) ? Party.getParty(name) : Party.create(name);
                // The party itself is stored, not the inviter, so accepting joins whatever that
                // party is at accept time.
                Party.invitations.put(invited.getName(), party);
                player.sendMessage(ChatColor.GREEN + "Invitation sent to " + invited.getName());
                invited.sendMessage(ChatColor.GREEN + name + " invited you to a party. /party accept or /party decline");
                return true;
            case "accept":
                // The entry is removed before joining, so one invitation can be accepted only
                // once.
                Party invitation = Party.invitations.remove(name);
                if (invitation == null) {
                    player.sendMessage(ChatColor.RED + "You have no party invitation");
                    return true;
                }
                invitation.invite(name);
                // The message is sent after invite, so it goes to the party's members as they are
                // after the join.
                tell(invitation.Members, ChatColor.GREEN + name + " joined the party");
                return true;
            case "decline":
                // remove gives null when there was no entry, which tells "no invitation" apart
                // from a real decline.
                if (Party.invitations.remove(name) == null) {
                    player.sendMessage(ChatColor.RED + "You have no party invitation");
                } else {
                    player.sendMessage(ChatColor.YELLOW + "Invitation declined");
                }
                return true;
            case "leave":
                if (!Party.isInParty(name)) {
                    player.sendMessage(ChatColor.RED + "You are not in a party");
                    return true;
                }
                Party left = Party.getParty(name);
                // Leaving can empty the party, so the members are taken before it.
                HashSet<String> members = new HashSet<>(left.Members);
                // The leaver gets their own message, so they are taken out of the set that
                // receives the broadcast.
                members.remove(name);
                left.leave(name);
                player.sendMessage(ChatColor.YELLOW + "You left the party");
                tell(members, ChatColor.YELLOW + name + " left the party");
                return true;
            case "show":
                if (!Party.isInParty(name)) {
                    player.sendMessage(ChatColor.RED + "You are not in a party");
                    return true;
                }
                player.sendMessage(ChatColor.GREEN + "Party members: " + String.join(", ", Party.getParty(name).Members));
                return true;
            default:
                // An unknown subcommand returns false, so Bukkit shows the usage text.
                return false;
        }
    }

    /** Sends the message to each of those members who is online. */
    private static void tell(Iterable<String> members, String message) {
        // Members are held as names; a name with no online player gives null here and is skipped.
        for (String member : members) {
            Player online = Party.getPlayer(member);
            if (online != null) {
                online.sendMessage(message);
            }
        }
    }
}
