package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;
import io.github.CyroLio.GodItems.entities.DarkLordGuard;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds one Dark Lord and a pool of pretenders in static state shared by all instances. The crown
 * passes to the last pretender left.
 */
public class DarkLordSet extends Ability{

    public DarkLordSet(Main plugin) {
        super(plugin);
    }

    /**
     * Null means the crown is vacant.
     */
    public static UUID DarkLord = null; //The current Dark Lord

    /**
     * A UUID stays here for pretender_timeout seconds after the full set is first seen. It is
     * added again only after the scheduled task removes it.
     */
    public static HashSet<UUID> DarkArmor =new HashSet<>(); //Players who recently wore the full Dark Lord set

    public static HashSet<UUID> Pretenders = new HashSet<>(); //A list that will contain all pretenders

    /**
     * Set true while the crown is contested. Cleared when there are no pretenders or a single one
     * is crowned.
     */
    public static boolean clash = false;

    /**
     * Returns true if given entity is the Dark Lord
     * @param entity An entity to check for
     * @return If given entity is the Dark Lord
     */
    public static boolean isDarkLord(Entity entity){
        // Returns false while the crown is vacant, since equals(null) is false. The entity itself
        // must be non-null.
        return entity.getUniqueId().equals(DarkLord);
    }

    /**
     * Method to add a pretender to the pool
     */
    public static void Pretender(Player player){ //If the player wants to become a pretender
        if(Pretenders.contains(player.getUniqueId()) || player.getUniqueId().equals(DarkLord)){
            if(Pretenders.contains(player.getUniqueId())){player.sendMessage("You are already a Pretender. Fight for the crown!");}
            else if(player.getUniqueId().equals(DarkLord)){player.sendMessage("You are already the Dark Lord!");}
        } else { //In any other case
            Pretenders.add(player.getUniqueId()); //Add the pretender to the list
            //Send details to the player
            player.sendMessage("You are now a pretender. Total Pretenders: " + Pretenders.size() + ". The other pretenders are: ");
            // The list includes the caller, who was just added.
            for (UUID pretender : Pretenders) {
                player.sendMessage(Bukkit.getOfflinePlayer(pretender).getName());
            }
            if(DarkLord != null){
                player.sendMessage("The Dark Lord is: " + Bukkit.getOfflinePlayer(DarkLord).getName());
            }
            // A lone pretender with a vacant crown is crowned at once and leaves the pool, so
            // Pretenders is empty again.
            if (Pretenders.size() == 1 && DarkLord == null) { //If he is the only pretender and the Lord has slipped away
                DarkLord = player.getUniqueId(); //Crown the player as the Dark Lord
                Pretenders.remove(player.getUniqueId());
                Bukkit.broadcastMessage(player.getName() + " has crowned himself " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord");
            } else if(Pretenders.size() == 1 && DarkLord != null && player.getName().equals(Bukkit.getOfflinePlayer(DarkLord).getName())){ //The Dark Lord logged/died and returned
                DarkLord = player.getUniqueId(); //Remove his pretender status and give back Dark Lord title
                Pretenders.remove(player.getUniqueId());
                player.sendMessage("DarkLord status reclaimed!");
            }
        }
    }

    /**
     * Method to check the pool of pretenders when a Dark Lord faints/logs
     */
    public static void Death(){
        // The crown is vacated first. No pretenders leaves it empty and ends the clash, and
        // exactly one is crowned. With two or more, clash stays true until deaths leave one.
        clash = true; //Set a dramatic boolean to true
        DarkLord = null;
        if(Pretenders.size() == 0){ //If there is no amount of pretenders
            Bukkit.broadcastMessage("There are no pretenders for the dark lord's crown. It remains vacant");
            clash = false;
            return;
        } else if(Pretenders.size() == 1){
            // The body runs once and returns right after the removal, so the set is not iterated
            // again after it changes.
            for (UUID pretender : Pretenders){ //If there is only one pretender
                DarkLord = pretender;
                Pretenders.remove(pretender);
                Bukkit.broadcastMessage(Bukkit.getOfflinePlayer(pretender).getName() + " is the new " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord");
                clash = false;
                return;
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        super.passiveAbility(player, event);
        if(event instanceof PlayerMoveEvent){
            Material block = player.getLocation().getBlock().getType();//Define the block the player is in
            if(block == Material.WATER || //Check if teh block is water or aquatic plants
                    block == Material.KELP ||
                    block == Material.SEAGRASS ||
                    block == Material.KELP_PLANT ||
                    block == Material.TALL_SEAGRASS ||
                    block == Material.BUBBLE_COLUMN) {
                // Wither for 100 ticks (5 s), reapplied on each move in water whether or not the
                // set is worn.
                player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 0));
                //If they are, give wither
            }
            if(FullSetChecker(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Armor of the " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord")){
                // Hunger is refreshed to 1000 ticks on every move with the full set.
                player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 1000, 0));
                if(!DarkArmor.contains(player.getUniqueId())){
                    DarkArmor.add(player.getUniqueId());
                    // The delay is pretender_timeout seconds times 20 ticks, e.g. 30 gives 600
                    // ticks.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        @Override
                        public void run() {
                            DarkArmor.remove(player.getUniqueId());
                        }
                    }, plugin.getConfig().getInt("dark_lord_armor.pretender_timeout")*20L);
                }
            }
        }
        if(event instanceof EntityDamageEvent){
            EntityDamageEvent damage = (EntityDamageEvent) event;
            if(FullSetChecker(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Armor of the " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord")){
                // Lava, fire, hot floor and burning damage are cancelled only while the full set
                // is worn.
                if(damage.getCause() == EntityDamageEvent.DamageCause.LAVA ||
                        damage.getCause() == EntityDamageEvent.DamageCause.FIRE ||
                        damage.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR ||
                        damage.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK){
                    damage.setCancelled(true);
                }
            }
        }
        if(event instanceof PlayerDeathEvent){
            PlayerDeathEvent death = (PlayerDeathEvent) event;
            if(player.getUniqueId().equals(DarkLord)){
                death.setDeathMessage("The " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord" + ChatColor.RESET  +" has been slain. All pretenders should now fight for his crown");
                Death();
            }
            if(Pretenders.contains(player.getUniqueId())){
                Pretenders.remove(death.getEntity().getUniqueId());
                death.setDeathMessage(death.getEntity().getName() + " the pretender has been slain. " + Pretenders.size() + " pretenders remain");
                // When one pretender remains and the crown is vacant, he becomes Dark Lord and the
                // pool empties.
                if(Pretenders.size() == 1 && DarkLord == null){
                    for (UUID pretender : Pretenders){ //If there is only one pretender
                        DarkLord = pretender;
                        Pretenders.remove(pretender);
                        Bukkit.broadcastMessage(Bukkit.getOfflinePlayer(pretender).getName() + " is the new " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord");
                        clash = false;
                    }
                }
            }
        }
        if(event instanceof PlayerQuitEvent){ //if the player has left
            PlayerQuitEvent quit = (PlayerQuitEvent) event; //Set the quit event, the player and the uuid
            Player Quitter = quit.getPlayer();
            final UUID id = quit.getPlayer().getUniqueId();
            if(Quitter.getUniqueId().equals(DarkLord)){ //If he is the lord
                quit.setQuitMessage("The dark lord has left the server. Soon his crown will be vacant"); //Create a dramatic leave message
                // The delay is logout_timeout minutes times 60 times 20 ticks, e.g. 5 gives 6000.
                // The crown is vacated only if he is still offline and still the lord then.
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { //Run a delayed task.
                    public void run() {
                        if(Bukkit.getServer().getPlayer(id) == null && id.equals(DarkLord)){ //If he has not come back online and is still the lord
                            Bukkit.broadcastMessage("The Dark Lord's crown is now vacant");
                            DarkLordSet.Death(); //Run the death method
                        }
                    }
                }, plugin.getConfig().getInt("dark_lord_armor.logout_timeout")*60*20L); //After {logout_timeout} amount of minutes
            }
        }
        if(event instanceof PlayerKickEvent && player.getUniqueId().equals(DarkLord)){ //Interesting edge case
            // Vacates the crown when the Dark Lord is kicked.
            Death(); //Run the death method
            PlayerKickEvent kick = (PlayerKickEvent) event; //Set the leave message
            kick.setLeaveMessage("The " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord" + ChatColor.RESET + " has been slain. All pretenders should now fight for his crown");
        }
        if(event instanceof EntityTargetLivingEntityEvent){ //Same concept as the necromancer crown
            if(player.getUniqueId().equals(DarkLord)){ //BUT only for the Dark Lord
                EntityTargetLivingEntityEvent e = (EntityTargetLivingEntityEvent) event;
                EntityType type = e.getEntityType();
                // Cancels targeting by these Nether mobs whenever this handler's player is the
                // Dark Lord.
                if(type.equals(EntityType.WITHER_SKELETON) ||
                type.equals(EntityType.BLAZE) ||
                type.equals(EntityType.GHAST) ||
                type.equals(EntityType.ZOMBIFIED_PIGLIN)){
                    e.setCancelled(true);
                }
            }
        }
    }

    @Override
    public void activeAbility(Player player, Event event) {
        super.activeAbility(player, event);
        // Fires only for the Dark Lord, while sneaking and in the full set, on the swap-hands key.
        if(event instanceof PlayerSwapHandItemsEvent && player.getUniqueId().equals(DarkLord) && player.isSneaking() && FullSetChecker(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Armor of the " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord")){
            // While on cooldown only the indicator is shown and no guards spawn.
            if(isOnCooldown(player.getName())){
                setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Armor of the " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord");
                return;
            }
            Location loc = player.getLocation();
            // Fewer than 4 guards are placed on a diagonal starting at offset (-1,-1) and stepping
            // by one, e.g. 3 guards at -1, 0 and +1. Four or more gives exactly four, at the
            // corners (±1, ±1).
            if(plugin.getConfig().getInt("dark_lord_armor.guard_count") < 4){
                for(int i=0; i<plugin.getConfig().getInt("dark_lord_armor.guard_count"); i++){
                    // guardLoc and loc are the same Location object. Each set moves it before the
                    // next guard is built from it.
                    Location guardLoc = loc;
                    guardLoc.setX(player.getLocation().getX()-1+i);
                    guardLoc.setZ(player.getLocation().getZ()-1+i);
                    DarkLordGuard.spawnGuard(player, new DarkLordGuard(guardLoc));
                }
            } else {
                Location guardLoc = loc;
                guardLoc.setX(player.getLocation().getX()-1);
                guardLoc.setZ(player.getLocation().getZ()-1);
                DarkLordGuard.spawnGuard(player, new DarkLordGuard(guardLoc));
                guardLoc.setX(player.getLocation().getX()+1);
                guardLoc.setZ(player.getLocation().getZ()-1);
                DarkLordGuard.spawnGuard(player, new DarkLordGuard(guardLoc));
                guardLoc.setX(player.getLocation().getX()-1);
                guardLoc.setZ(player.getLocation().getZ()+1);
                DarkLordGuard.spawnGuard(player, new DarkLordGuard(guardLoc));
                guardLoc.setX(player.getLocation().getX()+1);
                guardLoc.setZ(player.getLocation().getZ()+1);
                DarkLordGuard.spawnGuard(player, new DarkLordGuard(guardLoc));
            }
            // Stores the expiry in epoch seconds keyed by name, e.g. a guard_cooldown of 60 means
            // now plus one minute.
            cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + plugin.getConfig().getInt("dark_lord_armor.guard_cooldown"));
        }
    }
}
