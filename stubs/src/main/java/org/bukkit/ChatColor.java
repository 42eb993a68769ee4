// Stand-in for the Bukkit API.
package org.bukkit;

public class ChatColor {
    /**
     * Plain strings here, while Bukkit's ChatColor is an enum.
     */
    public static final String GREEN = "\u00a7a", RED = "\u00a7c", YELLOW = "\u00a7e";
}
