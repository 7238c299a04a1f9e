// Stand-in for Unity's player (not part of this project): prints each message that the plug-in
// sends to the game's scripts and keeps it, as "object.method(message)", for the start example and the tests.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(final String object, final String method, final String message) {
        String line = object + "." + method + "(" + message + ")";
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
