/*
 * Tests the rules under the jobs through console lines, as in the jobs tests: how the need is
 * counted, the time window for a skip, which argument counts and permissions each command accepts,
 * the enabled switches, and how the AFK and leave timers restart when the player's state changes
 * again.
 */
package ru.PelneNix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the jobs rest on: the needed count, the skip window, command branches, alert forms and timers. */
class RulesTest {
    @TempDir
    File dir;

    @Test
    void neededCountRoundsUpWithThePlusOneAndLeavesAfkPlayersOut() throws Exception {
        // At 34 percent, five players need 3 and, with E AFK, the four left need 2.
        Console console = new Console(dir, "config-Percent-Players: 34");
        String out = console.run("join A", "join B", "join C", "join D", "join E", "time 13000", "sleep A", "/afk E");
        assertTrue(out.contains("[A] §eA went to bed (1/3)"), out);
        assertTrue(out.contains("[A] §eFewer sleepers needed: 1/2"), out);
    }

    @Test
    void nightIsSkippedOnlyInsideTheWindowOrInThunder() throws Exception {
        Console console = new Console(dir);
        // The skip window runs from 12506 to 23890 inclusive; one tick outside either end gives no
        // skip, while thunder allows it even at 1000.
        assertFalse(console.run("join A", "time 12505", "sleep A", "tick 10").contains("night is over"));
        assertTrue(console.run("wake A", "time 12506", "sleep A", "tick 10").contains("night is over"));
        assertFalse(console.run("wake A", "time 23891", "sleep A", "tick 10").contains("night is over"));
        assertTrue(console.run("wake A", "time 23890", "sleep A", "tick 10").contains("night is over"));
        assertTrue(console.run("wake A", "time 1000", "weather thunder", "sleep A", "tick 10").contains("night is over"));
    }

    @Test
    void commandsCheckArgumentCountsAndPermissions() throws Exception {
        Console console = new Console(dir);
        console.run("join A", "join B", "join C");
        String noPermission = "§cYou have no permission\n";
        String badCommand = "§cWrong number of arguments\n";
        // Without any permission, every command is refused, the bare /afk included.
        assertEquals("[A] " + noPermission + "[A] " + noPermission + "[A] " + noPermission + "[A] " + noPermission + "[A] " + noPermission,
                console.run("as A /afk", "as A /afk B", "as A /isafk B", "as A /listafk", "as A /asreload"));
        // The setafk permission lets B name another player but not toggle itself; two names are
        // too many, and an unknown name is reported.
        assertEquals("[B] " + badCommand + "[B] " + noPermission + "[B] §cNo such player online\n",
                console.run("perm B advancedsleep.afk.setafk", "as B /afk A C", "as B /afk", "as B /afk X"));
        // /isafk needs exactly one name, from the console too.
        assertEquals("[console] " + badCommand + "[console] " + badCommand, console.run("/isafk", "/isafk A B"));
        // Turning one command's switch off in the file takes effect after /asreload: /afk then
        // prints only the disabled message.
        Console.config(dir, "Command-SetAfk-enabled: false");
        assertTrue(console.run("/asreload", "/afk A").endsWith("[console] §cThis command is disabled\n"));
    }

    @Test
    void disabledAlertsAndMessagesAndTheirSwitchesSendNothing() throws Exception {
        Console console = new Console(dir, "Alert-EnterBed-enabled: false", "Message-NoPlayer-enabled: false");
        assertEquals("", console.run("join A", "time 13000", "sleep A", "/isafk X"));
        Console.config(dir, "config-Manager-Alert: false", "config-Manager-Message: false");
        // With the alert and message managers off, only the reload reply prints: no bed alert, no
        // unknown-player message and no night-over alert.
        assertEquals("[console] §2Plugin reloaded successfully!\n", console.run("/asreload", "wake A", "sleep A", "/isafk X", "tick 10"));
    }

    @Test
    void timersActOnlyForTheLatestAfkOrQuit() throws Exception {
        Console afk = new Console(new File(dir, "afk"), "config-Afk-DeepAfk: true", "config-Afk-DeepAfkTimer: 1");
        // The first /afk at tick 0 is undone and redone at tick 5, so its timer must not fire at
        // tick 20; only 20 ticks after the latest /afk does A turn deep.
        afk.run("join A", "/afk A", "tick 5", "/afk A", "/afk A");
        assertFalse(afk.run("tick 15").contains("deep AFK"));
        assertTrue(afk.run("tick 5").contains("[A] §7A is deep AFK"));

        Console leave = new Console(new File(dir, "leave"), "config-Connection-LeaveTimer: 1");
        // C quits, rejoins 10 ticks later, and D quits 5 ticks after that; 20 ticks after C's quit
        // nothing is announced, 20 after D's the alert comes.
        leave.run("join A", "join B", "join C", "join D", "time 13000", "sleep A", "quit C", "tick 10", "join C", "tick 5", "quit D");
        assertFalse(leave.run("tick 5").contains("A player left"));
        assertTrue(leave.run("tick 15").contains("A player left"));
        // Quitting drops the AFK state, so E is not listed.
        assertTrue(leave.run("join E", "/afk E", "quit E", "/listafk").contains("[console] §7AFK players (0 AFK, 0 deep AFK"));
    }
}
