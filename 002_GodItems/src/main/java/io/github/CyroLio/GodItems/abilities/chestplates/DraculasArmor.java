/*
 * Turns a player into a bat and back. A sneaking player who rises more than 0.4 blocks in one
 * move, and is not on cooldown, gets invisibility, flight and invulnerability. Their armour is
 * moved into TricksterChestplate.armorsave, and a console command summons a bat named after them,
 * which GetBat then records in the static bats map. While they are in bats, each move drags the
 * bat along and pushes held items out of the hands. passiveAbility calls morphToHuman when the
 * player stops flying, quits, takes a portal, loses their bat, wears armour or runs out of
 * duration; morphToHuman restores the armour and starts the cooldown.
 */
package io.github.CyroLio.GodItems.abilities.chestplates;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DraculasArmor extends Ability {
    /**
     * Player UUID to their summoned bat. An entry means the player is currently transformed;
     * GetBat adds it and morphToHuman removes it. It is static, so it is shared by every instance.
     */
    private static HashMap<UUID, Entity> bats = new HashMap<>();
    public DraculasArmor(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        if (event instanceof PlayerMoveEvent) {
            PlayerMoveEvent playerMoveEvent = (PlayerMoveEvent) event;
            // While transformed, every move keeps the bat on the player and empties their hands,
            // so no item can be held in bat form.
            if (bats.containsKey(player.getUniqueId())) {
                dropItem(player);
                Location loc = player.getLocation();
                // The bat is placed 0.4 blocks below the player's position.
                loc.setY(loc.getY() - .4);
                bats.get(player.getUniqueId()).teleport(loc);
            }
            else {
                // This is the sneak-jump trigger. For example, a move from y 64.0 to 64.42 gives
                // 0.42 > 0.4 and transforms the player, while walking on flat ground gives 0.
                if (player.isSneaking()
                        && playerMoveEvent.getTo().getY() - playerMoveEvent.getFrom().getY() > 0.4
                        && !bats.containsKey(player.getUniqueId())){
                    // The hands are cleared before the cooldown check. For a player who is not yet
                    // transformed, this call does nothing, because dropItem only acts on keys in
                    // bats.
                    dropItem(player);
                    if (isOnCooldown(player.getName())) {
                        setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Dracula's armor");
                        return;
                    }
                    // Invisibility for 20000 ticks at level I, with ambient off and particles
                    // hidden; morphToHuman removes it.
                    PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 20000, 0, false, false);
                    player.addPotionEffect(effect);
                    // The worn armour is stored in the map TricksterChestplate uses, keyed by UUID
                    // string; morphToHuman reads it back from there.
                    TricksterChestplate.armorsave.put(player.getUniqueId().toString(),
                            player.getInventory().getArmorContents());
                    // Passing null clears every armour slot.
                    player.getInventory().setArmorContents(null);
                    player.setAllowFlight(true);
                    player.setFlying(true);
                    player.setInvulnerable(true);
                    player.setCanPickupItems(false);
                    double x = player.getLocation().getX();
                    double y = player.getLocation().getY() ;
                    double z = player.getLocation().getZ();
                    String string_loc = " "+ x + " " + y + " " + z + " " ;
                    // The name is wrapped in escaped quotes, so the NBT value is a JSON string.
                    // For player Alex at 10.5 64.0 -3.2, the command becomes: summon minecraft:bat
                    // 10.5 64.0 -3.2 {CustomName:"\"Alex\"",Tags:["player"],NoAI:1}. NoAI:1 keeps
                    // the bat from moving on its own, so it only moves when teleported.
                    String custom_name = "CustomName:\"\\\"" + player.getName() + "\\\"\"," ;
                    // This turns off command feedback for the whole world while the summon command
                    // runs, so it does not echo to chat; the world's own setting is put back after.
                    Boolean feedback = player.getWorld().getGameRuleValue(GameRule.SEND_COMMAND_FEEDBACK);
                    player.getWorld().setGameRule(GameRule.SEND_COMMAND_FEEDBACK, false);
                    player.getServer().dispatchCommand(
                            player.getServer().getConsoleSender(),
                            "summon minecraft:bat" + string_loc + "{" + custom_name + "Tags:[\"player\"],NoAI:1}");
                    player.getWorld().setGameRule(GameRule.SEND_COMMAND_FEEDBACK, feedback);
                    // This runs at once rather than through the scheduler, so the bat is searched
                    // for directly after the summon command.
                    new GetBat(player).run();
                    long time = player.getWorld().getTime();
                    String durationKey;
                    // World time between 12300 and 23850 counts as night. For example, time 18000
                    // picks the night duration and 6000 picks the day duration.
                    if (time >= 12300 && time <= 23850)
                        durationKey = "draculas_armor.duration_at_night";
                    else
                        durationKey = "draculas_armor.duration_at_day";
                    // The end time is stored in epoch seconds: the current second plus the
                    // configured duration.
                    durations.put(player.getName(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt(durationKey));
                }
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        // Leaving flight ends the bat form whatever the event is.
        if (!player.isFlying() && bats.containsKey(player.getUniqueId())) {
            morphToHuman(player);
        }
        // Quitting or changing world through a portal reverts any player with a running duration,
        // so the bat and the flight settings do not carry over.
        if (event instanceof PlayerQuitEvent || event instanceof PlayerPortalEvent) {
            if (durations.containsKey(player.getName())){
                morphToHuman(player);
            }

        }
        else if (event instanceof EntityDeathEvent) {
            // A bat dying is linked back to its owner by comparing the bat's name with player
            // names in the same world, which is the CustomName set at summon.
            EntityDeathEvent e = (EntityDeathEvent) event;
            if (e.getEntity().getType().equals(EntityType.BAT)) {
                String name = e.getEntity().getName();
                ArrayList<Player> players = (ArrayList<Player>) e.getEntity().getWorld().getPlayers();
                players.forEach( p -> {
                    if (bats.containsKey(p.getUniqueId())) {
                        if (name.equals(p.getName())){
                            morphToHuman(p);
                            // The damage comes after morphToHuman, because morphToHuman turns
                            // invulnerability off; before that the 12 points would have no effect.
                            p.damage(12);
                        }
                    }
                });
            }
        }
        else {
            // For any other event, wearing any armour piece while transformed moves the armour
            // into the inventory and ends the bat form.
            if (player.getInventory().getChestplate() != null
                    || player.getInventory().getLeggings() != null
                    || player.getInventory().getHelmet() != null
                    || player.getInventory().getBoots() != null) {
                if (bats.containsKey(player.getUniqueId())){
                    new ArmorDrop(player).run();
                    morphToHuman(player);
                }
            }
        }
        // Once the stored end second has passed, the bat form ends. Otherwise the remaining
        // duration is shown. morphToHuman removes the durations entry, so a player reverted
        // earlier in this call gets no indicator.
        if (durations.containsKey(player.getName())
                && !onDuration(player.getName())
                && bats.containsKey(player.getUniqueId())){
            morphToHuman(player);

        }
        else if (durations.containsKey(player.getName())) {
            setUpIndicator().sendIndicatorDurations(player, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Dracula's armor");
        }
    }

    /**
     * Undoes every change made on transformation. Without an entry in bats, when the bat
     * was not found, there is no bat to remove.
     */
    private void morphToHuman(Player player) {
        if (bats.containsKey(player.getUniqueId()))
            bats.get(player.getUniqueId()).remove();
        bats.remove(player.getUniqueId());
        // Sets fly speed back to 0.1.
        player.setFlySpeed(0.1f);
        // Only survival and adventure players lose the permission to fly; creative and spectator
        // keep theirs.
        if (player.getGameMode().equals(GameMode.SURVIVAL) || player.getGameMode().equals(GameMode.ADVENTURE))
            player.setAllowFlight(false);
        player.setInvulnerable(false);
        player.setCanPickupItems(true);
        player.getInventory().setArmorContents(TricksterChestplate.armorsave.get(player.getUniqueId().toString()));
        TricksterChestplate.armorsave.remove(player.getUniqueId().toString());
        // The cooldown deadline is also kept in epoch seconds, taken from draculas_armor.cooldown.
        cooldowns.put(player.getName(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("draculas_armor.cooldown"));
        durations.remove(player.getName());
        player.removePotionEffect(PotionEffectType.INVISIBILITY);
    }

    private void dropItem(Player player) {
        if (bats.containsKey(player.getUniqueId())) {
            // If no inventory slot is free (firstEmpty is -1), the main-hand item is dropped at
            // the player's feet. Otherwise ItemSwitch moves it into the first empty slot.
            if (!player.getInventory().getItemInMainHand().getType().equals(Material.AIR)){
                if (player.getInventory().firstEmpty() == -1){
                    player.getWorld().dropItem(player.getLocation(), player.getInventory().getItemInMainHand());
                    player.getInventory().getItemInMainHand().setAmount(0);
                }
                else {
                    new ItemSwitch(player).run();
                }
            }
            if (!player.getInventory().getItemInOffHand().getType().equals(Material.AIR)) {
                if (player.getInventory().firstEmpty() == -1){
                    player.getWorld().dropItem(player.getLocation(), player.getInventory().getItemInOffHand());
                    player.getInventory().getItemInOffHand().setAmount(0);
                }
                else {
                    // The stack is cloned before its amount is set to 0, because zeroing empties
                    // the held stack itself.
                    ItemStack item = player.getInventory().getItemInOffHand().clone();
                    player.getInventory().getItemInOffHand().setAmount(0);
                    player.getInventory().addItem(item);
                }
            }
        }
    }

    /**
     * Moves the main-hand stack into the first empty slot among indexes 0 to 35. It is only called
     * after firstEmpty reported a free slot.
     */
    private static class ItemSwitch implements Runnable {
        Player player;

        ItemSwitch(Player player) {
            this.player = player;
        }

        @Override
        public void run() {
            PlayerInventory inventory = player.getInventory();
            for (int i = 0; i < 36; i++) {
                if (inventory.getContents()[i] == null) {
                    // The clone is taken before the hand is emptied, then written into a copy of
                    // the contents array that is set back as a whole.
                    ItemStack item = player.getInventory().getItemInMainHand().clone();
                    player.getInventory().getItemInMainHand().setAmount(0);
                    ItemStack[] p_inv_temp = player.getInventory().getContents();
                    p_inv_temp[i] = item;
                    player.getInventory().setContents(p_inv_temp);
                    break;
                }

            }
        }
    }

    /**
     * Moves any worn armour pieces into the inventory and then clears every armour slot. Pieces
     * that do not fit are dropped at the player's feet.
     */
    private static class ArmorDrop implements Runnable {
        Player player;

        ArmorDrop(Player player) {
            this.player = player;
        }

        @Override
        public void run() {
            PlayerInventory inventory = player.getInventory();
            for (int i = 0; i < 4; i++) {
                if (inventory.getArmorContents()[i] != null) {
                    ItemStack item = inventory.getArmorContents()[i].clone();
                    // addItem returns the stacks that did not fit, and each of them is dropped at
                    // the player's location.
                    inventory.addItem(item).values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
                }
            }
            player.getInventory().setChestplate(null);
            player.getInventory().setHelmet(null);
            player.getInventory().setLeggings(null);
            player.getInventory().setBoots(null);
        }
    }

    /**
     * Finds the just-summoned bat within a 10-block box around the player by type and by a custom
     * name equal to the player's name, and stores it in bats. If none matches, no entry is added.
     */
    private static class GetBat implements Runnable {
        Player player;

        GetBat(Player player) {
            this.player = player;
        }

        @Override
        public void run() {
            ArrayList<Entity> entities = (ArrayList<Entity>) player.getWorld()
                    .getNearbyEntities(player.getLocation(), 10, 10, 10);
            // Clears any arrows stuck in the player's body when the form starts.
            player.setArrowsInBody(0);
            for (Entity entity: entities) {
                if (entity.getCustomName() != null) {
                    if (entity.getType().equals(EntityType.BAT)
                            && entity.getCustomName().equals(player.getName())) {
                        bats.put(player.getUniqueId(), entity);
                        // Burning moves from the player to the bat: the bat gets the configured
                        // fire ticks plus 130, and the player's fire is put out.
                        if (player.getFireTicks() > 0){
                            entity.setFireTicks(plugin_st.getConfig().getInt("draculas_armor.fire_ticks") + 130);
                            player.setFireTicks(0);
                        }
                    }
                }
            }
        }
    }
}
