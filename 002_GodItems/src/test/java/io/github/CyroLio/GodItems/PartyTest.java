/*
 * Checks the /party command, the sidebar scoreboard each party gets, how an ability spares party
 * members, and removal of a player who quits. Before each test an op player and two ordinary
 * players join. The party helper has the op invite each given player, who then accepts. Results
 * are read from chat messages, from Party's static lookups and from each player's sidebar
 * objective. Party.parties and Party.invitations are static and outlive each test's server, so
 * clear empties both after every test.
 */
package io.github.CyroLio.GodItems;

import static org.junit.jupiter.api.Assertions.*;

import io.github.CyroLio.GodItems.PartySystem.Party;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /party, its scoreboard, party members spared by abilities, and quitting. */
class PartyTest extends PluginTest {
    /**
     * Created again for each test by players; the first is op and sends every invite in party.
     */
    CraftPlayer steve, alex, bob;

    /** Parties are static; the next test's server would find these players offline. */
    @AfterEach
    void clear() {
        Party.parties.clear();
        Party.invitations.clear();
    }

    @BeforeEach
    void players() {
        steve = op("Steve");
        alex = join("Alex");
        bob = join("Bob");
    }

    /** Steve invites each player, who accepts. */
    void party(CraftPlayer... members) {
        for (CraftPlayer p : members) {
            // Each accept must follow its own invite, and the players are handled in turn, so
            // later ones join the same party.
            server.dispatchCommand(steve, "party invite " + p.getName());
            server.dispatchCommand(p, "party accept");
        }
    }

    String last(CraftPlayer p) {
        // This fails with an index error if the player has no messages.
        return p.getMessages().get(p.getMessages().size() - 1);
    }

    /** The sidebar the player sees, or null. */
    Objective sidebar(CraftPlayer p) {
        // The tests read a null objective in the sidebar slot as no party board.
        return p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
    }

    @Test
    void inviteAcceptShowLeaveAndTabCompletion() {
        // The lower-case name "alex" still reaches the player, and the reply uses the name as
        // "Alex".
        server.dispatchCommand(steve, "party invite alex");
        assertEquals(ChatColor.GREEN + "Invitation sent to Alex", last(steve));
        assertEquals(ChatColor.GREEN + "Steve invited you to a party. /party accept or /party decline", last(alex));
        server.dispatchCommand(alex, "party accept");
        assertEquals(ChatColor.GREEN + "Alex joined the party", last(steve));
        assertTrue(Party.checkParty("Steve", "Alex"));
        server.dispatchCommand(steve, "party show");
        // Member order is not fixed, so either order is accepted.
        assertTrue(last(steve).matches(ChatColor.GREEN + "Party members: (Steve, Alex|Alex, Steve)"));

        // Here the third player invites the op, who declines, and no party with that player forms.
        server.dispatchCommand(bob, "party invite Steve");
        server.dispatchCommand(steve, "party decline");
        assertEquals(ChatColor.YELLOW + "Invitation declined", last(steve));
        assertFalse(Party.checkParty("Steve", "Bob"));

        // When one of two members leaves, the other is no longer in a party either.
        server.dispatchCommand(alex, "party leave");
        assertEquals(ChatColor.YELLOW + "You left the party", last(alex));
        assertEquals(ChatColor.YELLOW + "Alex left the party", last(steve));
        assertFalse(Party.isInParty("Steve"));
        // Completion lists the five subcommands in this order and, after "invite A", only matching
        // online names.
        assertEquals(List.of("invite", "leave", "accept", "decline", "show"), server.tabComplete(steve, "party "));
        assertEquals(List.of("Alex"), server.tabComplete(steve, "party invite A"));
    }

    @Test
    void answersWithoutAnInvitationOrAParty() {
        // Each subcommand sent with no invitation or party gets its own red reply, and nothing
        // else is sent.
        for (String sub : List.of("accept", "decline", "leave", "show", "invite Nobody")) {
            server.dispatchCommand(alex, "party " + sub);
        }
        assertEquals(List.of(ChatColor.RED + "You have no party invitation", ChatColor.RED + "You have no party invitation",
                ChatColor.RED + "You are not in a party", ChatColor.RED + "You are not in a party",
                ChatColor.RED + "Player Nobody is not online"), alex.getMessages());
        assertFalse(Party.isInParty("Alex"));
    }

    @Test
    void partyMembersAreSparedByTheMightOfTheThunder() {
        party(alex);
        steve.getInventory().setItemInMainHand(getItem(steve, "might_of_the_thunder"));
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(steve, alex, DamageCause.ENTITY_ATTACK, 4);
        // A hit on a party member keeps its damage at 4 and logs no lightning, while the same hit
        // on an outsider rises to 9 and logs one strike.
        fire(hit);
        assertEquals(4, hit.getDamage());
        assertEquals(List.of(), world.getLog());
        hit = new EntityDamageByEntityEvent(steve, bob, DamageCause.ENTITY_ATTACK, 4);
        fire(hit);
        assertEquals(9, hit.getDamage());
        assertEquals(1, world.getLog().size());
    }

    @Test
    void eachPartyGetsASidebarWithItsMembersOthersAnEmptyBoard() {
        party(alex);
        for (CraftPlayer p : List.of(steve, alex)) {
            assertEquals("" + ChatColor.BOLD + ChatColor.DARK_GREEN + "Party Members (2)", sidebar(p).getDisplayName());
            assertTrue(sidebar(p).getScore("Steve").isScoreSet());
            assertTrue(sidebar(p).getScore("Alex").isScoreSet());
            assertFalse(sidebar(p).getScore("Bob").isScoreSet());
        }
        // Both members see the same objective object, and the outsider has no sidebar at all.
        assertSame(sidebar(steve), sidebar(alex));
        assertNull(sidebar(bob));
        // When one of two members leaves, both sidebars are removed.
        server.dispatchCommand(alex, "party leave");
        assertNull(sidebar(steve));
        assertNull(sidebar(alex));
    }

    @Test
    void aPlayerWhoQuitsLeavesTheParty() {
        party(alex, bob);
        // After a quit the other two stay in the party, and the title count drops from 3 to 2.
        server.quit("Bob");
        assertFalse(Party.isInParty("Bob"));
        assertTrue(Party.checkParty("Steve", "Alex"));
        assertEquals("" + ChatColor.BOLD + ChatColor.DARK_GREEN + "Party Members (2)", sidebar(alex).getDisplayName());
        assertFalse(sidebar(alex).getScore("Bob").isScoreSet());
    }
}
