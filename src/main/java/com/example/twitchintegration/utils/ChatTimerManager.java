/*
 * Runs a once-per-second countdown that gates chat commands: isReady stays false until the
 * countdown ends, then flips to true and the ready message is broadcast. The listener calls
 * resetTimer after each successful command, which starts a new countdown and locks commands again.
 */
package com.example.twitchintegration.utils;

import com.example.twitchintegration.TwitchIntegrationPlugin;

import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class ChatTimerManager {

    private final TwitchIntegrationPlugin plugin;
    private int taskId;
    private long endTime;
    private final AtomicBoolean isReady = new AtomicBoolean(false);
    private boolean isRunning = false;

    public ChatTimerManager(TwitchIntegrationPlugin plugin) {
        this.plugin = plugin;
        startTimer();
    }

    private void startTimer() {
        // The isRunning guard keeps a second countdown from overlapping; when disabled here,
        // isReady keeps its current value.
        if (!plugin.getConfig().getBoolean("chat-timer.enabled", true) || isRunning) return;
        
        isRunning = true;
        isReady.set(false);
        int duration = plugin.getConfig().getInt("chat-timer.duration", 60);
        int reminderInterval = plugin.getConfig().getInt("chat-timer.reminder-interval", 15);
        endTime = System.currentTimeMillis() + duration * 1000L;

        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            // Seconds truncate: with duration 60 and interval 15 the first tick sees 59, so
            // reminders fall at 45, 30 and 15.
            long remaining = (endTime - System.currentTimeMillis()) / 1000;

            if (remaining <= 0) {
                isReady.set(true);
                Bukkit.broadcastMessage(ChatColor.GREEN + plugin.getConfig().getString("chat-timer.ready-message"));
                stopTimer();
                return;
            }

            if (remaining % reminderInterval == 0) {
                String message = plugin.getConfig().getString("chat-timer.cooldown-message")
                        .replace("%seconds%", String.valueOf(remaining));
                Bukkit.broadcastMessage(ChatColor.YELLOW + message);
            }
        }, 0L, 20L);
    }

    public void stopTimer() {
        // isRunning is cleared only when a task existed, so startTimer can run again afterwards.
        if (taskId != 0) {
            Bukkit.getScheduler().cancelTask(taskId);
            taskId = 0;
            isRunning = false;
        }
    }

    public boolean isReady() {
        return isReady.get();
    }

    public void resetTimer() {
        stopTimer();
        startTimer();
    }

    public void reload() {
        stopTimer();
        startTimer();
    }
}
