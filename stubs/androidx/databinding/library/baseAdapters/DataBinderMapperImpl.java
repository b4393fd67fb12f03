// Stands in for the mapper generated for androidx.databinding:databinding-adapters (not served here).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** The binding adapters library maps no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
