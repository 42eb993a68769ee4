package com.example.twitchintegration;

import static org.junit.jupiter.api.Assertions.*;

import com.github.twitch4j.chat.events.channel.*;
import com.github.twitch4j.common.events.domain.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.jupiter.api.*;

class TwitchIntegrationPluginTest {
    static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    TwitchIntegrationPlugin plugin;

    // Twitch's chat server, which the plugin connects to, stands in here as a silent WebSocket server.
    @BeforeAll
    static void start() {
        new WebSocketServer(new InetSocketAddress("localhost", 28765)) {
            { setReuseAddr(true); }
            public void onOpen(WebSocket socket, ClientHandshake handshake) {}
            public void onClose(WebSocket socket, int code, String reason, boolean remote) {}
            public void onMessage(WebSocket socket, String message) {}
            public void onError(WebSocket socket, Exception e) {}
            public void onStart() {}
        }.start();
        System.setOut(new PrintStream(console, true));
    }

    // Enables the plugin as the server does, with its config.yml changed by the pairs given.
    void enable(String... changes) throws Exception {
        String config = Files.readString(Path.of("src/main/resources/config.yml")).replaceAll("wss:.*", "ws://localhost:28765");
        for (int i = 0; i < changes.length; i += 2) config = config.replace(changes[i], changes[i + 1]);
        Files.createDirectories(Path.of("target/plugins/TwitchIntegration"));
        Files.writeString(Path.of("target/plugins/TwitchIntegration/config.yml"), config);
        plugin = (TwitchIntegrationPlugin) Bukkit.load(getClass().getClassLoader(), Path.of("target/plugins"));
    }

    // Publishes the chat messages and returns what the server printed in the given seconds.
    String chat(double seconds, String... messages) throws Exception {
        console.reset();
        for (String message : messages) plugin.getTwitchClient().getTwitchClient().getEventManager().publish(new ChannelMessageEvent(new EventChannel("1", "streamer"),
                new IRCMessageEvent("PRIVMSG #streamer :" + message, Map.of(), Map.of(), Set.of()), new EventUser("2", "viewer1"), message));
        Thread.sleep((long) (seconds * 1000));
        return console.toString();
    }

    @AfterEach
    void disable() {
        if (plugin != null) plugin.onDisable();
    }

    @Test
    void liteModeRunsTheMappedCommand() throws Exception {
        enable("enabled: true", "enabled: false");
        assertTrue(chat(0.2, "!сервер DAY", "!сервер fly").matches("Set the time to day\n§aviewer1 использовал: DAY\n§cviewer1 .*\n"));
    }

    @Test
    void fullModeRunsAllowedCommandsAsTyped() throws Exception {
        enable("enabled: true", "enabled: false", "mode: lite", "mode: full");
        assertTrue(chat(0.2, "!сервер say hi", "!сервер op me", "!сервер weather").matches("\\[Server] hi\n§a.*: say hi\n§cviewer1 .*\nUnknown command\n§c.*\n"));
    }

    @Test
    void chatTimerRefusesCommandsUntilTheCooldownEnds() throws Exception {
        enable("duration: 60", "duration: 3", "interval: 15", "interval: 1");
        assertTrue(chat(2.5, "!сервер day").matches("(?s).*§c.*(§eДо команды: . сек.\n)+§aКоманды снова доступны!\n"));
        assertTrue(chat(0.2, "!сервер day", "!сервер night").matches("(?s)Set the time to day\n§a.*\n§c.*"));
    }

    @Test
    void disableLeavesTheChannelAndStopsTheTimers() throws Exception {
        enable("duration: 60", "duration: 1");
        plugin.onDisable();
        assertTrue(plugin.getTwitchClient().getTwitchClient().getChat().getChannels().isEmpty());
        assertEquals("", chat(1.5));
        plugin = null;
    }
}
