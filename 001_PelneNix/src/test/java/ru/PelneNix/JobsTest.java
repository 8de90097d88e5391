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

    @Test
    void enoughSleepersAtNightSkipToTheConfiguredDay() throws Exception {
        Console console = new Console(dir, "config-SetTime-Day: 25000");
        String out = console.run("join Alice", "time 13000", "weather thunder", "sleep Alice", "tick 9");
        assertTrue(out.contains("[Alice] §eAlice went to bed (1/1)"), out);
        assertFalse(out.contains("night is over"), out);
        out = console.run("tick 1", "time");
        assertTrue(out.contains("[Alice] §aThe night is over"), out);
        assertTrue(out.contains("time 1000, weather clear"), out);
    }

    @Test
    void aQuitLowersTheNeedOnceTheLeaveTimerHasRun() throws Exception {
        Console console = new Console(dir, "config-Connection-LeaveTimer: 1");
        String out = console.run("join A", "join B", "join C", "join D", "time 13000", "sleep A", "sleep B", "quit C", "tick 19");
        assertTrue(out.contains("[A] §eB went to bed (2/3)"), out);
        assertFalse(out.contains("A player left"), out);
        out = console.run("tick 11");
        assertTrue(out.contains("[A] §eA player left: 2/2, 0 more to sleep"), out);
        assertTrue(out.contains("[B] §aThe night is over"), out);
    }
}
