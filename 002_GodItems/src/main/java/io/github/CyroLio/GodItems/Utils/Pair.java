package io.github.CyroLio.GodItems.Utils;

/**
 * Two values kept together, such as a block's original type and data in BlockTracker.
 */
public record Pair<A, B>(A first, B second) {
}
