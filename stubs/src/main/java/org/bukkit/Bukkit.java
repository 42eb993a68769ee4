// Stand-in for the Bukkit API and a Minecraft server.
package org.bukkit;

import java.nio.file.Path;
import java.util.*;
import org.bukkit.boss.*;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(Bukkit.class.getClassLoader(), Path.of("plugins"));
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) {
            String line = console.nextLine();
            if (line.equals("stop")) break;
            scheduler.runTask(plugin, () -> dispatchCommand(getConsoleSender(), line));
        }
        plugin.onDisable();
        System.exit(0);
    }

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

    // Runs the vanilla commands say, time and weather.
    public static boolean dispatchCommand(CommandSender sender, String line) {
        // Bukkit runs any registered command and reports unknown ones to the sender. This stub
        // only prints say, time or weather lines that carry an argument.
        boolean known = line.matches("(say|time|weather) .+");
        System.out.println(known ? "[Server] " + line : "Unknown command");
        return known;
    }
}
