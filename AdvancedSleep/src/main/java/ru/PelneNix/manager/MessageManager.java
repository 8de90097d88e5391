/*
 * Sends configured replies to a single recipient, unlike the alerts broadcast to all players. Each
 * public method names a fragment, and a Message overload reads "Message-<name>-enabled",
 * "-MsgForm" and "-Message". It substitutes <Player> where a player is given and routes the text
 * to chat (1) or the action bar (2); other MsgForm values log a console warning. The master switch
 * config-Manager-Message is checked inside each send helper. Player and CommandSender overloads
 * exist side by side; Java picks between them by the argument's static type. Every public method
 * here passes a CommandSender, so those calls resolve to the CommandSender variants.
 */
package ru.PelneNix.manager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.PelneNix.AdvancedSleep;

public class MessageManager {
    private AdvancedSleep plugin;

    public MessageManager(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    /**
     * When config-Manager-Message is false, nothing reaches the recipient and nothing is logged.
     */
    private void ChatMessage(Player p, String message) {
        if (plugin.getConfig().getBoolean("config-Manager-Message")) {
            p.sendMessage(plugin.getReplacer().replaceAll(message));
        }
    }

    private void ChatMessage(CommandSender p, String message) {
        if (plugin.getConfig().getBoolean("config-Manager-Message")) {
            p.sendMessage(plugin.getReplacer().replaceAll(message));
        }
    }

    private void ActionBarMessage(Player p, String message) {
        if (plugin.getConfig().getBoolean("config-Manager-Message")) {
            plugin.getActionBar().sendMessage(p,plugin.getReplacer().replaceAll(message));
        }
    }

    private void ActionBarMessage(CommandSender p, String message) {
        if (plugin.getConfig().getBoolean("config-Manager-Message")) {
            plugin.getActionBar().sendMessage(p,plugin.getReplacer().replaceAll(message));
        }
    }

    /**
     * Example: for Message(sender, "IsAfk", p), if Message-IsAfk-enabled is true and MsgForm is 1,
     * the sender gets the chat text with <Player> set to p's name. A MsgForm of 0 (missing key) or
     * 5 logs a console warning instead. A missing -Message key gives null from getString, and the
     * replace call then throws.
     */
    private void Message(CommandSender getter, String inConfig, Player player) {
        if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 1) {
                ChatMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message").replace("<Player>",player.getName()));
            } else if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 2) {
                ActionBarMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message").replace("<Player>",player.getName()));
            } else {
                plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-MsgForm " + "&4setting!"));
            }
        } else if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-enabled " + "&4setting!"));
        }
    }

    private void Message(Player getter, String inConfig, Player player) {
        if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 1) {
                ChatMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message").replace("<Player>",player.getName()));
            } else if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 2) {
                ActionBarMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message").replace("<Player>",player.getName()));
            } else {
                plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-MsgForm " + "&4setting!"));
            }
        } else if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-enabled " + "&4setting!"));
        }
    }

    /**
     * Variant without a player: any <Player> token in the text is left as written.
     */
    private void Message(CommandSender getter, String inConfig) {
        if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 1) {
                ChatMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message"));
            } else if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 2) {
                ActionBarMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message"));
            } else {
                plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-MsgForm " + "&4setting!"));
            }
        } else if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-enabled " + "&4setting!"));
        }
    }

    private void Message(Player getter, String inConfig) {
        if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 1) {
                ChatMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message"));
            } else if (plugin.getConfig().getInt("Message-" + inConfig + "-MsgForm") == 2) {
                ActionBarMessage(getter, plugin.getConfig().getString("Message-" + inConfig + "-Message"));
            } else {
                plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-MsgForm " + "&4setting!"));
            }
        } else if (plugin.getConfig().getBoolean("Message-" + inConfig + "-enabled")) {
            plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Message-" + inConfig + "-enabled " + "&4setting!"));
        }
    }

    public void noPermissionsMessage(CommandSender sender) {
        Message(sender,"noPermissions");
    }

    public void BadCommandMessage(CommandSender sender) {
        Message(sender,"BadCommand");
    }

    public void NoPlayerMessage(CommandSender sender) {
        Message(sender,"NoPlayer");
    }


    /**
     * Sends the header first, then one line per normal AFK player, then one per deep AFK player.
     * With both lists empty, only the header is sent. Each line goes through its own enabled and
     * MsgForm check, so the header and the entries can be switched or formatted independently.
     */
    public void ListAfkMessage(CommandSender sender) {
        Message(sender,"ListAfk");
        for (Player player : plugin.getAfkM().getAfkList()) {
            Message(sender, "InListAfk", player);
        }
        for (Player player : plugin.getAfkM().getDeepAfkList()) {
            Message(sender, "InListDeepAfk", player);
        }
    }

    /**
     * IsAfk and NoAfk both name the checked player through <Player>; the caller chooses which one
     * applies.
     */
    public void isAfkMessage(CommandSender sender, Player p) {
        Message(sender,"IsAfk",p);
    }
    public void noAfkMessage(CommandSender sender,Player p) {
        Message(sender,"NoAfk",p);
    }

    /**
     * Uses the same key scheme under the fragment CommandDisabled.
     */
    public void CommandDisabledMessage(CommandSender sender) {
        Message(sender,"CommandDisabled");
    }
}
