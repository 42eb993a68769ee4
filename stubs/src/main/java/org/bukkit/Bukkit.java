// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import java.nio.file.Path;
import java.util.Map;
import org.bukkit.boss.*;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    // Enables the plugin that plugin.yml names, with pluginsFolder/<name>/ as its data folder.
    public static JavaPlugin load(ClassLoader loader, Path pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.init(pluginsFolder.resolve(description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public static BukkitScheduler getScheduler() { return scheduler; }
    public static CommandSender getConsoleSender() { return new CommandSender(); }
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(); }
    public static void broadcastMessage(String message) { System.out.println(message); }

    // Runs the vanilla commands say, time set and weather.
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        if (line.startsWith("say ")) broadcastMessage("[Server] " + line.substring(4));
        else if (line.matches("time set \\S+|weather \\S+")) System.out.println("Set the " + words[0] + " to " + words[words.length - 1]);
        else {
            System.out.println("Unknown command");
            return false;
        }
        return true;
    }
}
