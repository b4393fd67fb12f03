// Stands in for androidx.databinding:databinding-runtime's ViewDataBinding (not served here).
package androidx.databinding;

/** A generated binding of one layout; this app generates none. */
public abstract class ViewDataBinding {
}
