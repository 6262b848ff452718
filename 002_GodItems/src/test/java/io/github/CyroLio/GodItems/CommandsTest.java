/*
 * Checks that starting the plug-in fills config.yml with every key of defaults.yml and wires its
 * commands. Also checks what /getitem and /goditems do for ops, non-ops and the console. Results
 * are read from the config files under dir and from the messages each sender records.
 */
package io.github.CyroLio.GodItems;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The plug-in's start, /getitem and /goditems. */
class CommandsTest extends PluginTest {

    @Test
    void enablingWritesEveryDefaultKeyAndRegistersTheCommands() {
        YamlConfiguration live = YamlConfiguration.loadConfiguration(new File(dir, "plugins/GodItems/config.yml"));
        YamlConfiguration defaults = YamlConfiguration.loadConfiguration(new File(dir, "plugins/GodItems/defaults.yml"));
        // Requiring more than 200 keys keeps the loop below from passing on an empty or unread
        // defaults file.
        assertTrue(defaults.getKeys(true).size() > 200);
        // getKeys(true) walks nested paths too, so every leaf and section of the defaults must be
        // set in the live file.
        for (String key : defaults.getKeys(true)) {
            assertTrue(live.isSet(key), key);
        }
        for (String command : List.of("goditems", "getitem", "challenge", "haunted", "boss", "party")) {
            assertNotNull(plugin.getCommand(command).getExecutor(), command);
        }
    }

    @Test
    void aMissingKeyIsPutBackAtTheNextStart() {
        // Setting a path to null removes it. After saving and restarting, the default value 3 must
        // be written back.
        plugin.getConfig().set("bomb.max_explosives", null);
        plugin.saveConfig();
        server.disablePlugins();
        start();
        assertEquals(3, YamlConfiguration.loadConfiguration(new File(dir, "plugins/GodItems/config.yml")).getInt("bomb.max_explosives"));
    }

    @Test
    void getitemGivesTheItemAFullSetOrAnAmount() {
        CraftPlayer steve = op("Steve");
        ItemStack bomb = getItem(steve, "bomb");
        assertEquals("" + ChatColor.GOLD + ChatColor.BOLD + "Bomb", bomb.getItemMeta().getDisplayName());
        assertTrue(bomb.getItemMeta().hasLore());

        steve.getInventory().clear();
        server.dispatchCommand(steve, "getitem knight_armor fullset");
        assertEquals(4, count(steve, "" + ChatColor.GOLD + ChatColor.BOLD + "Knight Armor"));
        // A full set is four pieces, all with the same name but of four distinct materials.
        assertEquals(4, Arrays.stream(steve.getInventory().getContents())
                .filter(i -> i != null).map(ItemStack::getType).distinct().count());

        steve.getInventory().clear();
        server.dispatchCommand(steve, "getitem cursed_blade 3");
        assertEquals(3, count(steve, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Cursed blade"));
    }

    @Test
    void getitemRefusesWrongInput() {
        CraftPlayer steve = op("Steve");
        server.dispatchCommand(steve, "getitem nothing");
        server.dispatchCommand(steve, "getitem bomb fullset");
        server.dispatchCommand(steve, "getitem bomb many");
        // Each wrong input gets its own answer in order, and none hands out a bomb.
        assertEquals(List.of("Invalid item name", "Only fullset armour can be obtained with this command ",
                "Usage: /getitem <itemname> <amount>"), steve.getMessages());
        assertEquals(0, count(steve, "" + ChatColor.GOLD + ChatColor.BOLD + "Bomb"));

        // Alex joins without op, so he is refused and his first slot stays empty.
        CraftPlayer alex = join("Alex");
        server.dispatchCommand(alex, "getitem bomb");
        assertEquals(ChatColor.RED + "You don't have permission", alex.getMessages().get(0));
        assertNull(alex.getInventory().getItem(0));

        server.dispatchCommand(server.getConsoleSender(), "getitem bomb");
        assertTrue(server.getConsoleSender().getMessages().contains(ChatColor.RED + "Only players can get items"));
    }

    @Test
    void goditemsHelpInfoAndReload() {
        CraftPlayer steve = op("Steve");
        server.dispatchCommand(steve, "goditems help");
        assertTrue(steve.getMessages().get(0).contains("/goditems reload - reload the config file"));
        server.dispatchCommand(steve, "goditems info");
        assertTrue(steve.getMessages().get(1).contains("Info for GodItems(1/2)"));
        server.dispatchCommand(steve, "goditems info 2");
        assertTrue(steve.getMessages().get(2).contains("Info for GodItems(2/2)"));

        // The 7 is set only in memory and never saved, so the reload rereads the file and 3 comes
        // back.
        plugin.getConfig().set("bomb.max_explosives", 7);
        server.dispatchCommand(steve, "goditems reload");
        assertEquals("Config reloaded", steve.getMessages().get(3));
        assertEquals(3, plugin.getConfig().getInt("bomb.max_explosives"));
        // every key the info pages name is one /getitem takes
        Matcher key = Pattern.compile("/getitem (\\w+)").matcher(steve.getMessages().get(1) + steve.getMessages().get(2));
        while (key.find()) {
            getItem(steve, key.group(1));
        }

        CraftPlayer alex = join("Alex");
        server.dispatchCommand(alex, "goditems reload");
        assertEquals(ChatColor.RED + "You don't have permission", alex.getMessages().get(0));
        // Tab completion offers all three subcommands even to a player who may not reload.
        assertEquals(List.of("reload", "help", "info"), server.tabComplete(alex, "goditems "));
    }

    /**
     * Sums the stack sizes of non-empty slots whose display name matches exactly, so it counts
     * items rather than stacks.
     */
    private long count(CraftPlayer player, String name) {
        return Arrays.stream(player.getInventory().getContents())
                .filter(i -> i != null && name.equals(i.getItemMeta().getDisplayName())).mapToInt(ItemStack::getAmount).sum();
    }
}
