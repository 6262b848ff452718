/*
 * Turns a player wearing the full Knight Armor set into a mounted knight when they mount a horse
 * that wears diamond, iron or golden horse armor. The player becomes invulnerable, a yellow helix
 * plays and the horse gets a long Speed III. The knights map, keyed by player name, holds the
 * horse so that removeKnight can undo both effects once a move event finds the player outside any
 * vehicle.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KnightArmor extends Ability{

    /**
     * Public and static so removeKnight can be called from elsewhere. It holds one horse per
     * player name, and a later mount replaces the earlier entry.
     */
    public static HashMap<String, Horse> knights = new HashMap<>();

    public KnightArmor(Main plugin) {
        super(plugin);
    }

    public static void removeKnight(Player player){
        if(knights.containsKey(player.getName())){
            player.setInvulnerable(false);
            // This clears every speed effect on the stored horse, not only the one added here. The
            // line above also clears the player's invulnerability whatever its source.
            knights.get(player.getName()).removePotionEffect(PotionEffectType.SPEED);
            knights.remove(player.getName());
        }
    }

    @Override
    public void activeAbility(Player player, Event event) {
        super.activeAbility(player, event);
        if(event instanceof VehicleEnterEvent){
            VehicleEnterEvent vevent = (VehicleEnterEvent) event;
            if(FullSetChecker(player, "" + ChatColor.GOLD + ChatColor.BOLD + "Knight Armor")){
                if(vevent.getVehicle() instanceof Horse){
                    Horse horse = (Horse) vevent.getVehicle();
                    if(horse.getInventory().getArmor() != null){
                        if(horse.getInventory().getArmor().getType().equals(Material.DIAMOND_HORSE_ARMOR) ||
                        horse.getInventory().getArmor().getType().equals(Material.IRON_HORSE_ARMOR) ||
                        horse.getInventory().getArmor().getType().equals(Material.GOLDEN_HORSE_ARMOR)){
                            knights.put(player.getName(), horse);
                            player.setInvulnerable(true);
                            PlayParticles.runHelix(player, Color.YELLOW);
                            // Amplifier 2 is Speed III. At 100000 ticks it lasts until
                            // removeKnight strips it.
                            horse.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 2));
                        }
                    }
                }
            }
        }
        if(event instanceof PlayerMoveEvent){
            if(!player.isInsideVehicle()){
                removeKnight(player);
            }
        }
    }
}
