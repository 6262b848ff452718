package io.github.CyroLio.GodItems.abilities.helmets;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Helmet ability. A killing blow on an undead mob may yield its spawn egg, and vanilla zombies,
 * skeletons and zombie villagers stop targeting.
 */
public class NecromancerCrown extends Ability {

    public NecromancerCrown(Main plugin) {
        super(plugin);
    }

    public void activeAbility(Player player, Event event) {
        if(event instanceof EntityDamageByEntityEvent) { //Check if the last damage was done by entity
            EntityDamageByEntityEvent e = (EntityDamageByEntityEvent) event; //Define the event specifc to the division
            // Assumes the damager is a Player. Any other damager throws ClassCastException here.
            Player p = (Player) e.getDamager(); //Get the player form the event
            Random r = new Random(); //Define a random generator
            // The roll is in 1..100, so a configured chance of 25 succeeds on 25 of the 100
            // values. A chance of 0 never succeeds and 100 or more always does.
            int randomInt = r.nextInt(100)+1; //Set it to random between 1 and 100
            // Predicts the kill from current health minus event damage, e.g. 4 health and 5 damage
            // gives -1, which counts as a kill. The cast needs a LivingEntity victim.
            if (((LivingEntity) e.getEntity()).getHealth() - e.getDamage() <= 0 //Check if the next damage would kill the entity
                    && randomInt <= plugin.getConfig().getInt("crown_of_the_necromancer.get_spawn_egg_chance")) { //Compared the random int to the chance
                // Stays null for any other mob type, and then neither branch below gives an item
                // or plays particles.
                ItemStack spawn_egg = null;
                switch (e.getEntity().getType()) {
                    case ZOMBIE:
                        spawn_egg = new ItemStack(Material.ZOMBIE_SPAWN_EGG); //Check the killed entity type(zombie)
                        break;
                    case SKELETON:
                        spawn_egg = new ItemStack(Material.SKELETON_SPAWN_EGG); //Check the killed entity type(skeleton)
                        break;
                    case ZOMBIE_VILLAGER:
                        spawn_egg = new ItemStack(Material.ZOMBIE_VILLAGER_SPAWN_EGG);
                        break;
                    default: //If not a zombie, skeleton or zombie villager
                        break; //break
                }
                //check if the player has an empty slot in this inventory
                if(p.getInventory().firstEmpty() != -1 && spawn_egg != null){
                    //if yes, add the item to the players inventory
                    p.getInventory().addItem(spawn_egg);
                    PlayParticles.raiseCircle(p, Particle.SMOKE_NORMAL, 100, 2.0);
                }
                else if(p.getInventory().firstEmpty() == -1 && spawn_egg != null){
                    //if not, throw the item on the ground
                    Location location = p.getLocation();
                    World world = p.getWorld();
                    world.dropItemNaturally(location, spawn_egg);
                    PlayParticles.raiseCircle(p, Particle.SMOKE_NORMAL, 100, 2.0);
                }
            }
        }
    }

    /**
     * Cancels targeting by these three mob types whatever they aim at, as long as the mob has no
     * custom name.
     */
    public void passiveAbility(Player player, Event event) {
        if(event instanceof EntityTargetLivingEntityEvent){ //Check if an entity targeted a living entity
            EntityTargetLivingEntityEvent e = (EntityTargetLivingEntityEvent) event; //Define the target event
            EntityType type = e.getEntityType(); //Define the type of the targeting entity
            if((type.equals(EntityType.ZOMBIE) || //check if the type is a zombie, skeleton, zombie villager
                    type.equals(EntityType.SKELETON) ||
                    type.equals(EntityType.ZOMBIE_VILLAGER)) && //and that it has no custom name
                    e.getEntity().getCustomName() == null){ //Notice the custom names, this only targets
                e.setCancelled(true); //The vanilla entities, NOT THE CUSTOM ONES
                //Cancel the event so that the mob does not target the defined entity
            }
        }
    }

}
