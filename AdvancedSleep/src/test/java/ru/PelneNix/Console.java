package ru.PelneNix;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** The stand-in server with the plug-in, started in a folder of its own and driven by console lines. */
class Console {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final StandInServer server;

    /** Each setting, "key: value", replaces that key's line of the bundled config.yml before the start. */
    Console(File folder, String... settings) throws Exception {
        if (settings.length > 0) {
            config(folder, settings);
        }
        server = new StandInServer(folder, new PrintStream(output, true, UTF_8));
    }

    /** Writes plugins/AdvancedSleep/config.yml: the bundled one with the settings' lines replaced. */
    static Path config(File folder, String... settings) throws IOException {
        String text = new String(Console.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
        for (String setting : settings) {
            String key = setting.substring(0, setting.indexOf(':'));
            text = text.replaceAll("(?m)^" + Pattern.quote(key) + ":.*$", Matcher.quoteReplacement(setting));
        }
        Path file = folder.toPath().resolve("plugins/AdvancedSleep/config.yml");
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    /** Runs the lines and gives what was printed since the last call, the start included. */
    String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String printed = output.toString(UTF_8);
        output.reset();
        return printed;
    }
}
