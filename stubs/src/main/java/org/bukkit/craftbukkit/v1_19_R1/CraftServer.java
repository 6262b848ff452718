// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_19_R1.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_19_R1.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_19_R1.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * The stand-in server, used the same way by the launcher and by tests: construct it on a folder (it becomes Bukkit's server and
 * has the world "world"), load and enable plug-ins, let players join, run commands, fire events through the plugin manager and tick.
 */
public class CraftServer implements Server {
    private final File workDir;
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final CraftPluginManager pluginManager = new CraftPluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftScoreboardManager scoreboards = new CraftScoreboardManager();
    private final CraftConsoleCommandSender console = new CraftConsoleCommandSender(this);
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

    public CraftServer(File workDir) {
        this.workDir = workDir.getAbsoluteFile();
        Bukkit.setServer(this);
        worlds.put("world", new CraftWorld(this, "world", World.Environment.NORMAL));
    }

    // ---- plug-ins

    /** Loads a plug-in jar through its own class loader (parent: the server's). */
    public Plugin loadPlugin(File jar) {
        try {
            return loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Reads plugin.yml from the loader, creates the main class with data folder plugins/&lt;name&gt;/, registers commands and permissions. */
    public Plugin loadPlugin(ClassLoader loader) {
        Map<?, ?> yml;
        String name;
        JavaPlugin plugin;
        try {
            URL url = loader instanceof URLClassLoader u ? u.findResource("plugin.yml") : loader.getResource("plugin.yml");
            if (url == null) throw new IllegalArgumentException("No plugin.yml in " + loader);
            try (InputStream in = url.openStream()) {
                yml = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
            }
            name = String.valueOf(yml.get("name"));
            System.out.println("[INFO] Loading " + name + " v" + yml.get("version"));
            plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main")), true, loader).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Could not load plug-in from " + loader, e);
        }
        Map<String, PluginCommand> own = new LinkedHashMap<>();
        if (yml.get("commands") instanceof Map<?, ?> cmds) {
            cmds.forEach((k, v) -> {
                Map<?, ?> c = v instanceof Map<?, ?> m ? m : Map.of();
                List<String> aliases = new ArrayList<>();
                if (c.get("aliases") instanceof List<?> l) l.forEach(a -> aliases.add(String.valueOf(a)));
                else if (c.get("aliases") != null) aliases.add(String.valueOf(c.get("aliases")));
                PluginCommand pc = new PluginCommand(String.valueOf(k), (String) c.get("usage"), aliases, plugin);
                List<String> labels = new ArrayList<>(aliases);
                labels.add(0, String.valueOf(k));
                for (String label : labels) {
                    own.putIfAbsent(label.toLowerCase(Locale.ROOT), pc);
                    commands.putIfAbsent(label.toLowerCase(Locale.ROOT), pc);
                    commands.putIfAbsent(name.toLowerCase(Locale.ROOT) + ":" + label.toLowerCase(Locale.ROOT), pc);
                }
            });
        }
        if (yml.get("permissions") instanceof Map<?, ?> perms) {
            // Only each permission's default is kept; children and descriptions in plugin.yml are
            // ignored, unlike Bukkit, which registers full Permission objects.
            perms.forEach((k, v) -> permissionDefaults.put(String.valueOf(k).toLowerCase(Locale.ROOT),
                    v instanceof Map<?, ?> m && m.get("default") != null ? String.valueOf(m.get("default")) : "op"));
        }
        JavaPluginLoader.init(plugin, this, name, new File(workDir, "plugins" + File.separator + name), loader, own);
        plugins.add(plugin);
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    /** Calls onEnable of every loaded plug-in not yet enabled. */
    public void enablePlugins() {
        for (JavaPlugin p : plugins) {
            if (p.isEnabled()) continue;
            System.out.println("[INFO] Enabling " + p.getName());
            try {
                JavaPluginLoader.setEnabled(p, true);
            } catch (RuntimeException | Error e) {
                logError("Error occurred while enabling " + p.getName(), e);
                // Bukkit logs an enabling failure and goes on with the other plug-ins; this stub
                // throws and leaves the rest not enabled.
                throw new IllegalStateException("Could not enable " + p.getName(), e);
            }
        }
    }

    /** Calls onDisable of every enabled plug-in (last loaded first), then drops its listeners and tasks. */
    public void disablePlugins() {
        RuntimeException failure = null;
        for (int i = plugins.size() - 1; i >= 0; i--) {
            JavaPlugin p = plugins.get(i);
            if (!p.isEnabled()) continue;
            System.out.println("[INFO] Disabling " + p.getName());
            try {
                JavaPluginLoader.setEnabled(p, false);
            } catch (RuntimeException | Error e) {
                logError("Error occurred while disabling " + p.getName(), e);
                if (failure == null) failure = new IllegalStateException("Could not disable " + p.getName(), e);
            }
            scheduler.cancelTasks(p);
            pluginManager.unregister(p);
        }
        // Bukkit only logs disabling failures; this stub rethrows the first after every plug-in
        // has been handled.
        if (failure != null) throw failure;
    }

    public boolean hasPermission(boolean op, String permission) {
        String def = permissionDefaults.get(permission.toLowerCase(Locale.ROOT));
        if (def == null) return op;
        // Spellings that Bukkit's PermissionDefault also accepts, such as "t", "f", "isop" or
        // "notoperator", are not listed and fall to the op branch.
        return switch (def.toLowerCase(Locale.ROOT)) {
            case "true" -> true;
            case "false" -> false;
            case "not op", "!op", "notop" -> !op;
            default -> op;
        };
    }

    /** Logs a failure with the stack trace cut where the stand-in's dispatching (events, tasks, commands) begins. */
    public static void logError(String message, Throwable error) {
        System.out.println("[SEVERE] " + message);
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            System.out.println((t == error ? "" : "Caused by: ") + t);
            StackTraceElement[] frames = t.getStackTrace();
            int shown = 0;
            while (shown < frames.length && !frames[shown].getClassName().matches(DISPATCH)) System.out.println("\tat " + frames[shown++]);
            if (shown < frames.length) System.out.println("\t... " + (frames.length - shown) + " more");
        }
    }

    private static final String DISPATCH = "(jdk\\.internal\\.reflect|java\\.lang\\.reflect)\\..*|org\\.bukkit\\.craftbukkit\\.v1_19_R1\\.(CraftPluginManager|scheduler\\.CraftScheduler|Launcher)|org\\.bukkit\\.command\\.PluginCommand";

    // ---- players and ticks

    /** The player of that name (created offline at the spawn point 0.5, 64, 0.5 of "world" if new). */
    public CraftPlayer getOfflinePlayer(String name) {
        return players.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> {
            CraftPlayer p = new CraftPlayer(worlds.get("world"), name);
            p.setLocation(new Location(worlds.get("world"), 0.5, 64, 0.5));
            return p;
        });
    }

