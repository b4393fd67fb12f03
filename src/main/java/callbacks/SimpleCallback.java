package callbacks;

/**
 * A callback type that MultiCallback is registered as. No method of it survives in the tree:
 * MultiCallback's own methods (accept, onChanged, onItemChildClick, run) serve its other types.
 */
public interface SimpleCallback {
}
