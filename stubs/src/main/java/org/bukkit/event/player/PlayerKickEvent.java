// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Unlike Bukkit, which offers setReason, this stub gives no way to change the reason.
 */
public class PlayerKickEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private String reason, leaveMessage;

    public PlayerKickEvent(Player player, String reason, String leaveMessage) {
        super(player);
        this.reason = reason;
        this.leaveMessage = leaveMessage;
    }

    public String getReason() { return reason; }

    public String getLeaveMessage() { return leaveMessage; }

    public void setLeaveMessage(String message) { leaveMessage = message; }
}
