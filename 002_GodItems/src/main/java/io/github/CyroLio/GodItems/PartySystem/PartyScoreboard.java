/*
 * Rebuilds sidebar scoreboards so each party member sees the party's member list. It first gives
 * every online player an empty board, so players no longer in a party lose their old one. It does
 * nothing but log when Main.scoreboardUse is false.
 */
package io.github.CyroLio.GodItems.PartySystem;

import io.github.CyroLio.GodItems.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class PartyScoreboard {
    public static void sendScoreboards(){

        if(!Main.scoreboardUse){
            Bukkit.getConsoleSender().sendMessage("Disabling scoreboards");
            return ;
        }

        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard empty = manager.getNewScoreboard();

        for(Player player : Bukkit.getServer().getOnlinePlayers()){
            player.setScoreboard(empty);    //resetting all scoreboards
        }

        for (Party p: Party.parties) {//changing partyMembers scoreboard
            Scoreboard board = manager.getNewScoreboard();

            Objective objective = board.registerNewObjective("partyBoard", "dummy",""+ChatColor.BOLD+ChatColor.DARK_GREEN+"Party Members ("+p.Members.size()+")");
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);

            // Scores count up from 0 in set iteration order, so the order of names on the sidebar
            // follows the HashSet, not join order.
            int i=0;
            for(String name: p.Members){
                Score score = objective.getScore(name);
                score.setScore(i);
                i++;
            }


            for(String name: p.Members){
                Player player = Party.getPlayer(name);
                player.setScoreboard(board);
            }
        }
    }
}
