/*
 * Declares an empty package-private class with no fields or methods.
 */
package vc.k908.drabetro.adapters;

class UnusedPlaceholder {
}
