/*
 * Implements the Sorcerer's Robes full set, which FullSetChecker recognises by its dark purple,
 * bold name. Each move event resets the player's base armor, toughness and knockback resistance to
 * zero and then, if the set is worn, raises them again and records the player in sorcerers. While
 * the set is worn, fire, lava, magic, dragon breath and explosion damage is cancelled and answered
 * with Strength III. Sneaking and swapping hands while burning calls down a rain of fireballs from
 * high above. Impacts of fireballs listed in FireballTrack become configured explosions that
 * neither burn nor break blocks.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Utils.ArmourValues;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SorcererRobes extends Ability{

    /**
     * Holds the fireballs spawned by the ability, so a ProjectileHitEvent can tell them apart from
     * any other fireball. Each entry is removed once its fireball explodes.
     */
    public static HashSet<Fireball> FireballTrack = new HashSet<>();
    public static HashSet<Player> sorcerers = new HashSet<>();

    public SorcererRobes(Main plugin) {
        super(plugin);
    }


    public void addSorcerers(Player player){
        if(!FullSetChecker(player, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Sorcerer's Robes")){
            return;
        }
        sorcerers.add(player);
        AttributeInstance armourAttribute = player.getAttribute(Attribute.GENERIC_ARMOR);
        // Armor is a fixed 13. Toughness and knockback resistance are what ArmourValues gives for
        // a single netherite chestplate.
        armourAttribute.setBaseValue(13.0);
        AttributeInstance toughnessAttribute = player.getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS);
        toughnessAttribute.setBaseValue(1 * ArmourValues.toughness(Material.NETHERITE_CHESTPLATE));
        AttributeInstance knockbackAttribute = player.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
        knockbackAttribute.setBaseValue(1 * ArmourValues.knockback_resistance(Material.NETHERITE_CHESTPLATE));
    }

    public static void removeSorcerers(Player player){
        // Only players added by addSorcerers are reset, so other players' base values are left as
        // they are.
        if(sorcerers.contains(player)) {
            AttributeInstance armourAttribute = player.getAttribute(Attribute.GENERIC_ARMOR);
            armourAttribute.setBaseValue(0);
            AttributeInstance toughnessAttribute = player.getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS);
            toughnessAttribute.setBaseValue(0);
            AttributeInstance knockbackAttribute = player.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
            knockbackAttribute.setBaseValue(0);
            sorcerers.remove(player);
        }
    }


    @Override
    public void activeAbility(Player player, Event event) {
        if(event instanceof PlayerSwapHandItemsEvent){
            if(player.isSneaking()){
                if(FullSetChecker(player, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Sorcerer's Robes")){
                    if(player.getFireTicks() > 0){
                        if(isOnCooldown(player.getName())){
                            setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Sorcerer's Robes");
                            return;
                        }
                        int count = plugin.getConfig().getInt("sorcerer_robes.count");
                        double delta = plugin.getConfig().getDouble("sorcerer_robes.radius");
                        // The height in blocks above the player at which the anchor fireball
                        // spawns. It is added again to the height of each falling fireball.
                        double h0 = 100;
                        int particle_count = 10;
                        for(int i = 0; i < particle_count; i++){
                            World world = player.getWorld();
                            world.spawnParticle(Particle.FLAME, player.getLocation().add(0,1,0), 20);
                        }
                        // This anchor fireball is not added to FireballTrack, so its impact causes
                        // no explosion here. It sets the centre and the entity type for the
                        // others.
                        Fireball proj = (Fireball) player.getWorld().spawnEntity(player.getLocation().add(new Vector(0,h0,0)), EntityType.FIREBALL);
                        proj.setBounce(false);
                        proj.setYield(0);
                        proj.setIsIncendiary(false);
                        for(int i = 0; i < count; i++){
                            double x = proj.getLocation().getX(), y = proj.getLocation().getY(), z = proj.getLocation().getZ();
                            // x and z spread over delta blocks around the anchor. y spans ten
                            // times delta, starting h0 above the anchor less delta/2. With the
                            // player at y 64 and delta 4, the anchor is at y 164 and the fireballs
                            // start between y 262 and 302.
                            Location pos = new Location(proj.getWorld(), x - delta/2 + Math.random() * delta, h0 + y - delta/2 + Math.random() * (delta * 10), z - delta/2 + Math.random() * delta);
                            Fireball gen = (Fireball) player.getWorld().spawnEntity(pos, proj.getType());
                            Vector v =  new Vector(0,-1,0);
                            gen.setDirection(v);
                            gen.setBounce(false);
                            gen.setYield(0);
                            gen.setIsIncendiary(false);
                            gen.setShooter(player);
                            FireballTrack.add(gen);
                        }
                        // Stored as an expiry in epoch seconds: the current second plus the
                        // configured cooldown.
                        cooldowns.put(player.getName(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("sorcerer_robes.cooldown"));
                    }
                }
            }
        }
        if(event instanceof ProjectileHitEvent){
            ProjectileHitEvent projEvent = (ProjectileHitEvent) event;
            if(projEvent.getEntity() instanceof Fireball){
                if(FireballTrack.contains(projEvent.getEntity())){

                    Location hit = projEvent.getEntity().getLocation();
                    // The two false arguments turn off fire and block breaking.
                    projEvent.getEntity().getWorld().createExplosion(hit , (float) plugin.getConfig().getDouble("sorcerer_robes.strength"), false, false);
                    FireballTrack.remove(projEvent.getEntity());
                }

            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        if(event instanceof EntityDamageEvent){
            EntityDamageEvent damageEvent = (EntityDamageEvent) event;
            if(damageEvent.getEntity() instanceof Player){
                if(FullSetChecker(player, "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Sorcerer's Robes")){
                    // The set is checked on the player passed in, once the damaged entity is known
                    // to be a player. The causes cover fire, fire ticks, lava, hot floors, dragon
                    // breath, magic and both kinds of explosion.
                    if(damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE ||  damageEvent.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                            damageEvent.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR || damageEvent.getCause() == EntityDamageEvent.DamageCause.DRAGON_BREATH
                            || damageEvent.getCause() == EntityDamageEvent.DamageCause.MAGIC || damageEvent.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK ||
                            damageEvent.getCause() == EntityDamageEvent.DamageCause.LAVA ||
                            damageEvent.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION || damageEvent.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION){
                        damageEvent.setCancelled(true);
                        // Each blocked hit grants Strength III for 100 ticks, refreshed by every
                        // further blocked hit.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 2));
                    }
                }
            }
        }
        if(event instanceof PlayerMoveEvent){
            // Removing before adding applies the bonuses afresh on each move, so taking off any
            // piece drops them at the next move.
            removeSorcerers(player);
            addSorcerers(player);
        }
    }
}
