/*
 * Shows a player's remaining ability cooldown or active duration as an action-bar line on a 1.15
 * server. Each method reads an expiry time in epoch seconds from one of the Ability's maps,
 * subtracts the current second and sends the text straight over the player's connection as a
 * GAME_INFO chat packet. The three-argument forms also consult a second key and show the later
 * expiry.
 */
package io.github.CyroLio.GodItems.cooldownIndicators;

import com.google.gson.Gson;

import io.github.CyroLio.GodItems.abilities.Ability;

import net.minecraft.server.v1_15_R1.ChatMessageType;
import net.minecraft.server.v1_15_R1.IChatBaseComponent;
import net.minecraft.server.v1_15_R1.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CooldownIndicator_1_15 implements CooldownIndicator {

    /**
     * Supplies the cooldown and duration maps, which are only read here, never written.
     */
    private Ability ability;

    public CooldownIndicator_1_15(Ability ability){
        this.ability  = ability;

    }

    /**
     * Throws a NullPointerException if the player's name has no entry, because the missing Long is
     * unboxed for the subtraction.
     */
    @Override
    public void sendIndicator(Player player , String ItemName) {

        Gson gson = new Gson();
        // Dividing the millisecond clock by 1000 matches the stored seconds; expiry 1000 at now
        // 995 gives 5.
        Long cooldown =  (ability.getCooldowns().get(player.getName())-System.currentTimeMillis()/1000);
        // RESET after the name keeps its colour and bold from running into the rest of the line.
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET+" cooldown: "+Long.toString(cooldown)+" sec";
        // Gson turns the text into a JSON string literal, which the serializer reads as a plain
        // component; GAME_INFO puts it on the action bar instead of chat.
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO);
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public void sendIndicator(Player player, String key,String Name) {
        Gson gson = new Gson();
        Long cooldown;

        // With both entries the larger remainder wins: key expiry 1000, player expiry 1010, now
        // 995 gives max(5, 15) = 15. With neither entry the lookup yields null and unboxing
        // throws.
        if (ability.getCooldowns().get(key) != null&&ability.getCooldowns().get(player.getName()) != null) {
            cooldown = Math.max((ability.getCooldowns().get(key) - System.currentTimeMillis() / 1000), (ability.getCooldowns().get(player.getName()) - System.currentTimeMillis() / 1000));
        }
        else{
            // With only one of the two entries, that entry's expiry counts.
            cooldown =  ability.getCooldowns().getOrDefault(key, ability.getCooldowns().get(player.getName())) - System.currentTimeMillis()/1000;
        }
        String output = Name + ChatColor.WHITE + ChatColor.RESET+" cooldown: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO);
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * Same steps as sendIndicator, but reads the durations map and labels the number as time left.
     */
    @Override
    public void sendIndicatorDurations(Player player , String ItemName) {
        Gson gson = new Gson();
        Long cooldown =  (ability.getDurations().get(player.getName())-System.currentTimeMillis()/1000);
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET+" time left: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO);
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * Applies the key-versus-player rule of the three-argument sendIndicator to the durations map.
     */
    @Override
    public void sendIndicatorDurations(Player player, String key,String Name) {
        Gson gson = new Gson();
        Long cooldown;
        if (ability.getDurations().get(key) != null&&ability.getDurations().get(player.getName()) != null) {
            cooldown = Math.max((ability.getDurations().get(key) - System.currentTimeMillis() / 1000), (ability.getDurations().get(player.getName()) - System.currentTimeMillis() / 1000));
        }
        else{
            cooldown =  ability.getDurations().getOrDefault(key, ability.getDurations().get(player.getName())) - System.currentTimeMillis()/1000;
        }
        String output = Name + ChatColor.WHITE + ChatColor.RESET+" time left: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO);
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
}
