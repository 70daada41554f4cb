// Stand-in for Minecraft 1.18.2: what hovering over a chat text shows; f_130831_ shows a text.
package net.minecraft.network.chat;

public record HoverEvent(Action action, Component value) {
    public enum Action { f_130831_ }
}
