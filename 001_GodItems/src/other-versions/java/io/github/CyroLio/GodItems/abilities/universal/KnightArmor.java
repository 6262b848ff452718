/*
 * While a player wearing the full "Knight Armor" set mounts a horse with diamond, iron or golden
 * horse armour, the player becomes invulnerable and the horse gets Speed III. The pair is recorded
 * by player name in the static knights map. A move event outside any vehicle calls removeKnight,
 * which clears the invulnerability and the horse's Speed and drops the entry.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KnightArmor extends Ability {

    /**
     * Static so removeKnight can run without an instance; the stored horse is the one whose Speed
     * is later removed.
     */
    public static HashMap<String, Horse> knights = new HashMap<>();

    public KnightArmor(Main plugin) {
        super(plugin);
    }

    public static void removeKnight(Player p) {
        if (knights.containsKey(p.getName())) {
            p.setInvulnerable(false);
            knights.get(p.getName()).removePotionEffect(PotionEffectType.SPEED);
            knights.remove(p.getName());
        }
    }
    @Override
    public void activeAbility(Player p, Event event) {
        super.activeAbility(p, event);

        if (event instanceof VehicleEnterEvent) {
            VehicleEnterEvent vevent = (VehicleEnterEvent) event;
            if (FullSetChecker(p, ChatColor.GOLD + "" + ChatColor.BOLD + "Knight Armor") && vevent.getVehicle() instanceof Horse) {
                    Horse horse = (Horse) vevent.getVehicle();
                    // The null check comes first so getType is never called on an empty armour
                    // slot; leather or no armour grants nothing.
                    if (horse.getInventory().getArmor() != null && (horse.getInventory().getArmor().getType().equals(Material.DIAMOND_HORSE_ARMOR) || horse.getInventory().getArmor().getType().equals(Material.IRON_HORSE_ARMOR) || horse.getInventory().getArmor().getType().equals(Material.GOLDEN_HORSE_ARMOR))) {
                        knights.put(p.getName(), horse);
                        p.setInvulnerable(true);
                        // 100 * 1000 ticks and amplifier 2 (level three); only removeKnight takes
                        // it off early.
                        horse.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100 * 1000, 2));
                    }
            }
        }
        // There is no set check here; removeKnight does nothing unless the player was recorded.
        if (event instanceof PlayerMoveEvent)
            if (!p.isInsideVehicle())
                removeKnight(p);
    }
}
