// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
    boolean isOnline();

    boolean isSneaking();

    boolean isSprinting();

    boolean isFlying();

    void setFlying(boolean flying);

    boolean getAllowFlight();

    void setAllowFlight(boolean allow);

    float getFlySpeed();

    void setFlySpeed(float speed);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    /** Sounds are heard only by the client: nothing happens. */
    void playSound(Location location, Sound sound, float volume, float pitch);

    Spigot spigot();

    class Spigot {
        /**
         * Throws, where the real server sends the message.
         */
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException();
        }
    }
}
