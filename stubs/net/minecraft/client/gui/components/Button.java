// Stand-in for Minecraft's Button: Enter on an active one runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    private final String label;
    private final Runnable onPress;
    public boolean active = true;

    public Button(String label, Runnable onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public Component getMessage() {
        return () -> label;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // There is no visible check here, unlike Minecraft's buttons, which ignore keys while
        // hidden.
        boolean press = active && event.isConfirmation();
        if (press) {
            onPress.run();
        }
        return press;
    }
}
