/*
 * Runs each job of the plug-in end to end through a Console on a fresh folder, feeding it console
 * lines and checking the printed, name-prefixed output. A Console built with settings rewrites
 * config.yml before the plug-in starts. Console.config between runs changes the file that a later
 * /asreload or a new Console reads. In the alerts, "X/Y" is sleepers over needed sleepers, as
 * "1/2, 1 more to sleep" shows.
 */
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
    /**
     * JUnit gives each test an empty folder, so every test but the first step of the first one
     * starts with a config.yml written by Console or none at all.
     */
    @TempDir
    File dir;

    @Test
    void startWritesConfigOnceUsesNormalWorldAndBindsCommands() throws Exception {
        // With no config.yml yet, the plug-in logs that it creates one; "1 in world" checks that
        // the joined player is counted from the normal world, not the nether that the stub server
        // lists first.
        String first = new Console(dir).run("join Alice", "/listafk");
        assertTrue(first.contains("[console] [AdvancedSleep] §cCreating new config..."), first);
        assertTrue(first.contains("[console] §7AFK players (0 AFK, 0 deep AFK, 1 online, 1 in world):"), first);
        File config = new File(dir, "plugins/AdvancedSleep/config.yml");
        // The written file must equal the bundled resource byte for byte, so the plug-in copies it
        // rather than regenerating it.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config.toPath()));

        // The file now exists, so the second start must read it: the edited list message proves
        // the file was not overwritten.
        Console.config(dir, "Message-ListAfk-Message: 'edited'");
        String second = new Console(dir).run("/listafk", "/asreload");
        assertFalse(second.contains("Creating new config"), second);
        assertTrue(second.contains("[console] edited"), second);
        assertTrue(second.contains("[console] §2Plugin reloaded successfully!"), second);
    }

    @Test
    void enoughSleepersAtNightSkipToTheConfiguredDay() throws Exception {
        // Day 25000 is stored as 25000 mod 24000 = 1000 by World.setTime, which is why the check
        // below expects time 1000; 100 percent of one player needs that one sleeper.
        Console console = new Console(dir, "config-SetTime-Day: 25000", "config-Percent-Players: 100");
        // The skip waits 10 ticks after the bed: 9 ticks are not enough and the tenth triggers it,
        // also clearing the thunder.
        String out = console.run("join Alice", "time 13000", "weather thunder", "sleep Alice", "tick 9");
        assertTrue(out.contains("[Alice] §eAlice went to bed (1/1)"), out);
        assertFalse(out.contains("night is over"), out);
        out = console.run("tick 1", "time");
        assertTrue(out.contains("[Alice] §aThe night is over"), out);
        assertTrue(out.contains("time 1000, weather clear"), out);
    }

    @Test
    void leavingABedLowersTheCountAndAlertsExceptAtDaybreak() throws Exception {
        Console console = new Console(dir);
        // A's leaving at night alerts the other player with the lowered count; at time 99,
        // daybreak, the same leave sends no alert.
        String out = console.run("join A", "join B", "time 13000", "sleep A", "wake A");
        assertTrue(out.contains("[B] §eA left the bed (0/2)"), out);
        out = console.run("time 99", "sleep A", "wake A");
        assertFalse(out.contains("left the bed"), out);
    }

    @Test
    void afkTogglesTheSendersStateAndLowersTheNeed() throws Exception {
        Console console = new Console(dir);
        // A holds only the self-AFK permission, so the bare /afk toggles A. With A out of the
        // count, B alone meets the need of 1 and the night ends after 10 ticks.
        String out = console.run("join A", "join B", "perm A advancedsleep.afk.afk", "time 13000", "sleep B", "as A /afk", "tick 10");
        assertTrue(out.contains("[B] §7A is AFK"), out);
        assertTrue(out.contains("[B] §eFewer sleepers needed: 1/1"), out);
        assertTrue(out.contains("[B] §aThe night is over"), out);
        assertTrue(console.run("as A /afk").contains("[B] §7A is no longer AFK"));
        // The console cannot toggle itself; only the disabled message follows, with no usage line,
        // so the executor returned true.
        assertEquals("[console] §cThis command is disabled\n", console.run("/afk"));
    }

    @Test
    void afkWithANameTogglesAnotherPlayer() throws Exception {
        Console console = new Console(dir);
        // An op may name another player; B going AFK drops the need to 1 with nobody asleep, and
        // the second toggle raises it back to 2.
        String out = console.run("join A", "join B", "op A", "as A /afk B");
        assertTrue(out.contains("[B] §7A set B AFK"), out);
        assertTrue(out.contains("[B] §eFewer sleepers needed: 0/1"), out);
        out = console.run("as A /afk B");
        assertTrue(out.contains("[B] §7A set B not AFK"), out);
        assertTrue(out.contains("[B] §eMore sleepers needed: 0/2"), out);
    }

    @Test
    void isAfkTellsWhetherAPlayerIsAfkOrDeepAfk() throws Exception {
        // DeepAfkTimer 1 means 20 ticks, as the deep-AFK tests show.
        Console console = new Console(dir, "config-Afk-DeepAfk: true", "config-Afk-DeepAfkTimer: 1");
        console.run("join A", "join B", "perm A advancedsleep.afk.isafk", "/afk B");
        assertEquals("[A] §7B is AFK\n", console.run("as A /isafk B"));
        // B is deep AFK after these 20 ticks, yet /isafk still answers "is AFK", so both states
        // give the same reply.
        console.run("tick 20");
        assertEquals("[A] §7B is AFK\n", console.run("as A /isafk B"));
        assertEquals("[A] §7A is not AFK\n", console.run("as A /isafk A"));
    }

    @Test
    void listAfkListsAfkThenDeepAfkPlayers() throws Exception {
        Console console = new Console(dir, "config-Afk-DeepAfk: true", "config-Afk-DeepAfkTimer: 1");
        // B turns deep after 20 ticks while C, set AFK afterwards, stays plain; the list shows
        // plain AFK first in §7, then deep AFK in §8 with "(deep)".
        console.run("join A", "join B", "join C", "perm A advancedsleep.afk.listafk", "/afk B", "tick 20", "/afk C");
        assertEquals("[A] §7AFK players (1 AFK, 1 deep AFK, 3 online, 3 in world):\n[A] §7- C\n[A] §8- B (deep)\n",
                console.run("as A /listafk"));
    }

    @Test
    void asReloadRereadsTheConfigEvenWithCommandsOff() throws Exception {
        // The file is rewritten after the start, so the 100 percent and the edited alert only take
        // effect through /asreload, which works although the command switch is off.
        Console console = new Console(dir, "config-Manager-Command: false");
        Console.config(dir, "config-Manager-Command: false", "config-Percent-Players: 100", "Alert-EnterBed-Message: 'edited <Need>'");
        String out = console.run("join A", "perm A advancedsleep.afk.asreload", "as A /asreload", "time 13000", "sleep A");
        // <Need> is filled with 1, the need for one player at 100 percent; no other lines appear.
        assertEquals("[A] §2Plugin reloaded successfully!\n[A] edited 1\n", out);
    }

    @Test
    void movingToAnotherBlockOrChattingEndsAfk() throws Exception {
        Console console = new Console(dir, "config-Afk-DeepAfk: true", "config-Afk-DeepAfkTimer: 1");
        console.run("join A", "/afk A");
        // Start is 0, 64, 0 and these coordinates floor to the same block, so the move keeps A
        // AFK; x 1.2 floors to block 1 and ends it.
        assertEquals("", console.run("move A 0.5 64.9 0.9"));
        assertEquals("[A] §7A is no longer AFK\n", console.run("move A 1.2 64 0"));
        console.run("/afk A", "tick 20");
        // Chat from a deep-AFK player prints at once, but the end of deep AFK is announced only
        // after the next tick.
        assertEquals("[A] <A> hi\n", console.run("as A hi"));
        assertEquals("[A] §7A is no longer deep AFK\n", console.run("tick 1"));
    }

    @Test
    void deepAfkAfterTheTimerLowersTheNeedAndSkips() throws Exception {
        Console console = new Console(dir, "config-Afk-DeepAfk: true", "config-Afk-DeepAfkTimer: 1");
        // With deep AFK on, plain AFK leaves A in the count: B's bed alert still shows a need of
        // 2.
        String out = console.run("join A", "join B", "time 13000", "/afk A", "sleep B", "tick 19");
        assertTrue(out.contains("[B] §eB went to bed (1/2)"), out);
        assertFalse(out.contains("deep AFK") || out.contains("Fewer"), out);
        // The twentieth tick after /afk makes A deep AFK, which drops the need to 1; 10 more ticks
        // then skip the night.
        out = console.run("tick 1");
        assertTrue(out.contains("[B] §7A is deep AFK"), out);
        assertTrue(out.contains("[B] §eFewer sleepers needed: 1/1"), out);
        assertTrue(console.run("tick 10").contains("[B] §aThe night is over"));
    }

    @Test
    void aQuitRecountsWithoutThePlayerAndAlertsOnceTheLeaveTimerHasRun() throws Exception {
        Console console = new Console(dir, "config-Connection-LeaveTimer: 1");
        // Four players need 3 and A and B sleep; after A quits, no alert comes during the first 19
        // ticks.
        String out = console.run("join A", "join B", "join C", "join D", "time 13000", "sleep A", "sleep B", "quit A", "tick 19");
        assertTrue(out.contains("[B] §eB went to bed (2/3)"), out);
        assertFalse(out.contains("A player left") || out.contains("night is over"), out);
        // At 20 ticks the recount excludes A: B sleeps, 2 needed, and /listafk shows 3 online.
        out = console.run("tick 1", "/listafk");
        assertTrue(out.contains("[B] §eA player left: 1/2, 1 more to sleep"), out);
        assertTrue(out.contains("[console] §7AFK players (0 AFK, 0 deep AFK, 3 online, 3 in world):"), out);
        assertTrue(console.run("sleep C", "tick 10").contains("[B] §aThe night is over"));
    }

    @Test
    void alertsAndMessagesGoToTheConfiguredPlace() throws Exception {
        Console console = new Console(dir, "Alert-EnterBed-MsgForm: 2", "Message-NoPlayer-MsgForm: 2", "Alert-NewDay-MsgForm: 3");
        String out = console.run("join A", "op A", "time 13000", "sleep A", "as A /isafk X", "/isafk X", "tick 10");
        assertEquals("[A action bar] §eA went to bed (1/1)\n[A action bar] §cNo such player online\n[console] §cNo such player online\n"
                + "[console] §4Wrong config. Check§8 Alert-NewDay-MsgForm §4setting!\n", out);
    }

    @Test
    void switchesTurnCommandsAfkAndTheLeaveTimerOff() throws Exception {
        // Each Console gets its own subfolder so the three configs do not share a file. With
        // commands off, each command prints the disabled message and then its usage, so the
        // executor returned false.
        String disabled = new Console(new File(dir, "command"), "config-Manager-Command: false").run("/afk", "/isafk A", "/listafk");
        assertEquals("[console] §cThis command is disabled\n[console] /afk [player]\n[console] §cThis command is disabled\n"
                + "[console] /isafk <player>\n[console] §cThis command is disabled\n[console] /listafk\n", disabled);
        // With AFK off the commands get no executor, so only the usage lines print, even for an
        // op.
        String unbound = new Console(new File(dir, "afk"), "config-Manager-Afk: false").run("join A", "op A", "as A /afk", "/isafk A");
        assertEquals("[A] /afk [player]\n[console] /isafk <player>\n", unbound);
        // With the connection switch off, quitting C starts no leave timer: after 40 ticks neither
        // the alert nor a skip comes, 2 sleepers being short of the need.
        String noTimer = new Console(new File(dir, "connection"), "config-Manager-Connection: false", "config-Connection-LeaveTimer: 1")
                .run("join A", "join B", "join C", "join D", "time 13000", "sleep A", "sleep B", "quit C", "tick 40");
        assertFalse(noTimer.contains("A player left") || noTimer.contains("night is over"), noTimer);
    }
}
