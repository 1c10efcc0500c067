package com.example.randomteleport;

import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class SafeLocationFinder {

    /**
     * Blocks that make a spot "unsafe" to land on or in.
     */
    private static final Set<Block> HAZARDS = Set.of(
        Blocks.LAVA,
        Blocks.FIRE,
        Blocks.SOUL_FIRE,
        Blocks.MAGMA_BLOCK,
        Blocks.CACTUS,
        Blocks.POWDER_SNOW,
        Blocks.CAMPFIRE,
        Blocks.SOUL_CAMPFIRE,
        Blocks.SWEET_BERRY_BUSH,
        Blocks.WITHER_ROSE,
        Blocks.POINTED_DRIPSTONE
    );

    /**
     * Returns a safe spawn position in the given level, or null if none found.
     * "Safe" means: non-blocking space at feet and head, solid block below feet,
     * no hazard, and no liquid other than water (and water only if allowed).
     */
    public static BlockPos findSafeLocation(ServerLevel level) {
        int maxAttempts = RtpConfig.getMaxAttempts();

        // A maxAttempts of zero or less returns null without sampling anything.
        for (int i = 0; i < maxAttempts; i++) {
            BlockPos candidate = randomColumn();
            BlockPos safe = resolveSafeY(level, candidate.getX(), candidate.getZ());
            if (safe != null) return safe;
        }

        return null;
    }

    /** Random X/Z on a ring between min and max radius around the configured center. */
    private static BlockPos randomColumn() {
        ThreadLocalRandom rng = ThreadLocalRandom.current();
        double angle = rng.nextDouble() * Math.PI * 2;
        // The radius is uniform between the two bounds, not uniform over the ring's area, so spots
        // land more densely near the inner edge.
        double radius = RtpConfig.getMinRadius()
            + rng.nextDouble() * (RtpConfig.getMaxRadius() - RtpConfig.getMinRadius());

        int x = RtpConfig.getCenterX() + (int) Math.round(Math.cos(angle) * radius);
        int z = RtpConfig.getCenterZ() + (int) Math.round(Math.sin(angle) * radius);

        // Y is only a placeholder here, because only X and Z are read.
        return new BlockPos(x, 0, z);
    }

    /** Finds a Y at which the player can stand safely, or null. */
    private static BlockPos resolveSafeY(ServerLevel level, int x, int z) {
        // Load the chunk so we can sample blocks
        level.getChunk(x >> 4, z >> 4);

        if (level.dimensionType().hasCeiling()) {
            // Ceiling dimensions: the heightmap would hit the roof, so scan downward instead.
            for (int y = 120; y > 5; y--) {
                BlockPos pos = new BlockPos(x, y, z);
                if (isStandable(level, pos)) return pos;
            }
            return null;
        }

        // Surface: topmost motion-blocking height, ignoring leaves.
        int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        BlockPos pos = new BlockPos(x, surfaceY, z);
        return isStandable(level, pos) ? pos : null;
    }

    private static boolean isStandable(ServerLevel level, BlockPos pos) {
        BlockState ground = level.getBlockState(pos.below());
        BlockState feet   = level.getBlockState(pos);
        BlockState head   = level.getBlockState(pos.above());

        // Ground must block motion, so plain fluid or air underfoot always fails. A fluid on the
        // ground below can only come from a waterlogged solid block.
        if (!ground.blocksMotion())          return false;
        if (HAZARDS.contains(ground.getBlock())) return false;
        if (HAZARDS.contains(feet.getBlock()))   return false;

        // Reject non-water liquids; reject water unless explicitly allowed
        if (!ground.getFluidState().isEmpty() || !feet.getFluidState().isEmpty()) {
            boolean groundIsWater = ground.getFluidState().is(FluidTags.WATER);
            boolean feetIsWater   = feet.getFluidState().is(FluidTags.WATER);
            if (!ground.getFluidState().isEmpty() && !groundIsWater) return false;
            if (!feet.getFluidState().isEmpty()   && !feetIsWater)   return false;
            if (!RtpConfig.allowWaterLanding()) return false;
        }

        // Two blocks of clearance above the ground
        return !feet.blocksMotion() && !head.blocksMotion();
    }
}
