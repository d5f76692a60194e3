/*
 * Scans the Create block entities near a player and reports them in chat. scan applies a
 * per-player cooldown, then inspect reads every loaded chunk the radius touches. It classifies
 * each qualifying block entity and gathers the counts into a ScanReport, which sendReport turns
 * into styled, translatable chat lines. The cooldown map is the only state kept between calls.
 */
package com.minovia.factorylens;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

final class FactoryScanner {
    /**
     * Radius bounds in blocks: the command argument enforces MIN and MAX, and DEFAULT is used when
     * no radius is typed.
     */
    static final int MIN_RADIUS = 16;
    static final int DEFAULT_RADIUS = 64;
    static final int MAX_RADIUS = 128;

    /**
     * At 20 ticks per second, which the seconds rounding in scan assumes, this is a five-second
     * wait.
     */
    private static final long COOLDOWN_TICKS = 100L;
    /**
     * Speeds at or below this magnitude count as zero, so tiny float values are not read as
     * rotation.
     */
    private static final float ZERO_EPSILON = 0.001F;
    private static final int TOP_BLOCK_TYPES = 5;

    /**
     * Game time of each player's last accepted scan, keyed by UUID; entries are only ever added or
     * overwritten.
     */
    private final Map<UUID, Long> lastScanAt = new HashMap<>();

    int help(CommandSourceStack source) {
        source.sendSuccess(() -> prefixed(Component.translatable("command.factorylens.help")), false);
        return 1;
    }

    /**
     * Returns 0 when it refuses (a source that is not a player, or an active cooldown) and at
     * least 1 after a scan.
     */
    int scan(CommandSourceStack source, int radius) {
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(prefixed(Component.translatable("command.factorylens.players_only")));
            return 0;
        }

        long now = player.serverLevel().getGameTime();
        // Far enough in the past that a first scan is never on cooldown, without overflowing the subtraction
        long lastScan = lastScanAt.getOrDefault(player.getUUID(), Long.MIN_VALUE / 2);
        // Example: a last scan at tick 1000 and now 1070 leave 100 - 70 = 30 ticks, so the scan is
        // refused.
        long remaining = COOLDOWN_TICKS - (now - lastScan);
        if (remaining > 0L) {
            // The wait is rounded up to whole seconds, so 30 ticks gives (30 + 19) / 20 = 2, and
            // the message never shows 0.
            long seconds = Math.max(1L, (remaining + 19L) / 20L);
            source.sendFailure(prefixed(Component.translatable("command.factorylens.cooldown", seconds)));
            return 0;
        }

        // The time is stored before scanning, so a scan that finds nothing still starts the
        // cooldown.
        lastScanAt.put(player.getUUID(), now);

