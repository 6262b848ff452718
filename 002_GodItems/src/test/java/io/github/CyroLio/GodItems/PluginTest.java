package io.github.CyroLio.GodItems;

import java.io.File;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_19_R1.CraftServer;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in loaded from the test class path, as the launcher
 * loads the jar, and drives it as a server would.
 */
abstract class PluginTest {
    @TempDir
    File dir;
    CraftServer server;
    CraftWorld world;
    Main plugin;

    @BeforeEach
    void start() {
        server = new CraftServer(dir);
        // The plug-in comes from the test class path and its main class is Main.
        plugin = (Main) server.loadPlugin(PluginTest.class.getClassLoader());
        server.enablePlugins();
        world = server.getWorld("world");
    }

    @AfterEach
    void stop() {
        // A test may already have disabled the plug-in, so teardown disables it only while it is
        // still enabled.
        if (plugin.isEnabled()) {
            server.disablePlugins();
        }
    }

    /** A player who joins; the join messages are cleared. */
    CraftPlayer join(String name) {
        CraftPlayer player = server.join(name);
        // Clears the messages of every online player, so earlier players do not keep the
        // newcomer's join notice.
        server.getOnlinePlayers().forEach(p -> p.getMessages().clear());
        return player;
    }

    /** A player who joins and is made op. */
    CraftPlayer op(String name) {
        CraftPlayer player = join(name);
        player.setOp(true);
        return player;
    }

    /** Runs /getitem for the player and returns the item it put into the inventory. */
    ItemStack getItem(CraftPlayer player, String key) {
        // Cloned, so the slots can be compared with the live contents after the command runs.
        ItemStack[] before = player.getInventory().getContents().clone();
        server.dispatchCommand(player, "getitem " + key);
        ItemStack[] after = player.getInventory().getContents();
        for (int i = 0; i < after.length; i++) {
            // Returns the first slot that went from empty to filled. Items added to an existing
            // stack are not found.
            if (after[i] != null && before[i] == null) {
                return after[i];
            }
        }
        throw new AssertionError("/getitem " + key + " gave nothing: " + Arrays.toString(after));
    }

    void fire(Event event) {
        // All registered listeners run before this returns, so the event can be inspected straight
        // away.
        server.getPluginManager().callEvent(event);
    }
}
