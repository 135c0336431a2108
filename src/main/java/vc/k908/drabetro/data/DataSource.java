/*
 * Contract for a source that can be asked to refresh and reports whether it is ready.
 */
package vc.k908.drabetro.data;

public interface DataSource {

    void refresh();

    boolean isReady();
}
