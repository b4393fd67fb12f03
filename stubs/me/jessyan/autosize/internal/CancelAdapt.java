// Stands in for AndroidAutoSize's CancelAdapt (me.jessyan:autosize): marks an activity whose
// layout is not rescaled.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
