/*
 * Declares an empty class with no members.
 */
package zalvivo.komlayetiq;

public class EmptyStub {
}
