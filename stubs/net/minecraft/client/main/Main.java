// Stand-in for the game under Fabric Loader: starts the mod and opens a dialog of the arguments.
package net.minecraft.client.main;

import java.util.Map;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.dialog.DialogScreen;
import net.minecraft.client.input.KeyEvent;

public final class Main {
    public static void main(String[] args) throws Exception {
        // Starts only the first client entrypoint of this fabric.mod.json, whereas Fabric Loader
        // starts every client entrypoint of every mod.
        String client = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes())
                .replaceAll("(?s).*\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\".*", "$1");
        ((ClientModInitializer) Class.forName(client).getConstructor().newInstance()).onInitializeClient();

        GuiEventListener[] widgets = new GuiEventListener[args.length];
        for (int i = 0; i < args.length; i++) {
            String label = args[i].replaceAll("^\\[(.*)]$", "$1");
            widgets[i] = label.equals(args[i]) ? new EditBox(label) : new Button(label, () -> System.out.println("pressed " + label));
        }
        DialogScreen screen = new DialogScreen(widgets);
        screen.init(new Minecraft(), 320, 240);
        // Only these three keys exist here, and any other line is typed into the focused box.
        Map<String, KeyEvent> keys = Map.of("<enter>", new KeyEvent('\n', false), "<copy>", new KeyEvent('c', true), "<cut>", new KeyEvent('x', true));
        Scanner input = new Scanner(System.in);
        while (true) {
            for (GuiEventListener widget : widgets) {
                if (widget instanceof EditBox box) {
                    System.out.println((box == screen.getFocused() ? "> " : "  ") + box.getMessage().getString() + ": " + box.drawnText());
                }
            }
            if (!input.hasNextLine()) {
                return;
            }
            String line = input.nextLine();
            if (keys.containsKey(line)) {
                System.out.println(line + (screen.keyPressed(keys.get(line)) ? " passed on" : " swallowed"));
            } else if (screen.getFocused() instanceof EditBox box) {
                box.insertText(line);
            }
        }
    }
}
