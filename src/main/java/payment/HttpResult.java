package payment;

/**
 * The payment option handed to PayActionListener.onSelect. Nothing in the tree reads a member of
 * it.
 */
public interface HttpResult {
}
