/*
 * Empty package-private class with no members.
 */
package location2;

class UnusedMarker {
}
