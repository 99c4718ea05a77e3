/*
 * Fixed integer ids for bindable properties, matching DataBinderMapperImpl's id-to-name table.
 */
package zalvivo.komlayetiq;

public class BR {
  public static final int _all = 0;

  public static final int bgColor = 1;

  public static final int myName = 2;
}