        ScanReport report = inspect(player.serverLevel(), player.blockPosition(), radius);
        sendReport(source, report);
        // An empty scan still returns 1, which keeps it apart from the 0 of a refusal.
        return Math.max(report.createBlockEntities(), 1);
    }

    /**
     * Walks a square of chunks that covers the radius, then filters the block entities by their
     * real distance from the center.
     */
    private ScanReport inspect(ServerLevel level, BlockPos center, int radius) {
        // Example: center x 100 with radius 64 spans blocks 36 to 164, which fall in chunks 2 to
        // 10.
        int minChunkX = SectionPos.blockToSectionCoord(center.getX() - radius);
        int maxChunkX = SectionPos.blockToSectionCoord(center.getX() + radius);
        int minChunkZ = SectionPos.blockToSectionCoord(center.getZ() - radius);
        int maxChunkZ = SectionPos.blockToSectionCoord(center.getZ() + radius);
        long radiusSquared = (long) radius * radius;

        int loadedChunks = 0;
        int createBlockEntities = 0;
        int kineticComponents = 0;
        int running = 0;
        int stopped = 0;
        int overstressed = 0;
        Map<ResourceLocation, Integer> blockTypes = new HashMap<>();

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // Only chunks that are already loaded are read; the others are skipped and left
                // out of loadedChunks.
                if (!level.hasChunk(chunkX, chunkZ)) {
                    continue;
                }

                loadedChunks++;
                LevelChunk chunk = level.getChunk(chunkX, chunkZ);
                for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
                    BlockPos position = blockEntity.getBlockPos();
                    // The squared distance includes the height difference, so the scanned area is
                    // a sphere around the player.
                    if (position.distSqr(center) > radiusSquared) {
                        continue;
                    }

                    ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(blockEntity.getBlockState().getBlock());
                    // An entity qualifies if its block is in the create namespace or if it is
                    // kinetic, so kinetic blocks from other namespaces are counted too.
                    boolean isCreateBlock = "create".equals(blockId.getNamespace());
                    boolean isKinetic = blockEntity instanceof KineticBlockEntity;
                    if (!isCreateBlock && !isKinetic) {
                        continue;
                    }

                    createBlockEntities++;
                    blockTypes.merge(blockId, 1, Integer::sum);

                    if (blockEntity instanceof KineticBlockEntity kinetic) {
                        kineticComponents++;
                        // A nonzero actual speed means running, a zero actual speed with a nonzero
                        // theoretical speed means overstressed, and zero for both means stopped;
                        // the three counts sum to kineticComponents.
                        float speed = kinetic.getSpeed();
                        float theoreticalSpeed = kinetic.getTheoreticalSpeed();
                        if (Math.abs(speed) > ZERO_EPSILON) {
                            running++;
                        } else if (Math.abs(theoreticalSpeed) > ZERO_EPSILON) {
                            overstressed++;
                        } else {
                            stopped++;
                        }
                    }
                }
            }
        }

        // Highest counts come first and ties sort by id text; for example, a=3, b=3, c=7 gives c,
        // a, b before the list is cut to five.
        List<BlockCount> topBlocks = blockTypes.entrySet().stream()
                .sorted(Map.Entry.<ResourceLocation, Integer>comparingByValue(Comparator.reverseOrder())
                        .thenComparing(entry -> entry.getKey().toString()))
                .limit(TOP_BLOCK_TYPES)
                .map(entry -> new BlockCount(entry.getKey(), entry.getValue()))
                .toList();

        // uniqueBlockTypes counts every distinct id found, not only the five that are listed.
        return new ScanReport(
                radius,
                loadedChunks,
                createBlockEntities,
                blockTypes.size(),
                kineticComponents,
                running,
                stopped,
                overstressed,
                topBlocks
        );
    }

    /**
     * The false argument keeps each line from being broadcast to other operators.
     */
    private void sendReport(CommandSourceStack source, ScanReport report) {
        source.sendSuccess(() -> prefixed(Component.translatable("report.factorylens.header", report.radius())), false);
        source.sendSuccess(() -> Component.translatable(
                "report.factorylens.overview",
                report.createBlockEntities(),
                report.uniqueBlockTypes(),
                report.loadedChunks()
        ).withStyle(ChatFormatting.GRAY), false);
        source.sendSuccess(() -> Component.translatable(
                "report.factorylens.kinetics",
                report.kineticComponents(),
                Component.literal(Integer.toString(report.running())).withStyle(ChatFormatting.GREEN),
                Component.literal(Integer.toString(report.stopped())).withStyle(ChatFormatting.RED),
                Component.literal(Integer.toString(report.overstressed())).withStyle(ChatFormatting.DARK_RED)
        ).withStyle(ChatFormatting.GRAY), false);

        // topBlocks is empty exactly when no qualifying block entity was found.
        if (report.topBlocks().isEmpty()) {
            source.sendSuccess(() -> Component.translatable("report.factorylens.empty").withStyle(ChatFormatting.YELLOW), false);
            return;
        }

        source.sendSuccess(() -> Component.translatable("report.factorylens.top").withStyle(ChatFormatting.AQUA), false);
        for (BlockCount block : report.topBlocks()) {
            source.sendSuccess(() -> Component.translatable(
                    "report.factorylens.top_entry",
                    block.id().toString(),
                    block.count()
            ).withStyle(ChatFormatting.GRAY), false);
        }
    }

    /**
     * The message is copied before it is restyled, so the caller's component keeps its own style.
     */
    private static MutableComponent prefixed(Component message) {
        return Component.literal("[Factory Lens] ").withStyle(ChatFormatting.AQUA)
                .append(message.copy().withStyle(ChatFormatting.WHITE));
    }

    private record BlockCount(ResourceLocation id, int count) {
    }

    private record ScanReport(
            int radius,
            int loadedChunks,
            int createBlockEntities,
            int uniqueBlockTypes,
            int kineticComponents,
            int running,
            int stopped,
            int overstressed,
            List<BlockCount> topBlocks
    ) {
    }
}
