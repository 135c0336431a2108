/*
 * Declares a second empty package-private class with no members.
 */
package vc.k908.drabetro.adapters;

class UnusedPlaceholderTwo {
}
