// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    Server getServer();

    boolean isOp();

    void setOp(boolean op);

    boolean hasPermission(String name);
}
