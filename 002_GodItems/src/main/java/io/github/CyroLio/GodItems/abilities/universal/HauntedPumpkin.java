/*
 * Gives a player three effects while they wear the haunted pumpkin helmet, a haunted chainmail or
 * haunted elytra chestplate, and no leggings or boots. Each effect is driven by one event type
 * passed to activeAbility. Movement keeps invisibility, sprint speed and a visible name tag in
 * place and records the player's UUID in hauntedPlayers, or strips these once the outfit stops
 * matching. A sneak toggle swaps the chestplate between its two forms, and a wither skeleton's
 * targeting event is cancelled. Items are recognised only by their exact gold, bold display names.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;
import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItemMaterial;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HauntedPumpkin extends Ability{
    /**
     * Public and static so other classes can ask which players are haunted. It is filled on every
     * matching move and emptied by removeHauntedEffects.
     */
    public static HashSet<UUID> hauntedPlayers = new HashSet<>();

    public HauntedPumpkin(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        if (event instanceof PlayerMoveEvent){
            if(player.getInventory().getChestplate() != null && player.getInventory().getHelmet() != null){
                String chestplateName = player.getInventory().getChestplate().getItemMeta().getDisplayName();
                String helmetName = player.getInventory().getHelmet().getItemMeta().getDisplayName();
                if((chestplateName.equals("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted chainmail") || chestplateName.equals("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted elytra"))
                        && helmetName.equals("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted pumpkin") && player.getInventory().getLeggings() == null && player.getInventory().getBoots() == null){
                    PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 20000, 0, false, false);
                    player.addPotionEffect(effect);
                    // Speed II lasts only 200 ticks, is refreshed while sprinting and is removed
                    // as soon as the player moves without sprinting. Only this speed, the one
                    // without particles, is removed; a potion's speed stays.
                    if(player.isSprinting()){
                        PotionEffect speedEffect = new PotionEffect(PotionEffectType.SPEED, 200, 1, false, false);
                        player.addPotionEffect(speedEffect);
                    }else if(player.hasPotionEffect(PotionEffectType.SPEED) && !player.getPotionEffect(PotionEffectType.SPEED).hasParticles()){
                        player.removePotionEffect(PotionEffectType.SPEED);
                    }
                    // The name tag is set to the player's own name and shown, so the player stays
                    // named while invisible. removeHauntedEffects hides the tag again but leaves
                    // the custom name set.
                    player.setCustomName(player.getName());
                    player.setCustomNameVisible(true);
                    hauntedPlayers.add(player.getUniqueId());
                }else{
                    removeHauntedEffects(player);
                }
            }else{
                removeHauntedEffects(player);
            }

        }
        if(event instanceof PlayerToggleSneakEvent) {
            if (player.getInventory().getChestplate() != null && player.getInventory().getHelmet() != null){
                String chestplateName = player.getInventory().getChestplate().getItemMeta().getDisplayName();
                String helmetName = player.getInventory().getHelmet().getItemMeta().getDisplayName();
                // Requires the pumpkin helmet, empty legs and feet, and isSneaking() reporting
                // true when the event arrives. The chestplate is then matched by name below, so
                // any other chestplate is left alone.
                if(helmetName.equals("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted pumpkin")
                        && player.getInventory().getLeggings() == null && player.getInventory().getBoots() == null && player.isSneaking()) {
                    if (chestplateName.equals("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted chainmail")) {
                        // The slot is emptied and refilled with a freshly built item of the other
                        // form, so chainmail becomes elytra on one qualifying toggle and turns
                        // back on the next.
                        player.getInventory().setChestplate(null);
                        player.getInventory().setChestplate(new GodItem.GodItemBuilder().build(GodItemMaterial.HAUNTED_ELYTRA));
                    } else if (chestplateName.equals("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted elytra")) {
                        player.getInventory().setChestplate(null);
                        player.getInventory().setChestplate(new GodItem.GodItemBuilder().build(GodItemMaterial.HAUNTED_CHAINMAIL));
                    }
                }
            }
        }
        if(event instanceof EntityTargetLivingEntityEvent){
            EntityTargetLivingEntityEvent e = (EntityTargetLivingEntityEvent) event;
            if (player.getInventory().getChestplate() != null && player.getInventory().getHelmet() != null){
                String chestplateName = player.getInventory().getChestplate().getItemMeta().getDisplayName();
                String helmetName = player.getInventory().getHelmet().getItemMeta().getDisplayName();
                // Unlike the move branch, this needs only the pumpkin helmet and empty legs and
                // feet, so any chestplate qualifies. Only a targeting wither skeleton is stopped.
                if(helmetName.equals("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted pumpkin")
                        && player.getInventory().getLeggings() == null && player.getInventory().getBoots() == null &&
                        e.getEntityType().equals(EntityType.WITHER_SKELETON)) {
                    e.setCancelled(true);
                }
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        super.passiveAbility(player, event);
    }

    private void removeHauntedEffects(Player player){
        // Removes every invisibility effect, whatever its source, and hides the name tag. Sprint
        // speed is not touched here and ends when its 200 ticks run out.
        player.removePotionEffect(PotionEffectType.INVISIBILITY);
        player.setCustomNameVisible(false);
        hauntedPlayers.remove(player.getUniqueId());
    }
}
