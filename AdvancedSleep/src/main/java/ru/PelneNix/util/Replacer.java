/*
 * Turns a configured message into chat text. Each & becomes the section sign used for color codes,
 * and each placeholder is filled with the current PlayerManager count. Placeholders are
 * case-sensitive. Counts are read at call time, so callers should refresh PlayerManager first.
 */
package ru.PelneNix.util;

import ru.PelneNix.AdvancedSleep;

public class Replacer {


    private AdvancedSleep plugin;

    public Replacer(AdvancedSleep plugin) {
        this.plugin = plugin;
    }

    public String replaceAll(String message) {
        return message.replace("&", "§")
                .replace("<inWorld>", String.valueOf(plugin.getPlayerM().getInWorld()))
                .replace("<Online>", String.valueOf(plugin.getPlayerM().getOnline()))
                .replace("<Sleep>", String.valueOf(plugin.getPlayerM().getSleepers()))
                .replace("<Afk>", String.valueOf(plugin.getPlayerM().getAfk()))
                .replace("<DeepAfk>", String.valueOf(plugin.getPlayerM().getDeepAfk()))
                .replace("<Need>", String.valueOf(plugin.getPlayerM().getNeed()))
                .replace("<Left>", String.valueOf(plugin.getPlayerM().getLeft()));
    }
}
