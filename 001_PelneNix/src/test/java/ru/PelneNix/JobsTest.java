package ru.PelneNix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job of the plug-in, run from the stand-in server's console. */
class JobsTest {
    @TempDir
    File dir;

    @Test
    void startWritesConfigOnceUsesNormalWorldAndBindsCommands() throws Exception {
        String first = new Console(dir).run("join Alice", "/listafk");
        assertTrue(first.contains("[console] [AdvancedSleep] §cCreating new config..."), first);
        assertTrue(first.contains("[console] §7AFK players (0 AFK, 0 deep AFK, 1 online, 1 in world):"), first);
        File config = new File(dir, "plugins/AdvancedSleep/config.yml");
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config.toPath()));

        Console.config(dir, "Message-ListAfk-Message: 'edited'");
        String second = new Console(dir).run("/listafk", "/asreload");
        assertFalse(second.contains("Creating new config"), second);
        assertTrue(second.contains("[console] edited"), second);
        assertTrue(second.contains("[console] §2Plugin reloaded successfully!"), second);
    }
}
