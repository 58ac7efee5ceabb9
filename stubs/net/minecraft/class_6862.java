// Stand-in for Minecraft (the game is not served by any registry): TagKey: the entries of a tag.
package net.minecraft;


import java.util.HashSet;
import java.util.Set;

public class class_6862<T> {
    final Set<T> entries = new HashSet<>();
}
