/*
 * Runs the plugin end to end on the Bukkit stub. All tests share a local WebSocket chat server and
 * the captured standard output. Each test writes an edited config.yml aimed at that server, loads
 * the plugin, sends viewer chat lines and regex-matches what was printed.
 */
package com.example.twitchintegration;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import twitch.ChatServer;

class TwitchIntegrationPluginTest {
    static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    static final ChatServer twitchChat = new ChatServer(28765);
    TwitchIntegrationPlugin plugin;

    static {
        twitchChat.start();
        System.setOut(new PrintStream(console, true));
    }

    // Enables the plugin as the server does, with its config.yml changed by the pairs given.
    void enable(String... changes) throws Exception {
        // The wss: pattern runs to the end of its line, so the whole Twitch URL becomes the local
        // server. Each change pair then replaces every occurrence of its first text with its
        // second.
        String config = Files.readString(Path.of("src/main/resources/config.yml")).replaceAll("wss:.*", "ws://localhost:28765");
        for (int i = 0; i < changes.length; i += 2) config = config.replace(changes[i], changes[i + 1]);
        // Writing the file before loading means saveDefaultConfig finds it and keeps these edits.
        Files.writeString(Files.createDirectories(Path.of("target/plugins/TwitchIntegration")).resolve("config.yml"), config);
        plugin = (TwitchIntegrationPlugin) Bukkit.load(getClass().getClassLoader(), Path.of("target/plugins"));
    }

    // Sends the chat messages as Twitch does and returns what the server printed in the given seconds.
    String chat(double seconds, String... messages) throws Exception {
        // Anything printed during this wait is dropped by the reset and is not returned.
        Thread.sleep(500);
        console.reset();
        for (String message : messages) twitchChat.broadcast(":viewer1!viewer1 PRIVMSG #streamer :" + message);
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
        assertTrue(chat(0.2, "!сервер DAY", "!сервер fly").matches("\\[Server] time set day\n§aviewer1 использовал: DAY\n§cviewer1 .*\n"));
    }

    @Test
    void fullModeRunsAllowedCommandsAsTyped() throws Exception {
        enable("enabled: true", "enabled: false", "mode: lite", "mode: full");
        // Of the three lines, say runs and op is refused in red. Weather gets past the plugin, but
        // the stub server rejects it because it has no argument.
        assertTrue(chat(0.2, "!сервер say hi", "!сервер op me", "!сервер weather").matches("\\[Server] say hi\n§a.*: say hi\n§cviewer1 .*\nUnknown command\n§c.*\n"));
    }

    @Test
    void chatTimerRefusesCommandsUntilTheCooldownEnds() throws Exception {
        enable("duration: 60", "duration: 3", "interval: 15", "interval: 1");
        assertTrue(chat(2.5, "!сервер day").matches("(?s).*§c.*(§eДо команды: . сек.\n)+§aКоманды снова доступны!\n"));
        assertTrue(chat(0.2, "!сервер day", "!сервер night").matches("(?s)\\[Server] time set day\n§a.*\n§c.*"));
    }

    @Test
    void disableLeavesTheChannelAndStopsTheTimers() throws Exception {
        enable("duration: 60", "duration: 2");
        plugin.onDisable();
        assertEquals("", chat(1.5, "!сервер day"));
        // Cleared so that the AfterEach hook does not disable the plugin a second time.
        plugin = null;
    }
}
