// Stand-in for TextDrawable's com.amulyakhare.textdrawable.util.ColorGenerator (no registry serves it): picks a
// colour from a palette by a key's hash, so the same name always gets the same colour.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;

public class ColorGenerator {

    /** Material-design 500 shades, all dark enough to carry white text. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF3949AB, 0xFF1E88E5, 0xFF00897B,
            0xFF43A047, 0xFF6D4C41, 0xFF546E7A, 0xFFF4511E, 0xFF757575));

    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors.get(Math.abs(key == null ? 0 : key.hashCode() % colors.size()));
    }
}
