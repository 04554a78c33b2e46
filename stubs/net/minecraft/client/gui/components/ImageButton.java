// Stand-in for Minecraft's ImageButton.
package net.minecraft.client.gui.components;

/**
 * Unlike Minecraft's ImageButton, this takes a plain text label and a Runnable.
 */
public class ImageButton extends Button {
    public ImageButton(String label, Runnable onPress) {
        super(label, onPress);
    }
}
