/*
 * Stand-in for the engine's native library loader: the engine's native library is not part of this project, so
 * there is nothing to load.
 */
package org.norvanex.lib;

public class SharedLoader {
    public static void load() {
    }
}
