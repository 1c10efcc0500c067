// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

public class Block {
    public final boolean blocksMotion;
    public final String fluid;

    /**
     * Minecraft's Block is built from a Properties object instead.
     */
    Block(boolean blocksMotion, String fluid) {
        this.blocksMotion = blocksMotion;
        this.fluid = fluid;
    }
}
