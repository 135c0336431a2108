/*
 * Empty package-private class with no members or behavior.
 */
package vc.k908.drabetro.ui.balance;

class BalanceMarker {
}
