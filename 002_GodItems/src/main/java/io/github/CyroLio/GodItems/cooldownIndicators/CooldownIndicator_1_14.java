package io.github.CyroLio.GodItems.cooldownIndicators;

import com.google.gson.Gson;

import io.github.CyroLio.GodItems.abilities.Ability;

import net.minecraft.server.v1_14_R1.ChatMessageType;
import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Action-bar cooldown display built on v1_14_R1 server internals. Only load it when the server
 * runs that exact package version.
 */
public class CooldownIndicator_1_14 implements CooldownIndicator {
    //created on construction and used internally as a way to access the hasMap that holds the cooldowns
    private Ability ability;

    public CooldownIndicator_1_14(Ability ability){
        this.ability  = ability;

    }

    @Override
    public void sendIndicator(Player player , String ItemName) {

        Gson gson = new Gson();
        // The stored value is an absolute expiry time in whole seconds, so the current millis are
        // divided by 1000 before subtracting; for example, an expiry of 1000 with a clock reading
        // of 995500 ms gives 5 sec. Unboxing throws a NullPointerException if the player has no
        // entry.
        Long cooldown =  (ability.getCooldowns().get(player.getName())-System.currentTimeMillis()/1000);
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET+" cooldown: "+Long.toString(cooldown)+" sec";
        // Gson turns the plain text into a JSON string literal, which is escaped and quoted, so
        // the chat serializer parses it as a single text component. GAME_INFO places it in the
        // action bar, not in chat.
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO);
        // The cast only works on CraftBukkit of this same v1_14_R1 package. A mismatched server
        // fails at class loading or at this cast.
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public void sendIndicator(Player player, String key,String Name) {
        Gson gson = new Gson();
        Long cooldown;

        //I use this system as a way to get cooldowns for items that all use different cooldown systems but belong in one
        //Example craftable items with the same ability but different recipes,
        //I want to show the cooldown as the longer of the cooldowns depending on which recipe I use the ability to
        //so instead of saving the same ability with same cooldown under multiple keys per recipe and player
        //I put the cooldowns with player key and with the given key in the same hasMap
        //this way I can show a cooldown message for the longer cooldown between the two for the recipe used
        if (ability.getCooldowns().get(key) != null&&ability.getCooldowns().get(player.getName()) != null) {
            // Both entries hold expiry seconds, and the larger remainder wins. For example, a key
            // expiry of now+30 and a player expiry of now+10 shows 30 sec.
            cooldown = Math.max((ability.getCooldowns().get(key) - System.currentTimeMillis() / 1000), (ability.getCooldowns().get(player.getName()) - System.currentTimeMillis() / 1000));
        }
        else{
            //if this is null it will show the remainder of the cooldown for the current player in a generic way(not count
            //long cooldowns caused by abilities specific to a closed set of items)
            cooldown =  ability.getCooldowns().getOrDefault(key, ability.getCooldowns().get(player.getName())) - System.currentTimeMillis()/1000;
        }
        String output = Name + ChatColor.WHITE + ChatColor.RESET+" cooldown: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO);
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public void sendIndicatorDurations(Player player , String ItemName) {
        Gson gson = new Gson();
        Long cooldown =  (ability.getDurations().get(player.getName())-System.currentTimeMillis()/1000);
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET+" time left: "+Long.toString(cooldown)+" sec";
        PacketPlayOutChat packet= new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(gson.toJson(output)), ChatMessageType.GAME_INFO);
        CraftPlayer craftPlayer = (CraftPlayer)player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
    }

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
