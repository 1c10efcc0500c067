/*
 * Keeps one static Settings object that load() replaces whole after Gson reads the JSON file, so
 * the getters read either the defaults or the last file that parsed. Nothing but load() assigns
 * it, and RandomTeleportMod calls load() once at start; calling it again rereads the file. A file
 * that cannot be read or parsed leaves the object in force untouched.
 */
package com.example.randomteleport;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** The settings of config/randomteleport.json, read by a getter for each key. */
public class RtpConfig {

    private static final Path FILE = Path.of("config", "randomteleport.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as the defaults, so the getters have values even if the first load() fails.
     */
    private static Settings settings = new Settings();

    // Gson keeps these defaults for the keys that the file lacks.
    private static class Settings {
        int cooldownSeconds = 300;
        int minRadius = 500;
        int maxRadius = 5000;
        int centerX = 0;
        int centerZ = 0;
        int maxAttempts = 16;
        boolean overworldOnly = true;
        boolean allowWaterLanding = false;
        String msgPlayerOnly = "Only players can use /rtp.";
        String msgWrongDimension = "You can only use /rtp in the Overworld.";
        String msgCooldown = "You must wait {seconds}s before using /rtp again.";
        String msgSearching = "Searching for a safe location...";
        String msgNoLocation = "Could not find a safe location. Try again.";
        String msgSuccess = "Teleported to {x}, {y}, {z}.";
        String msgReloaded = "Random teleport config reloaded.";
    }

    /** Reads the file, writing the defaults first when it is missing; on an error the settings in force stay. */
    public static void load() {
        try {
            if (Files.notExists(FILE)) {
                Files.createDirectories(FILE.getParent());
                // Writes the defaults pretty-printed so a first run leaves an editable file; the
                // test looks for "cooldownSeconds": 300 in it.
                Files.writeString(FILE, GSON.toJson(new Settings()));
            }
            // Gson accepts relaxed JSON here, such as unquoted keys and single quotes, which the
            // tests use; unknown keys are ignored and keys the file lacks keep their field
            // defaults.
            Settings read = GSON.fromJson(Files.readString(FILE), Settings.class);
            // Gson gives null for an empty file instead of throwing; treating that as a parse
            // error keeps the old settings rather than storing null, which would make every getter
            // throw.
            if (read == null) throw new JsonParseException("the file is empty");
            settings = read;
        } catch (IOException | JsonParseException e) {
            RandomTeleportMod.LOGGER.error("Could not load {}, keeping the settings in force", FILE, e);
        }
    }

    /**
     * Multiplies by a long so a large second count cannot overflow int: 300 gives 300000 ms, and 0
     * gives 0, which lets the test run /rtp twice in a row.
     */
    public static long getCooldownMillis() { return settings.cooldownSeconds * 1000L; }
    public static int getMinRadius() { return settings.minRadius; }
    public static int getMaxRadius() { return settings.maxRadius; }
    public static int getCenterX() { return settings.centerX; }
    public static int getCenterZ() { return settings.centerZ; }
    public static int getMaxAttempts() { return settings.maxAttempts; }
    public static boolean isOverworldOnly() { return settings.overworldOnly; }
    /**
     * When false, waterlogged ground fails the search, as the hazard test shows at centre 8, 8.
     */
    public static boolean allowWaterLanding() { return settings.allowWaterLanding; }
    /**
     * A blank message counts as turned off through RtpMessages.isBlank; the test sets msgSearching
     * to a space to drop that line.
     */
    public static String msgPlayerOnly() { return settings.msgPlayerOnly; }
    public static String msgWrongDimension() { return settings.msgWrongDimension; }
    public static String msgCooldown() { return settings.msgCooldown; }
    public static String msgSearching() { return settings.msgSearching; }
    public static String msgNoLocation() { return settings.msgNoLocation; }
    public static String msgSuccess() { return settings.msgSuccess; }
    public static String msgReloaded() { return settings.msgReloaded; }
}
