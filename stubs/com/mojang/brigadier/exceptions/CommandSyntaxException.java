// Stand-in for Brigadier.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier also requires an exception type.
     */
    public CommandSyntaxException(Message message) {
        super(message.getString(), null, false, false);
    }

    public static CommandSyntaxException of(String text) {
        return new CommandSyntaxException(() -> text);
    }
}
