// Stands in for the mapper that data binding generates for BRVAH at app build time (the AAR does
// not ship it).
package com.chad.library;

import androidx.databinding.DataBinderMapper;

/** BRVAH maps no layouts of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
