package app.recyclerview.endless;

/**
 * Interface to be implemented by views which are used as a progress view.
 *
 */
public interface LoadingView {
  /**
   * Show the loading.
   */
  void showLoading();
  /**
   * EndlessRecyclerWrapper.setLoadingText calls this and then shows the view as the footer.
   */
  void setLoadingText(String errorText);
}
