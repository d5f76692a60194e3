// Stand-in for Minecraft's Component: chat text, read by a player as getString().
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** Each %s of the key's English text takes the next argument, a component by its own text. */
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(String.format(MutableComponent.english(key), args));
    }
}
