// Stands in for the DataBindingComponent interface that data binding generates (not served here).
package androidx.databinding;

/** Holds the binding adapters of a build; this app has none. */
public interface DataBindingComponent {
}
