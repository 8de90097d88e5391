package ru.PelneNix.util;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ActionBar {

    public void sendMessage(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }

    /**
     * A recipient that is not a player, such as the console, has no action bar and gets the text
     * as a plain message.
     */
    public void sendMessage(CommandSender sender, String message) {
        if (sender instanceof Player) {
            sendMessage((Player) sender, message);
        } else {
            sender.sendMessage(message);
        }
    }
}
