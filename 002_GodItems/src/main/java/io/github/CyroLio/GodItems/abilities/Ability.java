/*
 * Base class for item abilities: subclasses override the two empty hooks and gate them with the
 * shared helpers. Cooldowns and durations are maps from player name to an expiry time in epoch
 * seconds, which the two check methods compare with the current second.
 */
package io.github.CyroLio.GodItems.abilities;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.cooldownIndicators.CooldownIndicator;
import io.github.CyroLio.GodItems.cooldownIndicators.CooldownIndicator_1_17_0;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class Ability {

    protected Main plugin;
    /**
     * Static copy of the plugin, overwritten by every constructor, so it holds the plugin passed
     * to the most recently built ability.
     */
    protected static Main plugin_st;

    /**
     * Value is the epoch second at which this name's cooldown ends.
     */
    protected HashMap<String, Long> cooldowns = new HashMap<>();

    protected HashMap<String, Long> durations = new HashMap<>();

    private CooldownIndicator indicator;

    public Ability( Main plugin ){
        this.plugin = plugin;
        Ability.plugin_st = plugin;
    }

    public void activeAbility(Player p, Event e){ //ACTIVE ABILITY
    }

    public void passiveAbility(Player p, Event e){ //PASSIVE ABILITY
    }

    /**
     * True only while the stored expiry is later than the current second, and a name with no entry
     * is not on cooldown. Example: with an expiry of 1000, second 999 gives true and second 1000
     * gives false.
     */
    protected boolean isOnCooldown(String player){
        if(cooldowns.containsKey(player)){
            return cooldowns.get(player) > System.currentTimeMillis() / 1000;
        }
        return false;
    }

    /**
     * Unlike the cooldown check, a name with no entry counts as still within its duration and gets
     * true.
     */
    protected boolean onDuration(String player ){
        if( durations.containsKey( player ) ){
            return durations.get( player ) > System.currentTimeMillis() / 1000;
        }
        return true;
    }

    public HashMap<String, Long> getCooldowns() {
        return this.cooldowns;
    }

    public HashMap<String, Long> getDurations() {
        return this.durations;
    }

    protected CooldownIndicator setUpIndicator(){
        indicator = new CooldownIndicator_1_17_0(this);

        return indicator;
    }

    /**
     * Succeeds only when all four armor slots are filled and every piece has the display name
     * set_name. The set merges identical names, so a size of 1 means all four match. Any empty
     * slot returns false.
     */
    protected boolean FullSetChecker( Player player, String set_name ){
        HashSet<String> Armor = new HashSet<>();
        if(player.getInventory().getHelmet() != null){
            Armor.add(player.getInventory().getHelmet().getItemMeta().getDisplayName());
            if (player.getInventory().getChestplate() != null) {
                Armor.add(player.getInventory().getChestplate().getItemMeta().getDisplayName());
                if (player.getInventory().getLeggings() != null) {
                    Armor.add(player.getInventory().getLeggings().getItemMeta().getDisplayName());
                    if (player.getInventory().getBoots() != null) {
                        Armor.add(player.getInventory().getBoots().getItemMeta().getDisplayName());

                        if(Armor.size() > 1){
                            return false;
                        }
                        if(!Armor.contains(set_name)){
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
