// Stand-in for Brigadier's message type.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
