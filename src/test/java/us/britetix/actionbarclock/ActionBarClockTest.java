package us.britetix.actionbarclock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActionBarClockTest {

    /**
     * JUnit gives each test method a new folder, so every test starts without data.yml.
     */
    @TempDir
    File plugins;

    // Runs the stand-in server with the plug-in on these console lines; returns what it prints
    private String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // There is no stop line here: the reader reaches its end, which also ends the server
            // loop, and onDisable still runs.
            Bukkit.run(new BufferedReader(new StringReader(String.join("\n", lines))), plugins);
        } finally {
            // This is restored in finally so that a run that throws does not leave later output
            // going into the buffer.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    // What players and the console are sent, without the plug-in's log
    private List<String> sent(String... lines) throws Exception {
        return run(lines).lines().filter(line -> !line.startsWith("[ActionBarClock]")).toList();
    }

    @Test
    void clockShowsWorldTimeToPlayersWithClockView() throws Exception {
        // These are pairs of a value for time set and the text Steve should see after one tick.
        // Alex lacks clock.view, so he must get nothing.
        String[] times = {"0", "6:00 AM", "6000", "12:00 PM", "13500", "7:30 PM", "18000", "12:00 AM", "100", "6:06 AM"};
        for (int i = 0; i < times.length; i += 2) {
            assertEquals(List.of("[Steve action bar] " + times[i + 1]),
                    sent("join Steve clock.view", "join Alex", "time set " + times[i], "tick"));
        }
    }

    @Test
    void clockCommandTurnsClockOffAndOn() throws Exception {
        String refused = "[Alex] §cYou do not have permission to use this command.";
        // In the expected order, an empty bar line comes before the off message, tick 2 prints
        // nothing while the clock is off, and tick 19 prints exactly one bar. Alex is refused both
        // ways, a bare /clock gets the usage line, and the console is refused.
        assertEquals(List.of("[Steve action bar] ", "[Steve] §aClock turned off!", "[Steve] §aClock turned on!",
                "[Steve action bar] 6:01 AM", refused, refused, "[Steve] §4Correct usage: §c/clock <on/off>",
                "[CONSOLE] §cThis command cannot be run by console."),
                sent("join Steve clock.view clock.toggle", "join Alex", "Steve /clock off", "tick 2",
                        "Steve /clock on", "tick 19", "Alex /clock on", "Alex /clock off", "Steve /clock", "/clock on"));
    }

    @Test
    void statusesSavedOnDisableAreLoadedOnEnable() throws Exception {
        // No data.yml exists yet, so the first run generates it, and Steve turns his clock off
        // before the run ends.
        assertTrue(run("join Steve clock.view clock.toggle", "Steve /clock off").startsWith(
                "[ActionBarClock] Generated data.yml!"));
        String second = run("join Steve clock.view", "join Alex clock.view", "tick");
        assertTrue(second.startsWith("[ActionBarClock] Loaded data.yml!"), second);
        // Steve's off status was kept from the first run, so only Alex gets a bar even though both
        // have clock.view.
        assertEquals(List.of("[Alex action bar] 6:00 AM"), second.lines().filter(line -> line.contains("bar")).toList());
    }
}
