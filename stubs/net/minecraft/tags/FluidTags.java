// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

public class FluidTags {
    public static final String WATER = "water";
}
