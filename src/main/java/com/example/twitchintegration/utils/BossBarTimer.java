/*
 * Owns a boss bar and a scheduler task id; stopTimer cancels the task and hides the bar from all
 * players, and reloadConfig restarts by stopping and then starting.
 */
package com.example.twitchintegration.utils;

import com.example.twitchintegration.TwitchIntegrationPlugin;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

public class BossBarTimer {
    private final TwitchIntegrationPlugin plugin;
    private BossBar bossBar;
    private int taskId;

    public BossBarTimer(TwitchIntegrationPlugin plugin) {
        this.plugin = plugin;
        this.bossBar = Bukkit.createBossBar("Twitch Integration", BarColor.BLUE, BarStyle.SOLID);
        startTimer();
    }

    public void startTimer() {
    }

    public void stopTimer() {
        // A zero id means no task is scheduled, so repeated calls do nothing extra.
        if (taskId != 0) {
            Bukkit.getScheduler().cancelTask(taskId);
            taskId = 0;
        }
        if (bossBar != null) {
            bossBar.removeAll();
        }
    }

    public void reloadConfig() {
        stopTimer();
        startTimer();
    }
}
