/*
 * Grants and withdraws a full-set armor bonus in response to player events. On each move event,
 * addDef applies the resistance and weakness effects and a knockback resistance base value
 * whenever the full set is worn, and records the effect types in Effects.armorOfTheDefender.
 * removeDef then undoes all of that for a recorded player who no longer wears the set. Damage
 * events add absorption and hunger whose strength depends on the size of the hit.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Effects;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArmorOfTheDefender extends Ability {

    public ArmorOfTheDefender(Main plugin) {
        super(plugin);
    }

    /**
     * Maps each managed attribute to a pair: index 0 is the base value restored on removal, and
     * index 1 is the base value applied while the set is worn. It is static, so every instance
     * shares it.
     */
    private static HashMap<Attribute, Double[]> attributes = new HashMap<Attribute, Double[]>();

    /**
     * This is the array stored in the map for knockback resistance, and addDef fills both of its
     * slots through the map lookup.
     */
    private Double[] attributeValues = new Double[2];

    public void addDef(Player player){
        if(FullSetChecker(player, "" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Armor of the Defender")){ //Check if player is wearing the full set
            ArrayList<PotionEffectType> effects = new ArrayList<>();
            //Add effects to player
            player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 30000, 1));
            // Amplifier 1 is Resistance II. Both effects last 30000 ticks and are reapplied on
            // every move while the full set is worn.
            effects.add(PotionEffectType.DAMAGE_RESISTANCE);
            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 30000, 0));
            effects.add(PotionEffectType.WEAKNESS);
            //Apply knockback resistance
            attributes.put(Attribute.GENERIC_KNOCKBACK_RESISTANCE, attributeValues);
            attributes.get(Attribute.GENERIC_KNOCKBACK_RESISTANCE)[0] = 0.0;
            attributes.get(Attribute.GENERIC_KNOCKBACK_RESISTANCE)[1] = 0.75;
            //Activate attributes
            for(Attribute attribute : attributes.keySet()){
                // Applies index 1, so knockback resistance becomes 0.75 while the set is worn.
                AttributeInstance attributeInstance = player.getAttribute(attribute);
                attributeInstance.setBaseValue(attributes.get(attribute)[1]);
            }
            //Register the changes
            Effects.armorOfTheDefender.put(player.getUniqueId(), effects);
        }
    }

    public void removeDef(Player player){
        // Only players recorded by addDef are handled here, so effects that came from other
        // sources are left alone.
        if(Effects.armorOfTheDefender.containsKey(player.getUniqueId())) { //Check if the player is under effect
            if (!FullSetChecker(player, "" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Armor of the Defender")) { //Check if he is not wearing the full set
                //Remove all the effects from the player
                for (PotionEffectType e : Effects.armorOfTheDefender.get(player.getUniqueId())) {
                    // Removes exactly the effect types recorded when the bonus was granted.
                    player.removePotionEffect(e);
                }
                //Deactivate the attributes
                for(Attribute attribute : attributes.keySet()){
                    AttributeInstance attributeInstance = player.getAttribute(attribute);
                    // Applies index 0, so knockback resistance returns to 0.0.
                    attributeInstance.setBaseValue(attributes.get(attribute)[0]);
                }
                //Register the changes
                Effects.armorOfTheDefender.remove(player.getUniqueId());
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        super.passiveAbility(player, event);
        if(event instanceof EntityDamageEvent){
            EntityDamageEvent damageEvent = (EntityDamageEvent) event;
            if (damageEvent.getDamage() >= 6 && damageEvent.getDamage() < 12) { //Check if player suffered a light blow(3 to 6 hearts)
                //Setup effects
                player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 30000, 0));
                player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 400, 0));
                PlayParticles.runHelix(player, Color.YELLOW);
            } else if (damageEvent.getDamage() >= 12) { //Check if he suffered a big blow(6+ hearts)
                //Setup effects
                player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 30000, 1));
                player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 400, 1));
                PlayParticles.runHelix(player, Color.YELLOW);
            }
        }
        //Check if player moved
        if(event instanceof PlayerMoveEvent) {
            // addDef runs first, so removeDef only clears the bonus when the full set is no longer
            // worn.
            addDef(player);
            removeDef(player);
        }
    }
}
