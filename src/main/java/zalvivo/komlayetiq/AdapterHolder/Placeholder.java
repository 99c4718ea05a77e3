/*
 * Declares an empty class with no members or behaviour.
 */
package zalvivo.komlayetiq.AdapterHolder;

public class Placeholder {
}
