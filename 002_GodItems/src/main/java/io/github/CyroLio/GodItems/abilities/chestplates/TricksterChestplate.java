/*
 * Hides a sneaking player. Pressing sneak adds invisibility and moves the worn armour into the
 * static armorsave map, keyed by UUID string; releasing sneak removes the effect and puts the
 * saved armour back. DraculasArmor stores and restores armour in the same map.
 */
package io.github.CyroLio.GodItems.abilities.chestplates;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TricksterChestplate extends Ability{
    /**
     * UUID string to the armour taken off; an entry means that armour is being held here.
     */
    public static HashMap<String, ItemStack[]> armorsave = new HashMap<>();

    public TricksterChestplate(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        if(event instanceof PlayerToggleSneakEvent) {

            PlayerToggleSneakEvent e = (PlayerToggleSneakEvent) event;
            PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 20000, 0, false, false);
            // Checking the key first keeps a second press from overwriting the saved armour with
            // the now-empty slots.
            if (e.isSneaking() && !armorsave.containsKey(player.getUniqueId().toString())){
                e.getPlayer().addPotionEffect(effect);
                armorsave.put(player.getUniqueId().toString(), player.getInventory().getArmorContents());
                e.getPlayer().getInventory().setArmorContents(null);
            }
            // Only saved armour is put back; with nothing saved, the worn armour stays.
            if (!e.isSneaking() && armorsave.containsKey(player.getUniqueId().toString())) {
                e.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
                e.getPlayer().getInventory().setArmorContents(armorsave.get(player.getUniqueId().toString()));
                armorsave.remove(player.getUniqueId().toString());
            }
        }
    }
}
