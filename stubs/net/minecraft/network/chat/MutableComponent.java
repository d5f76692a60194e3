// Stand-in for Minecraft's MutableComponent: its text is rendered when it is made; styles are not
// shown.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    @SuppressWarnings("unchecked")
    static String english(String key) {
        return LANGUAGES.computeIfAbsent(key.replaceFirst("^[^.]*\\.([^.]*).*", "$1"), namespace -> {
            InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            return in == null ? Map.of() : (Map<String, String>) new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }).getOrDefault(key, key);
    }

    public MutableComponent withStyle(ChatFormatting style) {
        // The style is dropped, whereas Minecraft's withStyle stores it on the component.
        return this;
    }

    public MutableComponent append(Component sibling) {
        // The sibling's text is copied now, whereas Minecraft keeps the sibling itself in a list.
        text.append(sibling.getString());
        return this;
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(getString());
    }

    @Override
    public String getString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
