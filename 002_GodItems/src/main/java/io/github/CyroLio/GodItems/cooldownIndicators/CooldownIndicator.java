/*
 * Declares how a player is shown an ability's remaining cooldown or duration, looked up by player
 * name alone or together with a shared key.
 */
package io.github.CyroLio.GodItems.cooldownIndicators;

import org.bukkit.entity.Player;

public interface CooldownIndicator {
    public void sendIndicator(Player player, String ItemName);
    public void sendIndicator(Player player, String key, String ItemName);
    public void sendIndicatorDurations(Player player, String ItemName);
    public void sendIndicatorDurations(Player player, String key, String ItemName);
}
