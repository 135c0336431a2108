package app.recyclerview.endless;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments.
 */
public final class Preconditions {

  /**
   * Ensures that an object reference passed as a parameter to the calling
   * method is not null.
   *
   * @param reference    an object reference
   * @param errorMessage the message of the exception thrown if the reference is null
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    // Returning the reference lets callers check and pass it on in one expression, as setHeader
    // does.
    return reference;
  }
}
