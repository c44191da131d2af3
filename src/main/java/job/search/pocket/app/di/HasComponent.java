package job.search.pocket.app.di;

/**
 * Interface for a Dagger component.
 */
public interface HasComponent<C> {
  /**
   * Returns the component of type C held by the implementer.
   */
  C getComponent();
}
