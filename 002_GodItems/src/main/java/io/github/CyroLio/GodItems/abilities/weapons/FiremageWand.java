/*
 * Gives the wand three fire spells. A left click throws a fireball that makes a custom explosion
 * on impact, a sneaking right click lights rings of fire around the player, and a plain right
 * click lays a line of fire along the look direction. The two ground spells record each block's
 * prior type and data in a BlockTracker before turning the blocks to fire, then pass it the
 * configured duration. Every spell needs both its own cooldown key and the shared basic key to be
 * free, and sets both when cast. The static FireballTrack set links a launch to its later
 * ProjectileHitEvent.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.BlockTracker;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Utils.Pair;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class FiremageWand extends Ability{
    /**
     * Holds fireballs launched by this wand. It is static so the hit branch, which runs in a
     * separate call, can recognise them, and entries are dropped on impact.
     */
    public static HashSet<Fireball> FireballTrack = new HashSet<>();

    public FiremageWand(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event){
        if(event instanceof PlayerInteractEvent){

            PlayerInteractEvent pevent = (PlayerInteractEvent) event;
            //projectile fireball
            if(pevent.getAction() == Action.LEFT_CLICK_AIR || pevent.getAction() == Action.LEFT_CLICK_BLOCK)
            {
                // The indicator is given the spell's own key even when the shared basic cooldown
                // is what blocked the cast.
                if(isOnCooldown(player.getName()+"-Fireball")|| isOnCooldown(player.getName())){
                    setUpIndicator().sendIndicator(player,player.getName()+"-Fireball",""+ChatColor.DARK_RED+ChatColor.BOLD+"Fireball");
                    return;
                }

                Fireball fireball = player.launchProjectile(Fireball.class);
                // Yield 0 and the incendiary flag turned off keep the vanilla impact from blowing
                // up or lighting blocks, because the hit branch below makes its own explosion
                // instead.
                fireball.setYield(0f);
                fireball.setIsIncendiary(false);
                fireball.setBounce(false);
                FireballTrack.add(fireball);

                cooldowns.put(player.getName()+"-Fireball",(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("firemage_wand.fireball_cooldown"));
                cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("firemage_wand.basic_cooldown"));
            }
            //fire circle or fire blast
            else if(pevent.getAction() == Action.RIGHT_CLICK_AIR || pevent.getAction() == Action.RIGHT_CLICK_BLOCK)
            {
                if(player.isSneaking()){
                    if(isOnCooldown(player.getName()+"-Firecircle")|| isOnCooldown(player.getName())){
                        setUpIndicator().sendIndicator(player,player.getName()+"-Firecircle",""+ChatColor.DARK_RED+ChatColor.BOLD+"Fire Circle");
                        return;
                    }

                    //set fire in rings from radius 3 up to the configured radius

                    BlockTracker fireCircle = new BlockTracker(plugin);

                    int radius = plugin.getConfig().getInt("firemage_wand.firecircle_radius");

                    // With a configured radius below 3 this loop never runs, so no fire is placed
                    // but both cooldowns are still set.
                    for(int r=3;r<=radius;r++){
                        for (int i = 0; i < 360; i++) {
                            {
                                // The location is rebuilt at each point because Location.add
                                // changes a location in place, and reusing one would stack every
                                // offset onto the last.
                                Location origin = new Location(player.getWorld(),player.getLocation().getBlockX(),
                                        player.getLocation().getBlockY(),player.getLocation().getBlockZ());
                                Block block = origin.add(Math.sin(i)*r,0,Math.cos(i)*r).getBlock();

                                // Picks the first non-solid block among the one below, the block
                                // itself and the one above; if all three are solid, that point is
                                // skipped and the ring goes on.
                                if( !block.getLocation().add(0,-1,0).getBlock().getType().isSolid()) {
                                    Block block1 = block.getLocation().add(0,-1,0).getBlock();
                                    fireCircle.blocks.put(block1,new Pair<>(block1.getType(),block1.getBlockData()));
                                }
                                else if(!block.getType().isSolid()){
                                    fireCircle.blocks.put(block,new Pair<>(block.getType(),block.getBlockData()));
                                }
                                else if(!block.getLocation().add(0,1,0).getBlock().getType().isSolid()){
                                    Block block1 = block.getLocation().add(0,1,0).getBlock();
                                    fireCircle.blocks.put(block1,new Pair<>(block1.getType(),block1.getBlockData()));
                                }
                                else{
                                    continue;
                                }
                            }
                        }
                    }

                    // Fire is placed only after every ring is recorded, so each saved pair holds
                    // the block's state from before the spell, even when several points land on
                    // one block and overwrite its entry.
                    fireCircle.blocks.forEach((b,m)->b.setType(Material.FIRE));
                    fireCircle.restoreBlocks(plugin.getConfig().getInt("firemage_wand.duration"));
                    cooldowns.put(player.getName()+"-Firecircle",(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("firemage_wand.firecircle_cooldown"));
                    cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("firemage_wand.basic_cooldown"));
                }
                else{
                    if(isOnCooldown(player.getName()+"-Fireblast")|| isOnCooldown(player.getName())){
                        setUpIndicator().sendIndicator(player,player.getName()+"-Fireblast",""+ChatColor.DARK_RED+ChatColor.BOLD+"Fireblast");
                        return;
                    }
                    Location origin = player.getLocation();
                    BlockTracker fireblast = new BlockTracker(plugin);

                    // Only the X and Z parts of the look vector are used, so steps shorten when
                    // looking up or down. For example, looking 60 degrees up gives a horizontal
                    // length of 0.5, so 20 steps reach about 10 blocks.
                    Vector direction = player.getLocation().getDirection();

                    for(int i=1;i<=20;i++){
                        // add moves origin in place, so it is reset to the player's position at
                        // the end of each step. That keeps this offset i steps from the player
                        // rather than a running sum.
                        Block block = origin.add(direction.getX()*i,0,direction.getZ()*i).getBlock();
                        if( !block.getLocation().add(0,-1,0).getBlock().getType().isSolid()) {
                            Block block1 = block.getLocation().add(0,-1,0).getBlock();
                            fireblast.blocks.put(block1,new Pair<>(block1.getType(),block1.getBlockData()));
                        }
                        // Unlike the fire circle, both the lower block and the block itself are
                        // checked here, and both may be recorded in one step.
                        if (!block.getType().isSolid()) {
                            fireblast.blocks.put(block,new Pair<>(block.getType(),block.getBlockData()));
                        }
                        // A solid block above ends the line after this step's lower blocks are
                        // recorded, so a wall or low ceiling stops the blast.
                        if(block.getLocation().add(0,1,0).getBlock().getType().isSolid()){
                            break;
                        }

                        Block block1 = block.getLocation().add(0,1,0).getBlock();
                        fireblast.blocks.put(block1,new Pair<>(block1.getType(),block1.getBlockData()));
                        origin = player.getLocation();

                    }
                    fireblast.blocks.forEach((b,m)->b.setType(Material.FIRE));
                    fireblast.restoreBlocks(plugin.getConfig().getInt("firemage_wand.duration"));
                    cooldowns.put(player.getName()+"-Fireblast",(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("firemage_wand.fireblast_cooldown"));
                    cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("firemage_wand.basic_cooldown"));
                }
            }

        }

        // This branch runs apart from the click branch, and only fireballs in FireballTrack
        // explode, so any other fireball gets no extra explosion here.
        if(event instanceof ProjectileHitEvent){
            ProjectileHitEvent projEvent = (ProjectileHitEvent) event;
            if(projEvent.getEntity() instanceof Fireball) {

                if(FireballTrack.contains(projEvent.getEntity())) {
                    Location hit = projEvent.getEntity().getLocation();
                    // The two false flags request an explosion at the configured power that sets
                    // no fire and breaks no blocks.
                    projEvent.getEntity().getWorld().createExplosion(hit,(float)plugin.getConfig().getDouble("firemage_wand.fireball_strength"),false,false);

                    // Removing the entry stops the set from keeping fireballs that have already
                    // landed.
                    FireballTrack.remove(projEvent.getEntity());
                }
            }
        }

    }

}
