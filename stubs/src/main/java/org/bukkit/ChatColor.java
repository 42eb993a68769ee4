// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public enum ChatColor {
    GREEN("\u00a7a"), RED("\u00a7c"), YELLOW("\u00a7e");

    private final String code;

    ChatColor(String code) { this.code = code; }

    public String toString() { return code; }
}
