package app.image.target;

/**
 * Base {@link Target} that ignores destroy events.
 *
 * @param <Z> The type of resource that will be loaded.
 */
@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {

  /**
   * Declared final, so subclasses cannot react to destroy; only start and stop reach them.
   */
  @Override
  public final void onDestroy() {
    // Do nothing, only start and stop matter here.
  }
}
