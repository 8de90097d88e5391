/*
 * Broadcasts configured notices to every online player. Each public method passes a key fragment
 * such as "NewDay", and an Alert overload builds the keys "Alert-<name>-enabled", "-MsgForm" and
 * "-Message" from it. The overload fills in <Player> and <Sender> and then routes the text to chat
 * (MsgForm 1) or the action bar (MsgForm 2). Any other MsgForm produces a console warning.
 * Delivery is also gated by the master switch config-Manager-Alert, which is checked inside each
 * send helper.
 */
package ru.PelneNix.manager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.PelneNix.AdvancedSleep;

public class AlertManager {
    private AdvancedSleep plugin;

    public AlertManager(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    /**
     * Color and placeholder replacement runs once per recipient, inside the loop. When
     * config-Manager-Alert is false, nothing is sent and nothing is logged.
     */
    private void ChatAlert(String message) {
        if (plugin.getConfig().getBoolean("config-Manager-Alert")) {
            for (Player player : plugin.getServer().getOnlinePlayers()) {
                player.sendMessage(plugin.getReplacer().replaceAll(message));
            }
        }
    }

    private void ActionBarAlert(String message) {
        if (plugin.getConfig().getBoolean("config-Manager-Alert")) {
            for (Player player : plugin.getServer().getOnlinePlayers()) {
                plugin.getActionBar().sendMessage(player,plugin.getReplacer().replaceAll(message));
            }
        }
    }

    /**
     * Example: for Alert("NewDay"), if Alert-NewDay-enabled is true and Alert-NewDay-MsgForm is 2,
     * the message goes to every action bar. A MsgForm of 3, or a missing key (Bukkit's getInt
     * returns 0), logs "Wrong config" naming Alert-NewDay-MsgForm instead. A disabled or missing
     * enabled key sends nothing.
     */
    private void Alert(String inConfig) {
        if (plugin.getConfig().getBoolean("Alert-" + inConfig + "-enabled")) {
            if (plugin.getConfig().getInt("Alert-" + inConfig + "-MsgForm") == 1) {
                ChatAlert(plugin.getConfig().getString("Alert-" + inConfig + "-Message"));
            } else if (plugin.getConfig().getInt("Alert-" + inConfig + "-MsgForm") == 2) {
                ActionBarAlert(plugin.getConfig().getString("Alert-" + inConfig + "-Message"));
            } else {
                plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Alert-" + inConfig + "-MsgForm " + "&4setting!"));
            }
        } else if (plugin.getConfig().getBoolean("Alert-" + inConfig + "-enabled")) {
            plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Alert-" + inConfig + "-enabled " + "&4setting!"));
        }
    }
    /**
     * <Player> is replaced before Replacer.replaceAll runs, so the inserted name also passes
     * through the Replacer. A missing -Message key makes getString return null, and the replace
     * call then throws.
     */
    private void Alert(String inConfig,Player player) {
        if (plugin.getConfig().getBoolean("Alert-" + inConfig + "-enabled")) {
            if (plugin.getConfig().getInt("Alert-" + inConfig + "-MsgForm") == 1) {
                ChatAlert(plugin.getConfig().getString("Alert-" + inConfig + "-Message").replace("<Player>",player.getName()));
            } else if (plugin.getConfig().getInt("Alert-" + inConfig + "-MsgForm") == 2) {
                ActionBarAlert(plugin.getConfig().getString("Alert-" + inConfig + "-Message").replace("<Player>",player.getName()));
            } else {
                plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Alert-" + inConfig + "-MsgForm " + "&4setting!"));
            }
        } else if (plugin.getConfig().getBoolean("Alert-" + inConfig + "-enabled")) {
            plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Alert-" + inConfig + "-enabled " + "&4setting!"));
        }
    }

    /**
     * <Sender> is substituted first and <Player> second, so a "<Player>" token arriving inside the
     * sender's name would also be replaced.
     */
    private void Alert(String inConfig, Player player, CommandSender sender) {
        if (plugin.getConfig().getBoolean("Alert-" + inConfig + "-enabled")) {
            if (plugin.getConfig().getInt("Alert-" + inConfig + "-MsgForm") == 1) {
                ChatAlert(plugin.getConfig().getString("Alert-" + inConfig + "-Message").replace("<Sender>", sender.getName()).replace("<Player>",player.getName()));
            } else if (plugin.getConfig().getInt("Alert-" + inConfig + "-MsgForm") == 2) {
                ActionBarAlert(plugin.getConfig().getString("Alert-" + inConfig + "-Message").replace("<Sender>", sender.getName()).replace("<Player>",player.getName()));
            } else {
                plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Alert-" + inConfig + "-MsgForm " + "&4setting!"));
            }
        } else if (plugin.getConfig().getBoolean("Alert-" + inConfig + "-enabled")) {
            plugin.getServer().getConsoleSender().sendMessage(plugin.getReplacer().replaceAll("&4Wrong config. Check&8" + " Alert-" + inConfig + "-enabled " + "&4setting!"));
        }
    }


    /**
     * Each wrapper fixes the config key fragment; renaming one here changes which Alert-* keys are
     * read.
     */
    public void AfkLessNeedAlert() {
        Alert("AfkLessNeed");
    }
    public void AfkMoreNeedAlert() {
        Alert("AfkMoreNeed");
    }
    public void LeaveMoreNeedAlert() {
        Alert("LeaveMoreNeed");
    }
    public void JoinMoreNeedAlert() {
        Alert("JoinMoreNeed");
    }
    /**
     * Overloads that take a player fill <Player> with that player's name.
     */
    public void LeaveBedAlert(Player p) {
        Alert("LeaveBed", p);
    }
    public void EnterBedAlert(Player p) {
        Alert("EnterBed", p);
    }
    public void EnterAfkAlert(Player p) {
        Alert("EnterAfk", p);
    }
    public void LeaveAfkAlert(Player p) {
        Alert("LeaveAfk", p);
    }
    public void EnterDeepAfkAlert(Player p) {
        Alert("EnterDeepAfk", p);
    }
    public void LeaveDeepAfkAlert(Player p) {
        Alert("LeaveDeepAfk", p);
    }
    /**
     * Sent without a player, so a <Player> token in this message is left unchanged.
     */
    public void NewDayAlert() {
        Alert("NewDay");
    }

    /**
     * The command sender fills <Sender> and the target player fills <Player>.
     */
    public void EnableAfkModAlert(Player player, CommandSender sender) {
        Alert("EnableAfkMod", player, sender);
    }

    public void DisableAfkModAlert(Player player, CommandSender sender) {
        Alert("DisableAfkMod", player, sender);
    }
}
