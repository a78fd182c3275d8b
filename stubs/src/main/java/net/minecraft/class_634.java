// Stand-in for the game's connection: a command sent to the server is printed as the player would send it.
package net.minecraft;

public class class_634 {
    public void method_45730(String command) {
        System.out.println("/" + command);
    }
}
