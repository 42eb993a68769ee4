/*
 * Builds and holds the twitch4j client that joins the streamer's chat using the configured token,
 * client id and chat server. connect must run before listeners register on it, and disconnect
 * leaves the channel and closes the client.
 */
package com.example.twitchintegration.utils;

import com.example.twitchintegration.TwitchIntegrationPlugin;
import com.github.philippheuer.credentialmanager.domain.OAuth2Credential;
import com.github.twitch4j.TwitchClient;
import com.github.twitch4j.TwitchClientBuilder;

public class TwitchIntegrationClient {
    private final TwitchIntegrationPlugin plugin;
    private TwitchClient client;

    public TwitchIntegrationClient(TwitchIntegrationPlugin plugin) {
        this.plugin = plugin;
    }

    public void connect() {
        try {
            OAuth2Credential credential = new OAuth2Credential(
                    "twitch",
                    plugin.getPluginConfig().getTwitchOAuthToken()
            );

            client = TwitchClientBuilder.builder()
                    .withClientId(plugin.getPluginConfig().getTwitchClientId())
                    .withEnableChat(true)
                    .withChatServer(plugin.getConfig().getString("twitch.chat-server"))
                    .withChatAccount(credential)
                    .build();

            client.getChat().joinChannel(plugin.getPluginConfig().getStreamerName());
        } catch (Exception e) {
            plugin.getLogger().severe("Ошибка подключения к Twitch: " + e.getMessage());
        }
    }

    public void disconnect() {
        // Skipped when connect never built a client.
        if (client != null) {
            client.getChat().leaveChannel(plugin.getPluginConfig().getStreamerName());
            client.close();
        }
    }

    public TwitchClient getTwitchClient() {
        return client;
    }
}
