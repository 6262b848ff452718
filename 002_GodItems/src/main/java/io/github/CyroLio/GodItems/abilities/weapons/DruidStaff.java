/*
 * Adds three spells to the staff that act on living entities within a horizontal radius of the
 * player. A left click slows every entity there that is not the caster or in the caster's party. A
 * sneaking right click heals the caster and party members, and a plain right click heals only the
 * caster. Each cast first checks a shared cooldown keyed by the player's name, then a spell
 * cooldown keyed by the name plus a suffix. A successful cast stores both expiry times, as epoch
 * seconds, in the inherited cooldowns map.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DruidStaff extends Ability {

    public static HashMap<LivingEntity,String> enemy = new HashMap<>();
    public DruidStaff(Main plugin) {
        super(plugin);

    }

    @Override
    public void activeAbility(Player player, Event event){
        super.activeAbility(player,event);

        if(event instanceof PlayerInteractEvent){
            // The shared key blocks all three spells, and it is checked before the click type is
            // known, so any click during the basic cooldown only shows the indicator.
            if(isOnCooldown(player.getName())) {
                setUpIndicator().sendIndicator(player,""+ChatColor.DARK_GREEN+ChatColor.BOLD+"Druid's Staff");
                return;
            }
            PlayerInteractEvent pevent = (PlayerInteractEvent) event;
            HashSet<LivingEntity> inRange = new HashSet<>();

            List<LivingEntity> all = player.getWorld().getLivingEntities();
            Location origin = player.getLocation();
            int range = plugin.getConfig().getInt("druid_staff.range");

            for(LivingEntity e: all){
                // Only X and Z are used, so height is ignored. For example, with range 8, an
                // entity 6 blocks east and 6 north is sqrt(72) ≈ 8.49 away and is left out, while
                // one at the same spot 20 blocks higher would give the same result.
                double distance = Math.sqrt(Math.pow(e.getLocation().getX() - origin.getX(),2) +
                        Math.pow(e.getLocation().getZ() - origin.getZ(),2));

                if(distance <= range){
                    // The caster always lands in this set because its own distance is 0, so each
                    // branch below decides whether to include or skip it.
                    inRange.add(e);
                }
            }

            if(pevent.getAction() == Action.LEFT_CLICK_AIR || pevent.getAction() == Action.LEFT_CLICK_BLOCK)
            {
                if(isOnCooldown(player.getName()+"-slow")){
                    setUpIndicator().sendIndicator(player,player.getName()+"-slow",""+ChatColor.DARK_GREEN+ChatColor.BOLD+"Roots");
                    return;
                }
                PlayParticles.spawnCircle(player,Particle.REVERSE_PORTAL,200,plugin.getConfig().getDouble("druid_staff.range"));

                for(LivingEntity entity: inRange){
                    if(entity instanceof Player){
                        Player target = (Player) entity;
                        // Party members and the caster are skipped, while any non-player entity in
                        // range is slowed.
                        if(Party.checkParty(player.getName(),target.getName()) || target.getName().equals(player.getName())){
                            continue;
                        }
                    }

                    // Seconds times 20 gives ticks, and amplifier 2 is Slowness III.
                    entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("druid_staff.slow_duration")*20, 2));
                    PlayParticles.spawnCloud(entity, Color.GRAY, 50,0.5,plugin.getConfig().getInt("druid_staff.slow_duration"),plugin);
                }

                // Example: with basic_cooldown 2 and slow_cooldown 15 cast at second 1000, every
                // spell is blocked until 1002 and Roots until 1015.
                cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("druid_staff.basic_cooldown"));
                cooldowns.put(player.getName()+"-slow",(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("druid_staff.slow_cooldown"));
            }
            else if(pevent.getAction() == Action.RIGHT_CLICK_AIR || pevent.getAction() == Action.RIGHT_CLICK_BLOCK)
            {
                //sneaking => heal party
                if(player.isSneaking()){
                    if(isOnCooldown(player.getName()+"-ally")){
                        setUpIndicator().sendIndicator(player,player.getName()+"-ally",""+ChatColor.DARK_GREEN+ChatColor.BOLD+"Ally Heal");
                        return;
                    }
                    PlayParticles.spawnCircle(player,Particle.TOTEM,200,plugin.getConfig().getDouble("druid_staff.range"));
                    for(LivingEntity entity: inRange){
                        if(entity instanceof Player){
                            Player target = (Player) entity;
                            // Only players reach this test, so mobs in range get nothing, and the
                            // caster always qualifies through the name check.
                            if(Party.checkParty(player.getName(),target.getName()) || target.getName().equals(player.getName())){
                                entity.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, plugin.getConfig().getInt("druid_staff.ally_heal")*20, 1));
                                // Resistance lasts twice as long as the regeneration, at amplifier
                                // 0 (level I).
                                entity.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, plugin.getConfig().getInt("druid_staff.ally_heal")*20*2, 0));
                                PlayParticles.spawnCloud(entity, Color.GREEN, 50,0.5,plugin.getConfig().getInt("druid_staff.ally_heal"),plugin);
                            }
                        }
                    }
                    cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("druid_staff.basic_cooldown"));
                    cooldowns.put(player.getName()+"-ally",(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("druid_staff.ally_heal_cooldown"));
                }
                //self heal
                else{
                    if(isOnCooldown(player.getName()+"-heal")){
                        setUpIndicator().sendIndicator(player,player.getName()+"-heal",""+ChatColor.DARK_GREEN+ChatColor.BOLD+"Heal");
                        return;
                    }
                    // The self heal uses regeneration amplifier 2, stronger than the amplifier 1
                    // of the party heal, and it needs no range check.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
                            plugin.getConfig().getInt("druid_staff.heal")*20,2));
                    PlayParticles.spawnCloud(player,Color.GREEN,50,0.5,plugin.getConfig().getInt("druid_staff.heal"),plugin);

                    cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("druid_staff.basic_cooldown"));
                    cooldowns.put(player.getName()+"-heal",(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("druid_staff.heal_cooldown"));
                }

            }

        }
    }




}
