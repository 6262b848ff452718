/*
 * Turns an ability's stored expiry times into seconds remaining and sends them to the player's
 * action bar through the Spigot chat API. Map values are read as epoch seconds, so the remaining
 * time is the stored value minus the current time in whole seconds. The two-argument methods use
 * the player's name as the only key, and the three-argument ones also read a shared key.
 */
package io.github.CyroLio.GodItems.cooldownIndicators;

import io.github.CyroLio.GodItems.abilities.Ability;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CooldownIndicator_1_17_0 implements CooldownIndicator{
    /**
     * This ability's cooldown and duration maps are read on every call; it is set once in the
     * constructor.
     */
    private Ability ability;

    public CooldownIndicator_1_17_0(Ability ability) {
        this.ability = ability;
    }

    @Override
    public void sendIndicator(Player player, String ItemName) {
        // Integer division truncates the clock to whole seconds, so an expiry of 1000 read at
        // 990.7 seconds shows 10 sec.
        Long cooldown = ability.getCooldowns().get(player.getName()) - (System.currentTimeMillis() / 1000);
        // WHITE then RESET after the item name stops its colour from running into the rest of the
        // line.
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }

    @Override
    public void sendIndicatorDurations(Player player, String ItemName) {
        Long cooldown = ability.getDurations().get(player.getName()) - (System.currentTimeMillis() / 1000);
        String output = ItemName + ChatColor.WHITE + ChatColor.RESET + " time left: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }

    @Override
    public void sendIndicator(Player player, String key, String Name) {
        Long cooldown;
        // Shows the longer of the shared (key) cooldown and the player's own cooldown
        if (ability.getCooldowns().get(key) != null && ability.getCooldowns().get(player.getName()) != null) {
            // For example, a key expiry of 1020 and a player expiry of 1005 at time 1000 give
            // max(20, 5), so 20 sec is shown.
            cooldown = Math.max(ability.getCooldowns().get(key) - (System.currentTimeMillis() / 1000), ability.getCooldowns().get(player.getName()) - (System.currentTimeMillis() / 1000));
        } else {
            // When only one entry exists, getOrDefault takes the key's value if present and
            // otherwise the player's.
            cooldown = ability.getCooldowns().getOrDefault(key, ability.getCooldowns().get(player.getName())) - (System.currentTimeMillis() / 1000);
        }
        String output = Name + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }

    @Override
    public void sendIndicatorDurations(Player player, String key, String Name) {
        Long cooldown;
        // Durations are combined the same way as cooldowns, so the longer remaining time is shown.
        if (ability.getDurations().get(key) != null && ability.getDurations().get(player.getName()) != null) {
            cooldown = Math.max(ability.getDurations().get(key) - (System.currentTimeMillis() / 1000), ability.getDurations().get(player.getName()) - (System.currentTimeMillis() / 1000));
        } else {
            cooldown = ability.getDurations().getOrDefault(key, ability.getDurations().get(player.getName())) - (System.currentTimeMillis() / 1000);
        }
        String output = Name + ChatColor.WHITE + ChatColor.RESET + " cooldown: " + Long.toString(cooldown) + " sec";
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
    }
}
