package zalvivo.komlayetiq;

/**
 * One palette entry of the settings screen, made from a "#rrggbb" colour string.
 */
public class R_cl {
    private final String hex;

    public R_cl(String hex) {
        this.hex = hex;
    }

    public String getHex() {
        return hex;
    }
}
