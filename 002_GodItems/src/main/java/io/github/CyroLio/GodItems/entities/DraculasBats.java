/*
 * Declares how a bat implementation is driven, always through lists of bats, with a map from each
 * player's UUID to their bats used to check whether they have died.
 */
package io.github.CyroLio.GodItems.entities;

import io.github.CyroLio.GodItems.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public interface DraculasBats{
    boolean checkIfBatsAreDeath(HashMap<UUID, ArrayList<DraculasBats>> batsByPlayer);
    void killBats(ArrayList<DraculasBats> bats);
    ArrayList<DraculasBats> spawnBats(Main plugin, int dur);
    void tpBats(ArrayList<DraculasBats> bats, Player player);
}
