// Stand-in for Brigadier's command error; unchecked here, so commands can be plain functions.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends RuntimeException {
    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    public CommandSyntaxException(String type, Message message) {
        super(message.getString());
    }

    public static class BuiltInExceptions {
        public String literalIncorrect() {
            return "literalIncorrect";
        }
    }
}
