// Stand-in for Minecraft 1.18.2: the click and hover events of a chat text.
package net.minecraft.network.chat;

public record Style(ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, null);

    public Style m_131142_(ClickEvent click) {
        return new Style(click, hoverEvent);
    }

    public Style m_131144_(HoverEvent hover) {
        return new Style(clickEvent, hover);
    }
}
