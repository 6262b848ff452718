// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.craftbukkit.v1_19_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;

/**
 * java -jar server.jar plugin.jar...: runs the stand-in server in the current folder, 20 ticks a second, reading console lines:
 * join|quit|op &lt;player&gt;, &lt;player&gt;: /&lt;command&gt;, /&lt;command&gt; (the console), stop (also at end of input).
 */
public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws InterruptedException {
        CraftServer server = new CraftServer(new File("."));
        try {
            for (String jar : args) server.loadPlugin(new File(jar));
            server.enablePlugins();
        } catch (RuntimeException e) {
            CraftServer.logError("Could not start the plug-ins", e);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (IOException ignored) {
                // end of input
            }
            lines.add("stop");
        }, "console reader");
        reader.setDaemon(true);
        reader.start();
        System.out.println("[INFO] Done. Console: join|quit|op <player>, <player>: /<command>, /<command>, stop");
        long next = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    System.out.println("[INFO] Stopping the server");
                    try {
                        server.disablePlugins();
                    } catch (RuntimeException e) {
                        // logged by the server
                    }
                    return;
                }
                handle(server, line.trim());
            }
            try {
                server.tick();
            } catch (RuntimeException e) {
                // logged by the scheduler
            }
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            else next = System.nanoTime();
        }
    }

    private static void handle(CraftServer server, String line) {
        String[] words = line.split(" ", 2);
        try {
            if (line.isEmpty()) return;
            if (words.length == 2 && words[0].equals("join")) server.join(words[1].trim());
            else if (words.length == 2 && words[0].equals("quit")) server.quit(words[1].trim());
            else if (words.length == 2 && words[0].equals("op")) {
                server.getOfflinePlayer(words[1].trim()).setOp(true);
                System.out.println("[INFO] Made " + words[1].trim() + " a server operator");
            } else if (line.matches("[^ /]+: */.*")) {
                String name = line.substring(0, line.indexOf(':'));
                CraftPlayer p = server.getPlayer(name);
                String command = line.substring(line.indexOf(':') + 1).trim();
                if (p == null) System.out.println("[INFO] " + name + " is not online");
                else {
                    System.out.println("[INFO] " + p.getName() + " issued server command: " + command);
                    run(server, p, command);
                }
            } else run(server, server.getConsoleSender(), line);
        } catch (RuntimeException e) {
            CraftServer.logError("Console line failed: " + line, e);
        }
    }

    private static void run(CraftServer server, CommandSender sender, String command) {
        try {
            server.dispatchCommand(sender, command);
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            CraftServer.logError(String.valueOf(e.getMessage()), e.getCause() != null ? e.getCause() : e);
        }
    }
}
