/*
 * Exercises /challenge, the Dark Lord armour and death-message handling. The tests read and set
 * DarkLordSet's static fields DarkLord, Pretenders and DarkArmor directly. They drive the plug-in
 * by firing move, damage, death, targeting and hand-swap events and by ticking the server.
 * wearer() equips the full set from /getitem, and clear() resets the static state after each test
 * so crowns and pretenders do not carry over.
 */
package io.github.CyroLio.GodItems;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.universal.DarkLordSet;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /challenge, the Armor of the Dark Lord, and death messages. */
class DarkLordTest extends PluginTest {
    static final String LORD = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord";

    /** The crown, the pretenders and the parties are static; each test starts without them. */
    @AfterEach
    void clear() {
        DarkLordSet.DarkLord = null;
        DarkLordSet.Pretenders.clear();
        DarkLordSet.DarkArmor.clear();
        Party.parties.clear();
    }

    /** An op who joins wearing the full set from /getitem dark_lord_armor fullset. */
    CraftPlayer wearer(String name) {
        // The loop assumes /getitem puts the four pieces in slots 0 to 3. Any piece that is not a
        // helmet, chestplate or leggings is taken as boots. Each slot is then emptied so the piece
        // is worn, not carried.
        CraftPlayer p = op(name);
        server.dispatchCommand(p, "getitem dark_lord_armor fullset");
        PlayerInventory inv = p.getInventory();
        for (int i = 0; i < 4; i++) {
            ItemStack piece = inv.getItem(i);
            String type = piece.getType().name();
            if (type.endsWith("HELMET")) inv.setHelmet(piece);
            else if (type.endsWith("CHESTPLATE")) inv.setChestplate(piece);
            else if (type.endsWith("LEGGINGS")) inv.setLeggings(piece);
            else inv.setBoots(piece);
            inv.setItem(i, null);
        }
        return p;
    }

    void challenge(CraftPlayer... players) {
        for (CraftPlayer p : players) server.dispatchCommand(p, "challenge");
    }

    PlayerDeathEvent die(CraftPlayer p, String message) {
        // No drops, 0 experience, and the given message. The event is returned so a test can read
        // the death message the plug-in rewrote.
        PlayerDeathEvent death = new PlayerDeathEvent(p, List.of(), 0, message);
        fire(death);
        return death;
    }

    String last(CraftPlayer p) {
        return p.getMessages().get(p.getMessages().size() - 1);
    }

    @Test
    void challengeCrownsALonePretenderOrJoinsThePretenders() {
        CraftPlayer steve = join("Steve"), alex = join("Alex");
        challenge(steve);
        assertSame(steve.getUniqueId(), DarkLordSet.DarkLord);
        // The first challenger is crowned at once, and others are told.
        assertEquals("Steve has crowned himself " + LORD, last(alex));
        challenge(alex);
        // Alex's messages 1 to 3 are the pretender notice; message 0 was Steve's crowning.
        assertEquals(List.of("You are now a pretender. Total Pretenders: 1. The other pretenders are: ", "Alex",
                "The Dark Lord is: Steve"), alex.getMessages().subList(1, 4));
        assertEquals(Set.of(alex.getUniqueId()), DarkLordSet.Pretenders);
        assertSame(steve.getUniqueId(), DarkLordSet.DarkLord);
    }

    @Test
    void aPlayerChallengesWhileTheDarkLordIsAway() {
        CraftPlayer steve = join("Steve"), alex = join("Alex");
        challenge(steve);
        server.quit("Steve");
        challenge(alex);
        // An absent Dark Lord still holds the crown, so Alex becomes a pretender instead of taking
        // it.
        assertEquals(List.of("You are now a pretender. Total Pretenders: 1. The other pretenders are: ", "Alex",
                "The Dark Lord is: Steve"), alex.getMessages().subList(alex.getMessages().size() - 3, alex.getMessages().size()));
        assertEquals(Set.of(alex.getUniqueId()), DarkLordSet.Pretenders);
    }

    @Test
    void challengeTwiceAnswersAlready() {
        CraftPlayer steve = join("Steve"), alex = join("Alex");
        challenge(steve, steve, alex, alex);
        assertEquals("You are already the Dark Lord!", steve.getMessages().get(3));
        assertEquals("You are already a Pretender. Fight for the crown!", last(alex));
        // A repeated challenge does not add the same pretender twice.
        assertEquals(1, DarkLordSet.Pretenders.size());
    }

