package io.github.CyroLio.GodItems.Utils;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Methods {
    /**
     * The online player with that UUID; null for a null UUID or an offline player.
     */
    public static Player getPlayerByUuid(UUID uuid) {
        // A null UUID returns null here instead of reaching Bukkit.
        if (uuid == null) {
            return null;
        }
        return Bukkit.getPlayer(uuid);
    }
}
