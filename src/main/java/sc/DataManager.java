/*
 * Declares no fields or methods, so its instances carry no state.
 */
package sc;

public class DataManager {
}
