// Stand-in for Minecraft's ServerPlayer: a player standing in a level.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public record ServerPlayer(ServerLevel serverLevel, BlockPos blockPosition, UUID getUUID) {
}
