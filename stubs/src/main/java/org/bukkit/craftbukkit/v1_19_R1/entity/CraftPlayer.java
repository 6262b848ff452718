// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player. Chat messages and action-bar texts are kept ({@link #getMessages()}, {@link #getActionBars()}) and printed as
 * "[name] text" / "[name action bar] text". Sneaking, sprinting, swimming, gliding, blocking and the vehicle are set by the host.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final PlayerInventory inventory;
    private final List<String> messages = new ArrayList<>(), actionBars = new ArrayList<>();
    private boolean online, op, sneaking, sprinting, flying, allowFlight, blocking;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float flySpeed = 0.1f;
    private Scoreboard scoreboard;
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            if (position != ChatMessageType.ACTION_BAR) {
                CraftPlayer.this.sendMessage(BaseComponent.toLegacyText(components));
                return;
            }
            String text = BaseComponent.toPlainText(components);
            actionBars.add(text);
            System.out.println("[" + name + " action bar] " + text);
        }
    };

    public CraftPlayer(CraftWorld world, String name) {
        super(world, EntityType.PLAYER, offlineId(name));
        this.name = name;
        CraftInventoryPlayer inv = new CraftInventoryPlayer();
        inventory = inv;
        equipment = inv;
        scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    /** The UUID a player of that name always gets. */
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() { return name; }

    /** Messages sent to the player, as sent (colour codes kept). */
    public List<String> getMessages() { return messages; }

    /** Plain texts shown on the player's action bar. */
    public List<String> getActionBars() { return actionBars; }

    @Override
    public void sendMessage(String message) {
        // The message is kept and printed to standard output instead of being sent to a client.
        messages.add(message);
        for (String line : ChatColor.stripColor(message).split("\n", -1)) System.out.println("[" + name + "] " + line);
    }

    @Override
    public Spigot spigot() { return spigot; }

    @Override
    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }

    @Override
    public boolean isOp() { return op; }

    @Override
    public void setOp(boolean op) { this.op = op; }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    /** Players in creative or spectator mode take no damage. */
    @Override
    public void damage(double amount, Entity source) {
        if (gameMode == GameMode.SURVIVAL || gameMode == GameMode.ADVENTURE) super.damage(amount, source);
    }

    @Override
    public GameMode getGameMode() { return gameMode; }

    /** Creative and spectator allow flight; survival and adventure take it away. */
    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        if (!allowFlight) flying = false;
    }

    @Override
    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    @Override
    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    @Override
    public boolean isBlocking() { return blocking; }

    public void setBlocking(boolean blocking) { this.blocking = blocking; }

    @Override
    public boolean isFlying() { return flying; }

    /** IllegalArgumentException when flight is not allowed. */
    @Override
    public void setFlying(boolean flying) {
        if (flying && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        this.flying = flying;
    }

    @Override
    public boolean getAllowFlight() { return allowFlight; }

    @Override
    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        if (!allow) flying = false;
    }

    @Override
    public float getFlySpeed() { return flySpeed; }

    @Override
    public void setFlySpeed(float speed) {
        if (speed < -1 || speed > 1) throw new IllegalArgumentException(speed + " is not between -1 and 1");
        flySpeed = speed;
    }

    @Override
    public Scoreboard getScoreboard() { return scoreboard; }

    @Override
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    /**
     * This does nothing here; the server plays the sound to this player.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {}
}
