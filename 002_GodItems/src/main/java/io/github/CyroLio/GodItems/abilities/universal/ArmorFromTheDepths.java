package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Effects;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityToggleSwimEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * While the full set is worn in water or aquatic plants, grants four potion effects and a higher
 * max health. It also cancels drowning damage and gives Dolphin's Grace while swimming.
 */
public class ArmorFromTheDepths extends Ability {

    /**
     * Keyed by player name, not UUID. Only names in this set are reset by removeDepths.
     */
    public static HashSet<String> depths = new HashSet<String>(); //Set containing all players under effect

    public ArmorFromTheDepths(Main plugin) {
        super(plugin);
    }

    public void addDepths(Player player){
        if(FullSetChecker(player, "" + ChatColor.AQUA + ChatColor.BOLD + "Armor from the depths")) { //Check if the player is wearing the full set
            Material block = player.getLocation().getBlock().getType(); //Define the block the player is in
            if(block == Material.WATER || //Check if teh block is water or aquatic plants
                    block == Material.KELP ||
                    block == Material.SEAGRASS ||
                    block == Material.KELP_PLANT ||
                    block == Material.TALL_SEAGRASS ||
                    block == Material.BUBBLE_COLUMN) {
                ArrayList<PotionEffectType> effects = new ArrayList<>();
                //Add effects to the player
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 30000, 0));
                effects.add(PotionEffectType.NIGHT_VISION);
                player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 30000, 0));
                effects.add(PotionEffectType.FAST_DIGGING);
                player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 30000, 0));
                effects.add(PotionEffectType.INCREASE_DAMAGE);
                player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 30000, 0));
                effects.add(PotionEffectType.DAMAGE_RESISTANCE);
                //Display an effect to let the player know he has been granted with more powers
                PlayParticles.spawnCloud(player, Particle.WATER_DROP, 10, 0.5, 1, plugin);
                // Sets max health outright rather than adding to it: base 20 plus the bonus, e.g.
                // a bonus of 10 gives 30, or 15 hearts.
                double health = 20 + plugin.getConfig().getDouble("armor_from_the_depths.health_bonus");
                AttributeInstance healthAttribute = player.getAttribute(Attribute.GENERIC_MAX_HEALTH); //Add the configured health bonus to the player
                healthAttribute.setBaseValue(health);
                depths.add(player.getName()); //Put the player name in the list of players under effect
                // Records the granted types per UUID in the shared Effects map. removeDepths
                // removes the four types directly rather than reading this list.
                Effects.armorOfTheDepths.put(player.getUniqueId(), effects);
            }
        }
    }

    /**
     * Drops the bonus when the set is incomplete or the player is out of water. Players not in
     * depths are left untouched.
     */
    public void removeDepths(Player player){
        if(depths.contains(player.getName())) { //Check if the player is under effect
            if (!FullSetChecker(player, "" + ChatColor.AQUA + ChatColor.BOLD + "Armor from the depths")) {
                //If the player wears only some pieces
                //Remove all the potion effects
                player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                player.removePotionEffect(PotionEffectType.FAST_DIGGING);
                player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                AttributeInstance healthAttribute = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);
                // Resets to a fixed 20, not to the earlier value, so any other max-health change
                // is overwritten.
                healthAttribute.setBaseValue(20);
                depths.remove(player.getName()); //Remove the player from the list
            } else {
                Material block = player.getLocation().getBlock().getType(); //Define the block the player is in
                if (block != Material.WATER && //Check if teh block is water or aquatic plants
                        block != Material.KELP &&
                        block != Material.SEAGRASS &&
                        block != Material.KELP_PLANT &&
                        block != Material.TALL_SEAGRASS &&
                        block != Material.BUBBLE_COLUMN) {
                    //Remove all the potion effects
                    player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                    player.removePotionEffect(PotionEffectType.FAST_DIGGING);
                    player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                    player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                    AttributeInstance healthAttribute = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);
                    healthAttribute.setBaseValue(20);
                    depths.remove(player.getName());
                }
            }
        }
    }

    @Override
    public void activeAbility(Player player, Event event) {
        super.activeAbility(player, event);
        if(event instanceof EntityToggleSwimEvent){ //Check if the player toggled swimming
            // The toggle event fires before the state changes. Not swimming yet means the player
            // is starting to swim.
            if(!player.isSwimming()) { //Check if he started to swim
                // 20000 ticks is about 16.7 minutes. In practice the effect lasts until the toggle
                // back removes it.
                PotionEffect potionEffect = new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 20000, 0, false, false); //Create a potion effect
                //High duration to override manually, player shouldn't be able to end his "swimming" animation
                //prematurely, not ambient and no particles
                player.addPotionEffect(potionEffect); //Add the potion effect to the player
                PlayParticles.spawnTrail(player, Particle.WATER_BUBBLE, 10, 0.0, 10, plugin); //Leave a trail of bubbles behind
            } else {player.removePotionEffect(PotionEffectType.DOLPHINS_GRACE);} //Remove the effect
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        super.passiveAbility(player, event);
        if (event instanceof EntityDamageEvent){ //Check if the player received any type of damage
            EntityDamageEvent dmgEvent = (EntityDamageEvent) event;
            if(FullSetChecker(player, "" + ChatColor.AQUA + ChatColor.BOLD + "Armor from the depths")) { //Check if the player is wearing the full set
                // Only drowning is cancelled, and only with the full set on.
                if (dmgEvent.getCause() == EntityDamageEvent.DamageCause.DROWNING) { //Check if he is trying to drown
                    dmgEvent.setCancelled(true); //Prevent the drowning
                }
            }
        } else if(event instanceof PlayerMoveEvent){ //Check if the player moved
            // Add runs first. removeDepths applies the same water test, so a player who has just
            // qualified keeps the bonus on this move.
            addDepths(player);
            removeDepths(player);
        }
    }
}
