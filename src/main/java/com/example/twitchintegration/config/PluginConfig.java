/*
 * Gives typed access to the settings in the plugin's config.yml. Each getter reads through
 * plugin.getConfig() on every call and keeps no copy, so it always sees the config the plugin
 * currently has loaded.
 */
package com.example.twitchintegration.config;

import com.example.twitchintegration.TwitchIntegrationPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginConfig {
    private final TwitchIntegrationPlugin plugin;

    public PluginConfig(TwitchIntegrationPlugin plugin) {
        this.plugin = plugin;
    }

    public String getMode() {
        return plugin.getConfig().getString("mode");
    }

    public Map<String, String> getLiteCommands() {
        Map<String, String> commands = new HashMap<>();
        // Keys are lowercased so that a chat word such as DAY finds the entry for day. Values pass
        // through toString, so a numeric value becomes its digits.
        plugin.getConfig().getConfigurationSection("lite-commands").getValues(false)
                .forEach((word, command) -> commands.put(word.toLowerCase(), command.toString()));
        return commands;
    }

    public List<String> getFullAllowedCommands() {
        return plugin.getConfig().getStringList("full-allowed-commands");
    }

    public boolean isChatTimerEnabled() {
        // A missing or non-boolean value counts as enabled.
        return plugin.getConfig().getBoolean("chat-timer.enabled", true);
    }

    public String getTwitchClientId() {
        return plugin.getConfig().getString("twitch.client-id");
    }

    public String getTwitchOAuthToken() {
        return plugin.getConfig().getString("twitch.oauth-token");
    }

    public String getStreamerName() {
        return plugin.getConfig().getString("twitch.streamer-name");
    }
}
