/*
 * Shows how long a player must still wait for an ability, or how long its effect has left, as an
 * action-bar message. It sends a raw chat packet of type GAME_INFO through the CraftBukkit player
 * connection. Times come from the Ability's cooldown and duration maps, whose values are treated
 * as end times in whole epoch seconds. Each method subtracts the current second and prints the
 * difference after the given item name. The overloads that take a key combine that key's entry
 * with the player's own entry.
 */
package io.github.CyroLio.GodItems.cooldownIndicators;

import com.google.gson.Gson;

import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.UUID;

import net.minecraft.server.v1_16_R2.ChatMessageType;
import net.minecraft.server.v1_16_R2.IChatBaseComponent;
import net.minecraft.server.v1_16_R2.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CooldownIndicator_1_16_2 implements CooldownIndicator {
    /**
     * Supplies the cooldown and duration maps, keyed by player name or by a caller-chosen key;
     * values are compared with System.currentTimeMillis()/1000, so they hold end times in seconds.
     */
    private Ability ability;

    public CooldownIndicator_1_16_2(Ability ability) {
        this.ability = ability;
    }

    @Override
    public void sendIndicator(Player player, String ItemName) {
        Gson gson = new Gson();
        // Remaining seconds = stored end second minus current second. The millisecond clock is
        // divided first, so 12,999 ms counts as second 12, and an end value of 20 then shows 8.
        Long cooldown = ability.getCooldowns().get(player.getName()) - System.currentTimeMillis() / 1000;

        // RESET after the name clears the colour and bold codes the item name carries, so the "
        // cooldown: " text and the number render without them.
        String output = ItemName +
                ChatColor.WHITE +
                ChatColor.RESET + " cooldown: " +
                Long.toString(cooldown) +
                " sec";

        // gson.toJson turns the plain string into a quoted, escaped JSON string literal, the form
        // handed to ChatSerializer.a. GAME_INFO puts the text in the action bar instead of the
        // chat log, and the UUID argument is the packet's sender id.
        PacketPlayOutChat packet = new PacketPlayOutChat(
                IChatBaseComponent.ChatSerializer.a(gson.toJson(output)),
                ChatMessageType.GAME_INFO,
                new UUID(0l, 0l)
        );

        // The cast reaches the server-side handle and its playerConnection, which binds this class
        // to the v1_16_R2 CraftBukkit and server packages.
        CraftPlayer craftPlayer = (CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public void sendIndicator(Player player, String key, String Name) {
        Gson gson = new Gson();
        Long cooldown;
        // When both the shared key and the player name have end times, the later one wins: key
        // ending at now+5 and player at now+12 shows 12.
        if(ability.getCooldowns().get(key) != null && ability.getCooldowns().get(player.getName()) != null) {
            cooldown = Math.max(ability.getCooldowns().get(key) - System.currentTimeMillis()/1000,
                    ability.getCooldowns().get(player.getName()) - System.currentTimeMillis()/1000);
        } else {
            // Otherwise the key's entry is used if present, and the player's own entry is the
            // fallback when the key is absent.
            cooldown = ability.getCooldowns().getOrDefault(key, ability.getCooldowns().get(player.getName())) - System.currentTimeMillis()/1000;
        }

        String output = Name +
                ChatColor.WHITE +
                ChatColor.RESET + " cooldown: " +
                Long.toString(cooldown) +
                " sec";

        PacketPlayOutChat packet = new PacketPlayOutChat(
                IChatBaseComponent.ChatSerializer.a(gson.toJson(output)),
                ChatMessageType.GAME_INFO,
                new UUID(0l, 0l)
        );

        CraftPlayer craftPlayer = (CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public void sendIndicatorDurations(Player player , String ItemName) {
        Gson gson = new Gson();
        // Same arithmetic as the cooldown version, but read from the durations map and labelled
        // "time left".
        Long cooldown =  (ability.getDurations().get(player.getName())-System.currentTimeMillis()/1000);
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET+" time left: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO, new UUID(0l, 0l));
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public void sendIndicatorDurations(Player player, String key,String Name) {
        Gson gson = new Gson();
        Long cooldown;
        // Same choice as the keyed cooldown overload: the larger remaining time if both entries
        // exist, else the key's entry with the player's entry as fallback.
        if (ability.getDurations().get(key) != null&&ability.getDurations().get(player.getName()) != null) {
            cooldown = Math.max((ability.getDurations().get(key) - System.currentTimeMillis() / 1000), (ability.getDurations().get(player.getName()) - System.currentTimeMillis() / 1000));
        }
        else{
            cooldown =  ability.getDurations().getOrDefault(key, ability.getDurations().get(player.getName())) - System.currentTimeMillis()/1000;
        }
        String output = Name + ChatColor.WHITE + ChatColor.RESET+" time left: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO, new UUID(0l, 0l));
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
}
