/*
 * Adds to a_2 one method, a, which takes and returns a boolean.
 */
package n6;

public interface b_2 extends a_2 {
    boolean a(boolean noMoreData);
}
