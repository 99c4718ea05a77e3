/*
 * Holds one colour string exactly as given, with no parsing or checking of its form.
 */
package zalvivo.komlayetiq;

/**
 * One palette entry of the settings screen, made from a "#rrggbb" colour string.
 */
public class PaletteColor {
    private final String hex;

    public PaletteColor(String hex) {
        this.hex = hex;
    }

    public String getHex() {
        return hex;
    }
}
