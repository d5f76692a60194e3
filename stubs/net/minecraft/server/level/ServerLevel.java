// Stand-in for Minecraft's ServerLevel: its chunks, which of them are loaded, and its game time.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.chunk.LevelChunk;

public final class ServerLevel {
    public final Set<List<Integer>> loadedChunks = new HashSet<>();
    public long gameTime;
    private final Map<List<Integer>, LevelChunk> chunks = new HashMap<>();

    public long getGameTime() {
        return gameTime;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return loadedChunks.contains(List.of(chunkX, chunkZ));
    }

    public LevelChunk getChunk(int chunkX, int chunkZ) {
        // Makes an empty chunk without marking it loaded, whereas Minecraft's getChunk loads or
        // generates the chunk.
        return chunks.computeIfAbsent(List.of(chunkX, chunkZ), key -> new LevelChunk());
    }
}
