// Stands in for androidx.databinding:databinding-runtime's DataBinderMapper (not served here).
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/** Maps layouts to generated bindings; a module's mapper also names the mappers it depends on. */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