    @Test
    void movingWithersInWaterAndTheFullSetGivesHungerAndTheMark() {
        // With the timeout set to 1, the DarkArmor mark below is gone after 20 ticks.
        plugin.getConfig().set("dark_lord_armor.pretender_timeout", 1);
        CraftPlayer steve = wearer("Steve");
        ItemStack helmet = steve.getInventory().getHelmet();
        steve.getInventory().setHelmet(null);
        Location at = steve.getLocation();
        fire(new PlayerMoveEvent(steve, at, at));
        assertFalse(steve.hasPotionEffect(WITHER));
        assertFalse(steve.hasPotionEffect(HUNGER));

        world.getBlockAt(at).setType(Material.WATER);
        // Water withers the player for 100 ticks even without the full set, and gives no hunger or
        // mark.
        fire(new PlayerMoveEvent(steve, at, at));
        assertEquals(100, steve.getPotionEffect(WITHER).getDuration());
        assertFalse(steve.hasPotionEffect(HUNGER));
        assertTrue(DarkLordSet.DarkArmor.isEmpty());

        steve.getInventory().setHelmet(helmet);
        // With all four pieces worn, a move gives 1000 ticks of hunger and adds Steve to
        // DarkArmor.
        fire(new PlayerMoveEvent(steve, at, at));
        assertEquals(1000, steve.getPotionEffect(HUNGER).getDuration());
        assertEquals(Set.of(steve.getUniqueId()), DarkLordSet.DarkArmor);
        server.tick(20);
        assertTrue(DarkLordSet.DarkArmor.isEmpty());
    }

    @Test
    void theFullSetCancelsFireAndLavaDamage() {
        CraftPlayer steve = wearer("Steve");
        for (DamageCause cause : DamageCause.values()) {
            EntityDamageEvent damage = new EntityDamageEvent(steve, cause, 4);
            fire(damage);
            // Only the four fire and lava causes are cancelled. Every other damage cause passes.
            assertEquals(Set.of(DamageCause.LAVA, DamageCause.FIRE, DamageCause.HOT_FLOOR, DamageCause.FIRE_TICK).contains(cause),
                    damage.isCancelled(), cause.name());
        }
        // With the helmet off the set is incomplete, so fire damage goes through.
        steve.getInventory().setHelmet(null);
        EntityDamageEvent fire = new EntityDamageEvent(steve, DamageCause.FIRE, 4);
        fire(fire);
        assertFalse(fire.isCancelled());
    }

    @Test
    void theDarkLordsDeathPassesTheCrownOnOrLeavesItVacant() {
        CraftPlayer steve = wearer("Steve"), alex = wearer("Alex");
        challenge(steve, alex);
        // the crown kept from an earlier session: an equal UUID, not the same object
        DarkLordSet.DarkLord = UUID.fromString(steve.getUniqueId().toString());
        // The Dark Lord's death message is replaced. Alex, the only pretender, takes the crown,
        // and the pretender set is emptied.
        assertEquals("The " + LORD + ChatColor.RESET + " has been slain. All pretenders should now fight for his crown",
                die(steve, "Steve died").getDeathMessage());
        assertEquals("Alex is the new " + LORD, last(steve));
        assertSame(alex.getUniqueId(), DarkLordSet.DarkLord);
        assertTrue(DarkLordSet.Pretenders.isEmpty());

        die(alex, "Alex died");
        assertEquals("There are no pretenders for the dark lord's crown. It remains vacant", last(steve));
        assertNull(DarkLordSet.DarkLord);
    }

    @Test
    void aPretendersDeathRemovesHimAndTheLastPretenderIsCrowned() {
        CraftPlayer steve = wearer("Steve"), alex = wearer("Alex"), bob = wearer("Bob");
        challenge(steve, alex, bob);
        // while the Dark Lord lives, the last pretender left is not crowned
        die(bob, "Bob died");
        assertSame(steve.getUniqueId(), DarkLordSet.DarkLord);
        assertEquals(Set.of(alex.getUniqueId()), DarkLordSet.Pretenders);
        challenge(bob);
        // With Alex and Bob both pretending, Steve's death leaves the crown vacant.
        die(steve, "Steve died");
        assertNull(DarkLordSet.DarkLord);
        // Alex's death leaves Bob as the one remaining pretender, and he is crowned.
        assertEquals("Alex the pretender has been slain. 1 pretenders remain", die(alex, "Alex died").getDeathMessage());
        assertEquals("Bob is the new " + LORD, last(steve));
        assertSame(bob.getUniqueId(), DarkLordSet.DarkLord);
        assertTrue(DarkLordSet.Pretenders.isEmpty());
    }

