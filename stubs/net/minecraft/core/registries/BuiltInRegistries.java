// Stand-in for Minecraft's BuiltInRegistries: the block registry gives each block's id.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity.Block;

public final class BuiltInRegistries {
    public static final Registry BLOCK = Block::id;

    public interface Registry {
        ResourceLocation getKey(Block block);
    }
}
