// Stand-in for Minecraft's Screen, doing the game's part of Fabric API's events.
package net.minecraft.client.gui.screens;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;

public class Screen extends ContainerEventHandler {
    public final Event<ScreenKeyboardEvents.AllowKeyPress> allowKeyPress = new Event<>();

    public Screen(GuiEventListener... children) {
        super(children);
    }

    public void init(Minecraft client, int width, int height) {
        ScreenEvents.AFTER_INIT.listeners.forEach(listener -> listener.afterInit(client, this, width, height));
    }

    // False when a listener swallowed the key; else the focused widget gets it.
    @Override
    public boolean keyPressed(KeyEvent event) {
        boolean allowed = allowKeyPress.listeners.stream().allMatch(listener -> listener.allowKeyPress(this, event));
        if (allowed && getFocused() != null) {
            getFocused().keyPressed(event);
        }
        return allowed;
    }
}
