// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.boss;

public enum BarColor { BLUE }
