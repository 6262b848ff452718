/*
 * Builds action-bar messages for a 1.16 server that tell a player how many seconds remain on an
 * ability's cooldown or active effect. Expiry times in epoch seconds come from the Ability's
 * cooldown or duration map; the current second is subtracted and the text is sent as a GAME_INFO
 * chat packet on the player's connection. The 1.16 packet constructor needs a sender UUID as a
 * third argument. Methods taking an extra key show whichever of the key's and the player's
 * expiries is later.
 */
package io.github.CyroLio.GodItems.cooldownIndicators;

import com.google.gson.Gson;

import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.UUID;

import net.minecraft.server.v1_16_R1.ChatMessageType;
import net.minecraft.server.v1_16_R1.IChatBaseComponent;
import net.minecraft.server.v1_16_R1.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CooldownIndicator_1_16 implements CooldownIndicator {
    /**
     * Shared by all four methods as the only source of expiry maps; nothing here modifies them.
     */
    private Ability ability;

    public CooldownIndicator_1_16(Ability ability){
        this.ability  = ability;

    }

    /**
     * Needs an entry under the player's name, otherwise unboxing the null Long throws.
     */
    @Override
    public void sendIndicator(Player player , String ItemName) {

        Gson gson = new Gson();
        // Integer division truncates the millisecond clock to whole seconds before subtracting, so
        // 995.9 s becomes 995.
        Long cooldown =  (ability.getCooldowns().get(player.getName())-System.currentTimeMillis()/1000);
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET+" cooldown: "+Long.toString(cooldown)+" sec";
        // The serialized Gson string literal is a valid chat component on its own.
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO,new UUID( 0, 0 ));
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public void sendIndicator(Player player, String key,String Name) {
        Gson gson = new Gson();
        Long cooldown;

        // Both present: e.g. key expiry 2000, player expiry 1990, now 1980 gives max(20, 10) = 20.
        if (ability.getCooldowns().get(key) != null&&ability.getCooldowns().get(player.getName()) != null) {
            cooldown = Math.max((ability.getCooldowns().get(key) - System.currentTimeMillis() / 1000), (ability.getCooldowns().get(player.getName()) - System.currentTimeMillis() / 1000));
        }
        else{
            // Prefers the key's expiry and falls back to the player's; if both are absent, the
            // null default is unboxed and throws.
            cooldown =  ability.getCooldowns().getOrDefault(key, ability.getCooldowns().get(player.getName())) - System.currentTimeMillis()/1000;
        }
        String output = Name + ChatColor.WHITE + ChatColor.RESET+" cooldown: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO,new UUID( 0, 0 ));
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * Mirrors sendIndicator on the durations map, printed as time left.
     */
    @Override
    public void sendIndicatorDurations(Player player , String ItemName) {
        Gson gson = new Gson();
        Long cooldown =  (ability.getDurations().get(player.getName())-System.currentTimeMillis()/1000);
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET+" time left: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO,new UUID( 0, 0 ));
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * Mirrors the three-argument sendIndicator on the durations map, with the same null behaviour.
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
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO,new UUID( 0, 0 ));
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }
}
