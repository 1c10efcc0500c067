// Stand-in for Minecraft's BlockState and FluidState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock, boolean waterlogged) {
    public boolean blocksMotion() { return getBlock.blocksMotion; }
    public FluidState getFluidState() { return new FluidState(waterlogged ? "water" : getBlock.fluid); }

    public record FluidState(String fluid) {
        public boolean isEmpty() { return fluid == null; }
        /**
         * Here a name match; Minecraft tests fluid tag membership.
         */
        public boolean is(String tag) { return tag.equals(fluid); }
    }
}
