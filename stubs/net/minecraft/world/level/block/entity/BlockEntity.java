// Stand-in for Minecraft's BlockEntity, with its block state and block folded in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class BlockEntity {
    private final BlockPos pos;
    private final BlockState state;

    /**
     * Takes a block id rather than Minecraft's BlockEntityType and BlockState.
     */
    public BlockEntity(BlockPos pos, ResourceLocation blockId) {
        this.pos = pos;
        this.state = new BlockState(new Block(blockId));
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return state;
    }

    public record Block(ResourceLocation id) {
    }

    public record BlockState(Block getBlock) {
    }
}
