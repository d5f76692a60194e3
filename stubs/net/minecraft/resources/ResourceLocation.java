// Stand-in for Minecraft's ResourceLocation: an id written namespace:path.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    public String getNamespace() {
        return id.substring(0, id.indexOf(':'));
    }

    @Override
    public String toString() {
        return id;
    }
}
