/*
 * Base for item abilities: subclasses override the empty active and passive hooks and share a
 * per-player cooldown map. The map is keyed by player name and holds an expiry time in epoch
 * seconds, which isOnCooldown compares against the current second. setUpIndicator chooses a
 * cooldown indicator class from the server version string. FullSetChecker reports whether all four
 * armour slots carry one set's display name.
 */
package io.github.CyroLio.GodItems.abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.cooldownIndicators.CooldownIndicator;
import io.github.CyroLio.GodItems.cooldownIndicators.CooldownIndicator_1_14;
import io.github.CyroLio.GodItems.cooldownIndicators.CooldownIndicator_1_15;
import io.github.CyroLio.GodItems.cooldownIndicators.CooldownIndicator_1_16;
import io.github.CyroLio.GodItems.cooldownIndicators.CooldownIndicator_1_16_2;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class Ability {
    protected Main plugin;
    protected HashMap<String, Long> cooldowns = new HashMap<>();
    private CooldownIndicator indicator;

    public Ability(Main plugin) {
        this.plugin = plugin;
    }

    public void activeAbility(Player p, Event event) {
    }

    public void passiveAbility(Player p, Event event) {
    }

    /**
     * A player with no entry is never on cooldown; otherwise the stored second must be strictly
     * later than now, e.g. expiry 1005 gives true at second 1004 and false from 1005 on.
     */
    protected boolean isOnCooldown(String player) {
        return cooldowns.containsKey(player) ? cooldowns.get(player) > System.currentTimeMillis() / 1000 : false;
    }

    public HashMap<String, Long> getCooldowns() {
        return cooldowns;
    }

    protected CooldownIndicator setUpIndicator(){
        // If the version matches none of the four strings, the field keeps its earlier value, or
        // null if it was never assigned, and that is what is returned.
        if(Main.sversion.equals("v1_16_R1"))
            indicator = new CooldownIndicator_1_16(this);
        else if(Main.sversion.equals("v1_15_R1"))
            indicator = new CooldownIndicator_1_15(this);
        else if(Main.sversion.equals("v1_14_R1"))
            indicator = new CooldownIndicator_1_14(this);
        else if (Main.sversion.equals("v1_16_R2") )
            indicator = new CooldownIndicator_1_16_2(this);

        return indicator;
    }

    /**
     * Returns false as soon as any slot, checked from helmet down to boots, is empty; the names go
     * into a set so identical pieces collapse to one entry.
     */
    protected boolean FullSetChecker(Player p, String Set) {
        HashSet<String> Armor = new HashSet<>();

        if (p.getInventory().getHelmet() != null) {
            Armor.add(p.getInventory().getHelmet().getItemMeta().getDisplayName());
            if (p.getInventory().getChestplate() != null) {
                Armor.add(p.getInventory().getChestplate().getItemMeta().getDisplayName());
                if (p.getInventory().getLeggings() != null) {
                    Armor.add(p.getInventory().getLeggings().getItemMeta().getDisplayName());
                    if (p.getInventory().getBoots() != null) {
                        Armor.add(p.getInventory().getBoots().getItemMeta().getDisplayName());
                    }else
                        return false;
                } else
                    return false;
            } else
                return false;
        } else
            return false;


        // All four pieces must share one display name, and it must be the requested set
        if (Armor.size() <= 1) {
            // Four pieces named alike leave one entry, so the result depends only on that name; a
            // single renamed boot makes the size 2 and the result false.
            if (Armor.contains(Set))
                return true;
            return false;
        }
        return false;
    }
}
