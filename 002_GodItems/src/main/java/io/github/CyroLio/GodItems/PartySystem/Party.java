/*
 * Tracks parties as sets of player names in a static registry and answers membership questions by
 * scanning every registered party. Each membership change refreshes all party scoreboards, and a
 * party that drops to one member is emptied.
 */
package io.github.CyroLio.GodItems.PartySystem;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Party {
    public HashSet<String> Members = new HashSet<>();
    public static HashSet<Party> parties = new HashSet<>();
    public static HashMap<String, Party> invitations = new HashMap<String, Party>();

    /**
     * The founder becomes the first member, and the party registers itself in parties, which is
     * what makes it visible to the lookups.
     */
    public Party(String name1){
        Members.add(name1);
        parties.add(this);
    }

    public static Party create(String name1){
        return new Party(name1);
    }

    /**
     * Adds the name directly, without consulting invitations.
     */
    public void invite(String name1) {
        Members.add(name1);

        PartyScoreboard.sendScoreboards();
    }

    /**
     * Removing a member so that one or none remain empties the set, so a two-person party disbands
     * when either member leaves.
     */
    public void leave(String name1) {
        if(Members.contains(name1)){
            Members.remove(name1);
            if(Members.size()<=1){
                Members.clear();
            }
            PartyScoreboard.sendScoreboards();
        }
    }

    public static boolean checkParty(String name1, String name2){
        // check if both belong to the same party
        for(Party p:parties){
            if (p.Members.contains(name1) && p.Members.contains(name2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the name from every party containing it, applying the same disband rule and
     * refreshing scoreboards for each match.
     */
    public static void quit(String name1) {
        for (Party p : parties) {
            if (p.Members.contains(name1)) {
                p.Members.remove(name1);
                if(p.Members.size()<=1){
                    p.Members.clear();
                }
                PartyScoreboard.sendScoreboards();
            }
        }
    }

    public static boolean isInParty(String playername){
        for (Party p : parties) {
            if (p.Members.contains(playername)) {
                return true;
            }
        }
        return false;
    }

    public static Party getParty(String playername){
        for (Party p : parties) {
            if (p.Members.contains(playername)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Matches online players case-insensitively, while the Members lookups are case-sensitive;
     * returns null if nobody online matches.
     */
    public static Player getPlayer(String playername){
        for (Player player: Bukkit.getServer().getOnlinePlayers()){
            if (player.getName().equalsIgnoreCase(playername)){
                return player;
            }
        }
        return null;
    }
}
