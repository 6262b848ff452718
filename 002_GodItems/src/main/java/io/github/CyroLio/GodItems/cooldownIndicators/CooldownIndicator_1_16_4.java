/*
 * Shows a player how long an ability has left as action-bar text, built against the v1_16_R3
 * server classes. Each method reads an expiry time in epoch seconds from the ability's cooldown or
 * duration map and subtracts the current second. It then serializes the message with Gson and
 * sends it straight to the player's connection as a GAME_INFO chat packet. The two-argument forms
 * look up the player's name. The three-argument forms also look up a separate key and show the
 * later of the two expiries.
 */
package io.github.CyroLio.GodItems.cooldownIndicators;

import com.google.gson.Gson;

import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

//Define version specific cooldown indicators for each minecraft version supported
public class CooldownIndicator_1_16_4 implements CooldownIndicator{
    /**
     * Supplies the expiry maps, which these methods only read.
     */
    private Ability ability;
    public CooldownIndicator_1_16_4(Ability ability){
        this.ability = ability;
    }
    public void sendIndicator(Player player,String ItemName){
        Gson gson = new Gson();

        // An entry is required for the player, because unboxing a missing one throws. Integer
        // division truncates, so an expiry of 1000 at 995,400 ms gives 1000 - 995 = "5 sec".
        Long cooldown = ability.getCooldowns().get(player.getName()) - System.currentTimeMillis()/1000;
        // RESET after the name stops its colours carrying into the rest of the text.
        String output = ItemName + ChatColor.WHITE+ChatColor.RESET+" cooldown: "+Long.toString(cooldown) + " sec";

        // toJson turns the text into a JSON string literal, which the serializer reads as a plain
        // text component; the sender UUID is all zeros.
        net.minecraft.server.v1_16_R3.PacketPlayOutChat packet =
                new net.minecraft.server.v1_16_R3.PacketPlayOutChat(net.minecraft.server.v1_16_R3.IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), net.minecraft.server.v1_16_R3.ChatMessageType.GAME_INFO, new UUID(0, 0));

        // The cast only works on a CraftBukkit player of this exact server version.
        CraftPlayer craftPlayer = (org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
    public void sendIndicatorDurations(Player player,String ItemName){
        Gson gson = new Gson();

        // Reads the durations map instead, so it shows how long an active effect has left.
        Long cooldown = ability.getDurations().get(player.getName()) - System.currentTimeMillis()/1000;
        String output = ItemName + ChatColor.WHITE+ChatColor.RESET+" time left: "+Long.toString(cooldown) + " sec";

        net.minecraft.server.v1_16_R3.PacketPlayOutChat packet =
                new net.minecraft.server.v1_16_R3.PacketPlayOutChat(net.minecraft.server.v1_16_R3.IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), net.minecraft.server.v1_16_R3.ChatMessageType.GAME_INFO, new UUID(0, 0));

        CraftPlayer craftPlayer = (org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
    /**
     * Shows the longer of the two remaining times: the key expiring in 30 s and the player in 12 s
     * gives "30 sec". Both entries must exist to compare; otherwise the one present is used.
     */
    public void sendIndicator(Player player, String key,String Name){
            Gson gson = new Gson();
            Long cooldown;
            // Both entries are null-checked before Math.max, because unboxing a missing one would
            // throw.
            if(ability.getCooldowns().get(key) !=null && ability.getCooldowns().get(player.getName())!=null) {
                cooldown = Math.max(ability.getCooldowns().get(key) - System.currentTimeMillis() / 1000, ability.getCooldowns().get(player.getName()) - System.currentTimeMillis() / 1000);
            }else{
                // When the key is absent, getOrDefault falls back to the player's entry; with
                // neither present, unboxing throws.
                cooldown = ability.getCooldowns().getOrDefault(key, ability.getCooldowns().get(player.getName())) - System.currentTimeMillis() / 1000;
            }

            String output = Name + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";

            net.minecraft.server.v1_16_R3.PacketPlayOutChat packet =
                    new net.minecraft.server.v1_16_R3.PacketPlayOutChat(net.minecraft.server.v1_16_R3.IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), net.minecraft.server.v1_16_R3.ChatMessageType.GAME_INFO, new UUID(0, 0));

            CraftPlayer craftPlayer = (org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer) player;
            craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
    /**
     * Applies the same longer-of-two rule to the durations map, but its text reads "cooldown:"
     * rather than the "time left:" of the two-argument durations form.
     */
    public void sendIndicatorDurations(Player player, String key,String Name){
        Gson gson = new Gson();
        Long cooldown;
        if(ability.getDurations().get(key) !=null && ability.getDurations().get(player.getName())!=null) {
            cooldown = Math.max(ability.getDurations().get(key) - System.currentTimeMillis() / 1000, ability.getDurations().get(player.getName()) - System.currentTimeMillis() / 1000);
        }else{
            cooldown = ability.getDurations().getOrDefault(key, ability.getDurations().get(player.getName())) - System.currentTimeMillis() / 1000;
        }

        String output = Name + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";

        net.minecraft.server.v1_16_R3.PacketPlayOutChat packet =
                new net.minecraft.server.v1_16_R3.PacketPlayOutChat(net.minecraft.server.v1_16_R3.IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), net.minecraft.server.v1_16_R3.ChatMessageType.GAME_INFO, new UUID(0, 0));

        CraftPlayer craftPlayer = (org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
}
