/*
 * Relays Twitch chat messages that start with the server prefix into Minecraft console commands.
 * The constructor subscribes to channel messages on the shared Twitch client and passes each match
 * to handleCommand. That method moves onto the main server thread, checks the chat timer, resolves
 * the command by the configured mode, dispatches it and broadcasts the outcome. A successful run
 * restarts the timer, which locks further commands until its countdown ends.
 */
package com.example.twitchintegration.listeners;

import com.example.twitchintegration.TwitchIntegrationPlugin;
import com.example.twitchintegration.config.PluginConfig;
import com.github.twitch4j.chat.events.channel.ChannelMessageEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class TwitchChatListener {

    private final TwitchIntegrationPlugin plugin;

    public TwitchChatListener(TwitchIntegrationPlugin plugin) {
        this.plugin = plugin;
        // Needs connect() to have run first, since getTwitchClient returns null until a client is
        // built.
        plugin.getTwitchClient().getTwitchClient().getEventManager().onEvent(ChannelMessageEvent.class, event -> {
            String message = event.getMessage().trim();
            // The trailing space matters: after trim a bare prefix no longer matches, so the input
            // extracted below is never empty.
            if (message.startsWith("!сервер ")) {
                handleCommand(message, event.getUser().getName());
            }
        });
    }

    private void handleCommand(String message, String username) {
        String input = message.substring("!сервер ".length()).trim();

        // Выполняем в основном потоке Bukkit
        Bukkit.getScheduler().runTask(plugin, () -> {
            PluginConfig config = plugin.getPluginConfig();

            // Проверка таймера (делегирована ChatTimerManager)
            if (config.isChatTimerEnabled() && !plugin.getChatTimerManager().isReady()) {
                Bukkit.broadcastMessage(ChatColor.RED + "Команда пока недоступна! Подождите...");
                return;
            }

            try {
                String commandToExecute = null;
                String displayCommand = input;

                // Обработка в зависимости от режима
                if (config.getMode().equals("lite")) {
                    // Lite keys are looked up lowercased, so "Zombie" finds "zombie";
                    // displayCommand keeps the viewer's text rather than the mapped command.
                    commandToExecute = config.getLiteCommands().get(input.toLowerCase());
                    if (commandToExecute == null) {
                        Bukkit.broadcastMessage(ChatColor.RED + username + " использовал неизвестную команду!");
                        return;
                    }
                } else {
                    // Full режим
                    String baseCommand = input.split(" ")[0];
                    if (!config.getFullAllowedCommands().contains(baseCommand)) {
                        Bukkit.broadcastMessage(ChatColor.RED + username + " использовал запрещенную команду!");
                        return;
                    }
                    commandToExecute = input;
                }

                // Выполнение команды
                boolean success = Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandToExecute);
                if (success) {
                    // Сброс таймера (делегировано ChatTimerManager)
                    if (config.isChatTimerEnabled()) {
                        plugin.getChatTimerManager().resetTimer();
                    }
                    Bukkit.broadcastMessage(ChatColor.GREEN + username + " использовал: " + displayCommand);
                } else {
                    Bukkit.broadcastMessage(ChatColor.RED + "Ошибка выполнения команды!");
                }
            } catch (Exception e) {
                Bukkit.broadcastMessage(ChatColor.RED + "Ошибка обработки команды!");
            }
        });
    }
}
