/*
 * Applies god-item effects and boss abilities when one entity damages another, choosing a branch
 * by the damager's type. A player hit runs the PlayerChecker weapon, helmet and off-hand checks on
 * the event. It then blinds the player if the victim wears a carved pumpkin that has lore, and
 * fires the victim's boss ability. Projectiles and some hostile mobs fire their own or their
 * shooter's boss ability. Marked snowballs override the damage, and registered Gladiator's
 * tridents stun the target. Boss abilities are looked up in BossAbility by the name that
 * BossBar.getRealName derives from the entity.
 */
package io.github.CyroLio.GodItems.listeners;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.PlayerChecker;
import io.github.CyroLio.GodItems.abilities.weapons.GladiatorsTrident;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;
import io.github.CyroLio.GodItems.entities.bosses.BossBar;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Drowned;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Trident;
import org.bukkit.entity.Vindicator;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Bukkit listener that applies god-item and boss effects on entity-on-entity damage, dispatching
 * on the kind of damager: player melee, trident, wither skeleton, zombie (husks included) or
 * vindicator, snowball or arrow.
 */
public class EntityDamageEntity implements Listener {
    /**
     * The config is read from this plugin on every player hit, and it is passed on to
     * GladiatorsTrident.stunEntity.
     */
    private Main plugin;

    public EntityDamageEntity(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDealDmg(EntityDamageByEntityEvent event) {

        if (event.getDamager() instanceof Player) {

            Player player = (Player) event.getDamager();
            // The weapon and helmet checks run on every player hit, before any off-hand check, and
            // all of them receive the same event object.
            PlayerChecker.weaponChecker(player, event);
            PlayerChecker.helmetChecker(player, event);
            // When this flag is true, any off-hand item goes to offhandChecker. When it is false,
            // only an item whose display name is exactly the yellow bold "Parry sword" does.
            if (plugin.getConfig().getBoolean("goditems.double_atack")) {
                PlayerChecker.offhandChecker(player, event);
            }else{
                // The AIR check keeps an empty off-hand from reaching the display-name comparison.
                if(!player.getInventory().getItemInOffHand().getType().equals(Material.AIR)) {
                    if (player.getInventory().getItemInOffHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Parry sword")) {
                        PlayerChecker.offhandChecker(player, event);
                    }
                }
            }

            // The blindness lasts 4 * 50 = 200 ticks, which is ten seconds at 20 ticks per second.
            // Amplifier 1 gives level II.
            if (event.getEntity() instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity) event.getEntity();
                ItemStack helmet = livingEntity.getEquipment().getHelmet();
                // A player's empty helmet slot reads as null.
                if (helmet != null && helmet.hasItemMeta())
                    if (helmet.getType().equals(Material.CARVED_PUMPKIN))
                        if(helmet.getItemMeta().hasLore())
                            if(event.getDamager() instanceof Player)
                                ((Player) event.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 4 * 50, 1));
                // An unnamed entity is skipped, so the name is never resolved for it. A named
                // entity that BossAbility does not know is also ignored.
                if(livingEntity.getCustomName() != null){
                    if(BossAbility.contains(BossBar.getRealName(livingEntity))){
                        BossAbility.activate(BossBar.getRealName(livingEntity),livingEntity,event);
                    }
                }
            }


        }else if(event.getDamager() instanceof Trident){
            Trident trident= (Trident) event.getDamager();

            // The UUID is removed before the stun is applied, so each registered trident stuns
            // only once. It is still consumed even when the victim is not a LivingEntity.
            if(GladiatorsTrident.tridents.contains(trident.getUniqueId())){
                GladiatorsTrident.tridents.remove(trident.getUniqueId());
                if(event.getEntity() instanceof LivingEntity){
                    GladiatorsTrident.stunEntity((LivingEntity) event.getEntity(),plugin);
                }
            }else if(trident.getShooter() instanceof Drowned){
                Drowned entity = (Drowned) trident.getShooter();
                // As in the player branch, only names that BossAbility recognises are passed on.
                if(entity.getCustomName() != null && BossAbility.contains(BossBar.getRealName(entity))){
                    BossAbility.activate(BossBar.getRealName(entity),entity,event);
                }
            }

        }else if(event.getDamager() instanceof WitherSkeleton || event.getDamager() instanceof Zombie || event.getDamager() instanceof Vindicator){
            // The cast holds because all three types are LivingEntity subtypes. Drowned and husks
            // are Zombies, so their melee hits land here.
            LivingEntity damager = (LivingEntity) event.getDamager();
            if(damager.getCustomName() != null && BossAbility.contains(BossBar.getRealName(damager))){
                BossAbility.activate(BossBar.getRealName(damager),damager,event);
            }
        }else if(event.getDamager() instanceof Snowball){
            Snowball ball = (Snowball) event.getDamager();
            if(ball.hasMetadata("damage")){
                // The first metadata value replaces the event damage outright. Snowballs without
                // "damage" metadata keep the vanilla damage.
                double damage = ball.getMetadata("damage").get(0).asDouble();
                event.setDamage(damage);
            }
        }else if(event.getDamager() instanceof Arrow){
            Arrow arrow = (Arrow) event.getDamager();
            // Only arrows shot by a Skeleton are checked, and the boss ability is resolved from
            // that shooter.
            if(arrow.getShooter() instanceof Skeleton) {
                Skeleton boss = (Skeleton) arrow.getShooter();
                if(boss.getCustomName() != null && BossAbility.contains(BossBar.getRealName(boss))){
                    BossAbility.activate(BossBar.getRealName(boss),boss,event);
                }
            }
        }
    }

}
