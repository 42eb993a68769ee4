// Stand-in for the Bukkit API.
package org.bukkit.boss;

public class BossBar {
    /**
     * Empty here, while Bukkit's removes every player from the bar.
     */
    public void removeAll() {}
}