    /** The player comes online where they last were (PlayerJoinEvent; the join message is broadcast). */
    public CraftPlayer join(String name) {
        CraftPlayer p = getOfflinePlayer(name);
        if (p.isOnline()) return p;
        p.setOnline(true);
        ((CraftWorld) p.getWorld()).addEntity(p);
        PlayerJoinEvent e = new PlayerJoinEvent(p, ChatColor.YELLOW + p.getName() + " joined the game");
        pluginManager.callEvent(e);
        if (e.getJoinMessage() != null) broadcastMessage(e.getJoinMessage());
        return p;
    }

    /** PlayerQuitEvent, then the player leaves the world and goes offline. */
    public void quit(String name) {
        CraftPlayer p = players.get(name.toLowerCase(Locale.ROOT));
        if (p == null || !p.isOnline()) return;
        PlayerQuitEvent e = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
        try {
            pluginManager.callEvent(e);
        } finally {
            ((CraftWorld) p.getWorld()).removeEntity(p);
            p.setOnline(false);
            if (e.getQuitMessage() != null) broadcastMessage(e.getQuitMessage());
        }
    }

    /** One server tick: due scheduler tasks, then the worlds (time, fire/freeze ticks, potion effects). */
    public void tick() {
        List<Throwable> failures = scheduler.heartbeat();
        for (CraftWorld w : worlds.values()) w.tick();
        // Bukkit's scheduler only logs an exception from a task; here the first failure is
        // rethrown after the worlds tick.
        if (!failures.isEmpty()) throw new IllegalStateException(failures.size() + " scheduled task(s) failed", failures.get(0));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    // ---- commands

    /**
     * Runs a command line (leading "/" optional) as the sender: a plug-in command, or the vanilla summon. Returns false for an unknown
     * command. An exception of the executor comes back wrapped in an IllegalStateException.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
        String[] parts = line.split(" ");
        String label = parts[0].toLowerCase(Locale.ROOT);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand command = commands.get(label);
        if (command == null) {
            if (label.equals("summon") || label.equals("minecraft:summon")) return summon(sender, args);
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, label, args);
        } catch (RuntimeException | Error e) {
            // Bukkit's command map wraps such a failure in CommandException rather than
            // IllegalStateException.
            throw new IllegalStateException("Unhandled exception executing command '" + line + "' in plugin " + command.getPlugin().getName(), e);
        }
        return true;
    }

    /** Completions for a partly typed line: command labels, the command's tab completer, or online player names. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
        String[] parts = line.split(" ", -1);
        String last = parts[parts.length - 1].toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        if (parts.length == 1) {
            for (String label : commands.keySet()) if (label.startsWith(last)) out.add(label);
            return out;
        }
        PluginCommand command = commands.get(parts[0].toLowerCase(Locale.ROOT));
        if (command == null) return out;
        List<String> completed = command.tabComplete(sender, parts[0].toLowerCase(Locale.ROOT), Arrays.copyOfRange(parts, 1, parts.length));
        if (completed != null) return completed;
        for (Player p : getOnlinePlayers()) if (p.getName().toLowerCase(Locale.ROOT).startsWith(last)) out.add(p.getName());
        return out;
    }

    /** summon &lt;type&gt; [x y z] [{CustomName:'"json text"',NoAI:1,...}] with ~ relative to the sender. */
    private boolean summon(CommandSender sender, String[] args) {
        EntityType type;
        try {
            type = EntityType.valueOf(args[0].replaceFirst("^minecraft:", "").toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            sender.sendMessage("Can't find an entity type " + (args.length > 0 ? args[0] : ""));
            return false;
        }
        Location base = sender instanceof Entity s ? s.getLocation() : new Location(worlds.get("world"), 0.5, 64, 0.5);
        Location at = base.clone();
        try {
            if (args.length >= 4) {
                at.setX(coordinate(args[1], base.getX()));
                at.setY(coordinate(args[2], base.getY()));
                at.setZ(coordinate(args[3], base.getZ()));
            }
        } catch (NumberFormatException e) {
            sender.sendMessage("Invalid position for summon");
            return false;
        }
        // Of the NBT compound only CustomName and NoAI are read; vanilla applies every tag it
        // holds.
        String nbt = args.length > 4 ? String.join(" ", Arrays.copyOfRange(args, 4, args.length)) : "";
        Entity e = at.getWorld().spawnEntity(at, type);
        String name = customName(nbt);
        if (name != null) e.setCustomName(name);
        if (nbt.matches("(?s).*\\bNoAI:\\s*1b?\\b.*") && e instanceof LivingEntity l) l.setAI(false);
        if (!(sender instanceof Player) || at.getWorld().getGameRuleValue(GameRule.SEND_COMMAND_FEEDBACK)) sender.sendMessage("Summoned new " + e.getName());
        return true;
    }

    private static double coordinate(String arg, double base) {
        // Only absolute and "~" values parse; vanilla also takes "^" local coordinates and centres
        // whole x and z values on the block.
        if (arg.startsWith("~")) return base + (arg.length() > 1 ? Double.parseDouble(arg.substring(1)) : 0);
        return Double.parseDouble(arg);
    }

    /** The plain text of the JSON text component in the quoted string after CustomName:, or null. */
    private static String customName(String nbt) {
        int i = nbt.indexOf("CustomName:");
        if (i < 0) return null;
        i += "CustomName:".length();
        while (i < nbt.length() && nbt.charAt(i) == ' ') i++;
        if (i >= nbt.length()) return null;
        char quote = nbt.charAt(i);
        StringBuilder raw = new StringBuilder();
        if (quote == '"' || quote == '\'') {
            for (i++; i < nbt.length() && nbt.charAt(i) != quote; i++) raw.append(nbt.charAt(i) == '\\' && i + 1 < nbt.length() ? nbt.charAt(++i) : nbt.charAt(i));
        } else {
            for (; i < nbt.length() && ",}".indexOf(nbt.charAt(i)) < 0; i++) raw.append(nbt.charAt(i));
        }
        try {
            return jsonText(JsonParser.parseString(raw.toString()));
        } catch (RuntimeException e) {
            return raw.toString();
        }
    }

    /**
     * Only "text" and "extra" give text; translate, score and other component kinds yield nothing,
     * unlike the game's own rendering.
     */
    private static String jsonText(JsonElement j) {
        if (j.isJsonPrimitive()) return j.getAsString();
        StringBuilder sb = new StringBuilder();
        if (j.isJsonArray()) j.getAsJsonArray().forEach(x -> sb.append(jsonText(x)));
        else if (j.isJsonObject()) {
            if (j.getAsJsonObject().has("text")) sb.append(j.getAsJsonObject().get("text").getAsString());
            if (j.getAsJsonObject().has("extra")) sb.append(jsonText(j.getAsJsonObject().get("extra")));
        }
        return sb.toString();
    }

    // ---- Server

    @Override
    public CraftPluginManager getPluginManager() { return pluginManager; }

    @Override
    public CraftScheduler getScheduler() { return scheduler; }

    @Override
    public CraftScoreboardManager getScoreboardManager() { return scoreboards; }

    @Override
    public CraftConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public Collection<CraftPlayer> getOnlinePlayers() {
        List<CraftPlayer> out = new ArrayList<>();
        for (CraftPlayer p : players.values()) if (p.isOnline()) out.add(p);
        return out;
    }

    /** The online player with that name (any case), or null. */
    @Override
    public CraftPlayer getPlayer(String name) {
        // Full name only; Bukkit's getPlayer also matches an online player whose name starts with
        // the given text.
        CraftPlayer p = players.get(name.toLowerCase(Locale.ROOT));
        return p != null && p.isOnline() ? p : null;
    }

    @Override
    public CraftPlayer getPlayer(UUID id) {
        for (CraftPlayer p : getOnlinePlayers()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    /** A player who joined at some time, online or not; null for a UUID never seen. */
    @Override
    public CraftPlayer getOfflinePlayer(UUID id) {
        // Bukkit's getOfflinePlayer(UUID) never returns null, giving an object even for a UUID
        // never seen.
        for (CraftPlayer p : players.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    @Override
    public CraftEntity getEntity(UUID id) {
        for (CraftWorld w : worlds.values()) if (w.getEntity(id) != null) return w.getEntity(id);
        return null;
    }

    /**
     * Case-sensitive here; Bukkit's server lowercases the name before looking it up.
     */
    @Override
    public CraftWorld getWorld(String name) { return worlds.get(name); }

    @Override
    public int broadcastMessage(String message) {
        Collection<CraftPlayer> online = getOnlinePlayers();
        // Every online player receives it with no permission check; Bukkit sends only to senders
        // holding the users' broadcast permission.
        for (CraftPlayer p : online) p.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    /** False when a recipe with that key exists already. */
    @Override
    public boolean addRecipe(Recipe recipe) {
        // Only shaped recipes fit this cast; Bukkit's server also takes other recipe types.
        NamespacedKey key = ((ShapedRecipe) recipe).getKey();
        if (recipes.containsKey(key)) return false;
        recipes.put(key, recipe);
        return true;
    }

    @Override
    public Recipe getRecipe(NamespacedKey key) { return recipes.get(key); }

    public List<Recipe> getRecipes() { return new ArrayList<>(recipes.values()); }
}
