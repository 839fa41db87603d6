/*
 * An empty class; it declares no members.
 */
package pb;

public class Preferences {
}
