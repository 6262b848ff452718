/*
 * Bow ability that picks a mode when an arrow is fired and applies it where the arrow lands. On
 * launch, sneaking marks the shooter for teleport, otherwise for a random debuff cloud, and the
 * two name sets never hold the same player at once. On hit, the marked mode runs unless its own
 * cooldown key is active, in which case an indicator is sent instead. After a mode fires, its mark
 * is cleared and cooldown entries are written in epoch seconds.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class TricksterBow extends Ability {

    /**
     * Player names whose next arrow hit should spawn a debuff cloud; shared by every player using
     * this ability instance.
     */
    HashSet<String> Potion = new HashSet<>();
    /**
     * Player names whose next arrow hit should teleport them to the landing point.
     */
    HashSet<String> Teleport = new HashSet<>();

    public TricksterBow(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        super.activeAbility(player, event);
        // Launch only records the mode; nothing visible happens until the hit event.
        if (event instanceof ProjectileLaunchEvent) {
            if (player.isSneaking()) {
                Teleport.add(player.getName());
                // Clearing the other set keeps the latest shot's stance as the only pending mode.
                if (Potion.contains(player.getName())) {
                    Potion.remove(player.getName());
                }
            } else {
                Potion.add(player.getName());
                if (Teleport.contains(player.getName())) {
                    Teleport.remove(player.getName());
                }
            }
        }

        if (event instanceof ProjectileHitEvent projEvent) {
            Location hit = projEvent.getEntity().getLocation();
            if (Teleport.contains(player.getName())) {
                // Returning here leaves the name in Teleport, so the next hit tries again.
                if (isOnCooldown(player.getName()+"-Teleport")) {
                    setUpIndicator().sendIndicator(player, player.getName()+"-Teleport","" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Teleport");
                    return;
                }
                player.teleport(hit);
                Teleport.remove(player.getName());
                // Expiry is now plus the configured seconds, e.g. 1000 + 30 gives 1030.
                cooldowns.put(player.getName()+"-Teleport", System.currentTimeMillis()/1000 + plugin.getConfig().getInt("trickster_bow.teleport_cooldown"));
                // The bare name key stores the current second rather than an expiry.
                cooldowns.put(player.getName(), System.currentTimeMillis()/1000);
            }
            if (Potion.contains(player.getName())) {
                if (isOnCooldown(player.getName()+"-Potion")) {
                    setUpIndicator().sendIndicator(player, player.getName()+"-Potion","" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Deceive");
                    return;
                }
                AreaEffectCloud Cloud = (AreaEffectCloud) projEvent.getEntity().getWorld().spawnEntity(hit, EntityType.AREA_EFFECT_CLOUD);
                Cloud.setBasePotionData(new PotionData(PotionType.AWKWARD));
                // Config seconds are converted to ticks at 20 per second, so 10 becomes 200.
                Cloud.setDuration(plugin.getConfig().getInt("trickster_bow.potion_cloud_duration") * 20);
                Cloud.setRadius((float) plugin.getConfig().getDouble("trickster_bow.potion_cloud_radius"));
                int max = 5;
                int min = 1;
                // Math.random() in [0,1) times 5 plus 1 falls in [1,6) and truncates to 1..5
                // evenly, e.g. 0.73 gives 4.65, so case 4.
                int effect = (int)(Math.random() * (max - min + 1) + min);
                switch (effect){
                    case 1:
                        // Amplifier 1 is level II, and true overwrites an existing effect of the
                        // same type on the cloud.
                        Cloud.addCustomEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
                        break;
                    case 2:
                        Cloud.addCustomEffect(new PotionEffect(PotionEffectType.WEAKNESS, plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
                        break;
                    case 3:
                        Cloud.addCustomEffect(new PotionEffect(PotionEffectType.BLINDNESS, plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
                        break;
                    case 4:
                        Cloud.addCustomEffect(new PotionEffect(PotionEffectType.HUNGER, plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
                        break;
                    case 5:
                        Cloud.addCustomEffect(new PotionEffect(PotionEffectType.POISON, plugin.getConfig().getInt("trickster_bow.effect_duration")*20, 1), true);
                }
                // Removing the mark means each launch triggers the cloud at most once.
                Potion.remove(player.getName());
                cooldowns.put(player.getName()+"-Potion", System.currentTimeMillis()/1000 + plugin.getConfig().getInt("trickster_bow.potion_cloud_cooldown"));
                cooldowns.put(player.getName(), System.currentTimeMillis()/1000);
            }
        }
    }
}
