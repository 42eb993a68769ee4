/*
 * Starts and stops the Twitch chat integration. On enable it makes sure config.yml exists and
 * wraps it in PluginConfig. It then connects the Twitch client and builds the chat-timer manager,
 * the boss-bar timer and the chat listener, each given this plugin. On disable it disconnects the
 * client and stops both timers.
 */
package com.example.twitchintegration;

import com.example.twitchintegration.config.PluginConfig;
import com.example.twitchintegration.listeners.TwitchChatListener;
import com.example.twitchintegration.utils.BossBarTimer;
import com.example.twitchintegration.utils.ChatTimerManager;
import com.example.twitchintegration.utils.TwitchIntegrationClient;

import org.bukkit.plugin.java.JavaPlugin;

public class TwitchIntegrationPlugin extends JavaPlugin {

    private PluginConfig pluginConfig;
    private TwitchIntegrationClient twitchClient;
    private ChatTimerManager chatTimerManager;
    private BossBarTimer bossBarTimer;

    @Override
    public void onEnable() {
        // This runs first because later parts read the config. The bundled default is copied only
        // when no config.yml exists yet, so a file that was already edited is kept.
        saveDefaultConfig();
        pluginConfig = new PluginConfig(this);
        twitchClient = new TwitchIntegrationClient(this);
        twitchClient.connect();
        chatTimerManager = new ChatTimerManager(this);
        bossBarTimer = new BossBarTimer(this);
        new TwitchChatListener(this);
    }

    @Override
    public void onDisable() {
        twitchClient.disconnect();
        chatTimerManager.stopTimer();
        bossBarTimer.stopTimer();
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public TwitchIntegrationClient getTwitchClient() {
        return twitchClient;
    }

    public ChatTimerManager getChatTimerManager() {
        return chatTimerManager;
    }
}
