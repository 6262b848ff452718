// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

/** The server console: messages print to standard output and are kept in {@link #getMessages()}. */
public class CraftConsoleCommandSender implements ConsoleCommandSender {
    private final Server server;
    private final List<String> messages = new ArrayList<>();

    public CraftConsoleCommandSender(Server server) { this.server = server; }

    public List<String> getMessages() { return messages; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(ChatColor.stripColor(message));
    }

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public Server getServer() { return server; }

    @Override
    public boolean isOp() { return true; }

    @Override
    public void setOp(boolean op) { throw new UnsupportedOperationException("Cannot change the operator status of the server console"); }

    @Override
    public boolean hasPermission(String name) { return true; }
}
