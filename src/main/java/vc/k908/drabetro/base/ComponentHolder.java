package vc.k908.drabetro.base;

/**
 * Contains instance of the component.
 *
 * @param <C> type of the component
 */
public interface ComponentHolder<C> {

    /**
     * Read by ComponentResolver after casting a Context to this interface.
     */
    C getComponent();
}