    @Test
    void theCrownIsVacatedWhenTheDarkLordStaysAwayPastTheLogoutTimeout() {
        plugin.getConfig().set("dark_lord_armor.logout_timeout", 1);
        CraftPlayer steve = wearer("Steve"), alex = join("Alex");
        challenge(steve);
        server.quit("Steve");
        assertEquals("The dark lord has left the server. Soon his crown will be vacant", last(alex));
        // Rejoining within the timeout keeps the crown, even after the ticks on both sides of the
        // rejoin add up to the full 1200.
        server.tick(600);
        server.join("Steve");
        server.tick(600);
        assertSame(steve.getUniqueId(), DarkLordSet.DarkLord);

        server.quit("Steve");
        // After the second quit the crown holds for 1199 ticks and is vacated on the 1200th. That
        // matches a timeout of 1 at 1200 ticks per unit.
        server.tick(1199);
        assertSame(steve.getUniqueId(), DarkLordSet.DarkLord);
        server.tick();
        assertEquals(List.of("The Dark Lord's crown is now vacant", "There are no pretenders for the dark lord's crown. It remains vacant"),
                alex.getMessages().subList(alex.getMessages().size() - 2, alex.getMessages().size()));
        assertNull(DarkLordSet.DarkLord);
    }

    @Test
    void netherMobsDoNotTargetTheDarkLord() {
        CraftPlayer steve = wearer("Steve"), alex = wearer("Alex");
        challenge(steve);
        for (EntityType type : List.of(EntityType.WITHER_SKELETON, EntityType.BLAZE, EntityType.GHAST, EntityType.ZOMBIFIED_PIGLIN, EntityType.ZOMBIE)) {
            Entity mob = world.spawnEntity(steve.getLocation(), type);
            EntityTargetLivingEntityEvent target = new EntityTargetLivingEntityEvent(mob, steve);
            fire(target);
            // Nether mobs ignore the Dark Lord, but a zombie still targets him. Alex wears the
            // same armour but holds no crown, so every mob targets him.
            assertEquals(type != EntityType.ZOMBIE, target.isCancelled(), type.name());
            target = new EntityTargetLivingEntityEvent(mob, alex);
            fire(target);
            assertFalse(target.isCancelled());
        }
    }

    @Test
    void sneakingAndSwappingHandsSpawnsFourGuardsAtTheCornersThenCoolsDown() {
        CraftPlayer steve = wearer("Steve");
        challenge(steve);
        // Swapping hands without sneaking summons nothing.
        fire(new PlayerSwapHandItemsEvent(steve, null, null));
        assertEquals(Set.of(), guards());
        steve.setSneaking(true);
        fire(new PlayerSwapHandItemsEvent(steve, null, null));
        // With Steve at (0.5, 64, 0.5), the guards stand one block off on both x and z, at the
        // four corners -0.5 and 1.5.
        assertEquals(Set.of("-0.5 64.0 -0.5", "1.5 64.0 -0.5", "-0.5 64.0 1.5", "1.5 64.0 1.5"), guards());
        assertEquals(new Location(world, 0.5, 64, 0.5), steve.getLocation());
        // A second sneaking swap falls inside the cooldown, so there are still four guards and a
        // cooldown action bar.
        fire(new PlayerSwapHandItemsEvent(steve, null, null));
        assertEquals(4, guards().size());
        assertTrue(steve.getActionBars().get(0).contains("cooldown"));
    }

    /** Where the Dark Lord's guards stand. */
    Set<String> guards() {
        // Guards are found by their custom name. Each is checked to hold an iron sword, and their
        // positions are collected into a set so spawn order does not matter.
        return world.getLivingEntities().stream().filter(e -> "Dark Lord's guard".equals(e.getCustomName()))
                .peek(e -> assertEquals(Material.IRON_SWORD, e.getEquipment().getItemInMainHand().getType()))
                .map(e -> e.getLocation().getX() + " " + e.getLocation().getY() + " " + e.getLocation().getZ()).collect(Collectors.toSet());
    }

    @Test
    void aGuardDoesNotTargetTheDarkLordsParty() {
        CraftPlayer steve = join("Steve"), alex = join("Alex"), bob = join("Bob");
        challenge(steve);
        server.dispatchCommand(steve, "party invite Alex");
        server.dispatchCommand(alex, "party accept");
        LivingEntity guard = (LivingEntity) world.spawnEntity(steve.getLocation(), EntityType.WITHER_SKELETON);
        // The guard is recognised by its custom name alone, so a plainly named wither skeleton
        // serves. It spares Alex, a member of the Dark Lord's party, but targets Bob.
        guard.setCustomName("Dark Lord's guard");
        EntityTargetLivingEntityEvent target = new EntityTargetLivingEntityEvent(guard, alex);
        fire(target);
        assertTrue(target.isCancelled());
        target = new EntityTargetLivingEntityEvent(guard, bob);
        fire(target);
        assertFalse(target.isCancelled());
    }

    @Test
    void deathMessagesLoseTheBossHealthSuffix() {
        CraftPlayer steve = join("Steve");
        // The "(35/40)" health suffix after the killer's name is removed from the death message.
        assertEquals("Steve was slain by Drowned Knight", die(steve, "Steve was slain by Drowned Knight(35/40)").getDeathMessage());
    }
}
