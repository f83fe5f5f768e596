/*
 * Empty class with no fields or methods.
 */
package covid.param;

public class PersonInfoMarker {
}
