// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

public class Level {
    public static final String OVERWORLD = "overworld";
    public static final String NETHER = "the_nether";
}
