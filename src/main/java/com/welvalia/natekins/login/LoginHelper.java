package com.welvalia.natekins.login;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.dialog.DialogScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public final class LoginHelper implements ClientModInitializer {
    private static final Pattern PASSWORD_LABEL = Pattern.compile("pass|пароль", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    // Buttons whose label names a submit action; tried ahead of any other button.
    private static final Pattern SUBMIT_LABEL =
            Pattern.compile("^(log ?in|register|verify|submit|ok|confirm|done)$", Pattern.CASE_INSENSITIVE);
    /**
     * Substring match, so "Go back" or "Close dialog" is never chosen.
     */
    private static final Pattern NEVER_PRESS = Pattern.compile("cancel|back|forgot|recover|disconnect|close|quit", Pattern.CASE_INSENSITIVE);
    /**
     * Draws one '*' per character of the text, so "abc" renders as "***". The second argument is
     * ignored.
     */
    private static final EditBox.TextFormatter MASK = (text, first) -> FormattedCharSequence.forward("*".repeat(text.length()), Style.EMPTY);
    /**
     * Weak keys let boxes from closed screens drop out. add() is true only the first time, so each
     * box gets MASK exactly once.
     */
    private static final Set<EditBox> MASKED = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof DialogScreen)) {
                return;
            }

            List<EditBox> passwords = new ArrayList<>();
            // Only password boxes matter here; the button list is discarded.
            collect(screen, passwords, new ArrayList<>());
            if (passwords.isEmpty()) {
                return;
            }

            // The formatter only changes rendering — the text sent to the server is untouched.
            for (EditBox passwordField : passwords) {
                if (MASKED.add(passwordField)) {
                    passwordField.addFormatter(MASK);
                }
            }

            // Leave focus alone when the player is already typing somewhere;
            // otherwise drop the player into the first password box.
            if (!(focusedLeaf(screen) instanceof EditBox)) {
                focus(screen, passwords.get(0));
            }

            // Enter in a password box submits the dialog; copy/cut out of a masked box is blocked.
            ScreenKeyboardEvents.allowKeyPress(screen).register(LoginHelper::allowKeyPress);
        });
    }

    // Returns false to swallow the key press.
    private static boolean allowKeyPress(Screen screen, KeyEvent event) {
        if (!(focusedLeaf(screen) instanceof EditBox focused)) {
            // Focus is not in an edit box, so the key goes through untouched.
            return true;
        }
        // The mask replaces rendering only, so copy/cut would otherwise put the real
        // password on the clipboard.
        if (MASKED.contains(focused) && (event.isCopy() || event.isCut())) {
            return false;
        }
        if (!event.isConfirmation()) {
            return true;
        }
        List<EditBox> passwords = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collect(screen, passwords, buttons);
        for (EditBox box : passwords) {
            if (box.getValue().isEmpty()) {
                return false; // don't submit while a password box is empty
            }
        }
        Button button = pickSubmit(buttons);
        if (button != null) {
            button.keyPressed(event);
        }
        // Enter in any focused edit box is swallowed, even when no button was found to press.
        return false;
    }

    // Walks the whole child tree, collecting password boxes (by their label) and text buttons.
    private static void collect(ContainerEventHandler owner, List<EditBox> passwords, List<Button> buttons) {
        for (GuiEventListener child : owner.children()) {
            // Password boxes match by a label substring, so "Enter password" counts. They are not
            // searched as containers.
            if (child instanceof EditBox box && PASSWORD_LABEL.matcher(box.getMessage().getString()).find()) {
                passwords.add(box);
            } else if (child instanceof Button button && !(child instanceof ImageButton)) {
                buttons.add(button);
            } else if (child instanceof ContainerEventHandler container) {
                collect(container, passwords, buttons);
            }
        }
    }

    private static Button pickSubmit(List<Button> buttons) {
        // Prefer an active button labelled as a submit action; failing that, the first active
        // button that isn't a cancel/leave action.
        for (Button button : buttons) {
            // Whitespace is stripped, then the whole label must match, so " Log in " qualifies but
            // "Log in later" does not.
            if (button.isActive() && SUBMIT_LABEL.matcher(button.getMessage().getString().strip()).find()) {
                return button;
            }
        }
        for (Button button : buttons) {
            if (button.isActive() && !NEVER_PRESS.matcher(button.getMessage().getString()).find()) {
                return button;
            }
        }
        return null;
    }

    private static GuiEventListener focusedLeaf(Screen screen) {
        GuiEventListener focused = screen.getFocused();
        // Follows the focus chain until it reaches a non-container or a container with nothing
        // focused.
        while (focused instanceof ContainerEventHandler container && container.getFocused() != null) {
            focused = container.getFocused();
        }
        return focused;
    }

    private static void focus(Screen screen, GuiEventListener leaf) {
        List<ContainerEventHandler> path = new ArrayList<>();
        if (!pathTo(screen, leaf, path)) {
            return;
        }
        GuiEventListener focused = leaf;
        // Works from the innermost container outward, so each container focuses the child on the
        // path. The screen, at index 0, ends up focusing the outermost one.
        for (int i = path.size() - 1; i >= 0; i--) {
            path.get(i).setFocused(focused);
            focused = path.get(i);
        }
    }

    /**
     * Depth-first search. On success, path runs from the screen down to the target's direct
     * parent. A dead-end branch is popped again, so a failed search leaves path as it was.
     */
    private static boolean pathTo(ContainerEventHandler container, GuiEventListener target, List<ContainerEventHandler> path) {
        path.add(container);
        for (GuiEventListener child : container.children()) {
            if (child == target || (child instanceof ContainerEventHandler next && pathTo(next, target, path))) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }
}
