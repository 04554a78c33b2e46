// Stand-in for Minecraft's DialogScreen.
package net.minecraft.client.gui.screens.dialog;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

/**
 * Unlike Minecraft's, not abstract or generic.
 */
public class DialogScreen extends Screen {
    public DialogScreen(GuiEventListener... children) {
        super(children);
    }
}
