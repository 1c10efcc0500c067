// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    /**
     * Only thirteen blocks and no water block, unlike Minecraft's Blocks.
     */
    public static final Block AIR = new Block(false, null), STONE = new Block(true, null),
        LAVA = new Block(false, "lava"), FIRE = new Block(false, null),
        SOUL_FIRE = new Block(false, null), MAGMA_BLOCK = new Block(true, null), CACTUS = new Block(true, null),
        POWDER_SNOW = new Block(false, null), CAMPFIRE = new Block(true, null), SOUL_CAMPFIRE = new Block(true, null),
        SWEET_BERRY_BUSH = new Block(false, null), WITHER_ROSE = new Block(false, null),
        POINTED_DRIPSTONE = new Block(true, null);
}
