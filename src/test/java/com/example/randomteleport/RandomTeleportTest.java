/*
 * Drives the mod end to end through StandInHost: each test writes or loads
 * config/randomteleport.json, runs typed command lines and compares everything printed to
 * System.out. The host's Overworld is stone below y 64 with magma or waterlogged stone at
 * multiples of 8, and its Nether is a cave from y 100 to 120, so landing spots are predictable.
 */
package com.example.randomteleport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.StandInHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Settings and cooldowns are static, so each test loads its settings and has its own players.
class RandomTeleportTest {

    private static final Path CONFIG = Path.of("config", "randomteleport.json");
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
    private static StandInHost host;

    @BeforeAll
    static void start() throws Exception {
        // Redirected once so output from the host and from players lands in PRINTED; autoflush
        // keeps it current.
        System.setOut(new PrintStream(PRINTED, true));
        // Only Admin is an op; building the host runs the mod initializer, which loads or writes
        // the config.
        host = new StandInHost("Admin");
    }

    private static String run(String line) {
        // Cleared so the result holds only this command's output.
        PRINTED.reset();
        host.run(line);
        return PRINTED.toString();
    }

    private static void settings(String json) throws Exception {
        Files.writeString(CONFIG, json);
        RtpConfig.load();
    }

    @Test
    void startWritesTheDefaultConfigAndRegistersRtp() throws Exception {
        // Relies on start() having created the file, since delete throws when it is absent; the
        // new host must write it again.
        Files.delete(CONFIG);
        host = new StandInHost("Admin");
        assertTrue(Files.readString(CONFIG).contains("\"cooldownSeconds\": 300"));
        // The console has no player, so /rtp answers with the player-only message.
        assertEquals("console: Only players can use /rtp.\n", run("console rtp"));
    }

    @Test
    void rtpTeleportsOntoTheRingAndStartsTheCooldown() throws Exception {
        // An empty object keeps every default: ring 500 to 5000 around 0, 0 and a 300 s cooldown.
        settings("{}");
        String printed = run("Steve rtp");
        var to = host.players.get("Steve").blockPosition();
        String at = to.toShortString();
        assertEquals("Steve: Searching for a safe location...\nsound entity.enderman.teleport at 0, 64, 0\n"
            + "sound entity.enderman.teleport at " + at + "\nSteve: Teleported to " + at + ".\n", printed);
        // The ring's midpoint is (500 + 5000) / 2 = 2750 and its half-width 2250, so this allows
        // one block of rounding slack.
        assertTrue(Math.abs(Math.hypot(to.getX(), to.getZ()) - 2750) < 2251, at);
        assertEquals("Steve: You must wait 300s before using /rtp again.\n", run("Steve rtp"));
    }

    @Test
    void reloadReadsTheEditedFileForTheConsoleAndOpsOnly() throws Exception {
        Files.writeString(CONFIG, "{msgReloaded: 'New.'}");
        assertEquals("console: New.\n", run("console rtp reload"));
        assertEquals("Admin: New.\n", run("Admin rtp reload"));
        // Bob is not an op, so the reload node is hidden and reported unknown.
        assertEquals("Bob: Unknown command: rtp reload\n", run("Bob rtp reload"));
        // A player source flagged as not a dedicated server, with no op names, still runs reload
        // and returns 1.
        var guest = new CommandSourceStack(new ServerPlayer("Guest", null, null), false);
        assertEquals(1, host.dispatcher.execute("rtp reload", guest));
    }

    @Test
    void dimensionGateZeroCooldownAndBlankMessage() throws Exception {
        settings("{}");
        assertEquals("Nia: You can only use /rtp in the Overworld.\n", run("Nia@nether rtp"));
        // Turns off the cooldown, the searching message and the Overworld-only check at once.
        settings("{cooldownSeconds: 0, msgSearching: ' ', overworldOnly: false}");
        run("Ned@nether rtp");
        String again = run("Ned@nether rtp");
        var to = host.players.get("Ned").blockPosition();
        // The second run succeeding proves no cooldown, and starting with the sound line proves
        // the blank message is skipped; y 100 is the cave floor, as stone ends at 99.
        assertTrue(again.startsWith("sound") && again.endsWith(" " + to.toShortString() + ".\n") && to.getY() == 100);
    }

    @Test
    void hazardsAndWaterloggedGroundFailTheSearchWithNoCooldown() throws Exception {
        // With no radius the search tries the centre alone: magma, then waterlogged stone.
        String ring = "{minRadius: 0, maxRadius: 0, centerX: 8, ";
        // At centre 8, 0 both coordinates are multiples of 8 and z of 16, so the top block is
        // magma.
        settings(ring + "centerZ: 0}");
        // No wait message on the second failure shows that a failed search starts no cooldown.
        String failed = "Fay: Searching for a safe location...\nFay: Could not find a safe location. Try again.\n";
        assertEquals(failed, run("Fay rtp"));
        // At 8, 8 z is not a multiple of 16, so the top block is waterlogged stone.
        settings(ring + "centerZ: 8}");
        assertEquals(failed, run("Fay rtp"));
        // The same waterlogged spot now succeeds, landing at y 64.
        settings(ring + "centerZ: 8, allowWaterLanding: true}");
        assertTrue(run("Fay rtp").endsWith("Fay: Teleported to 8, 64, 8.\n"));
    }
}
