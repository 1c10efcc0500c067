// Stand-in for Minecraft's ServerLevel, serving as its own dimension type; a function makes its blocks.
package net.minecraft.server.level;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public record ServerLevel(String dimension, boolean hasCeiling, Function<BlockPos, BlockState> blocks) {
    public ServerLevel dimensionType() { return this; }
    public void getChunk(int chunkX, int chunkZ) { }
    public BlockState getBlockState(BlockPos pos) { return blocks.apply(pos); }

    /** One above the topmost block that blocks motion or holds a fluid. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int y = 320;
        for (BlockState below; y > -64; y--) {
            below = getBlockState(new BlockPos(x, y - 1, z));
            if (below.blocksMotion() || !below.getFluidState().isEmpty()) break;
        }
        return y;
    }

    public void playSound(Object except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + pos.toShortString());
    }
}
