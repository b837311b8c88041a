// Stand-in for Fragmentation (AndroidX flavour, not served): only the members this app calls.
package me.yokeyword.fragmentation;

/** Marks the fragments that SupportActivity looks up and switches between. */
public interface ISupportFragment {
}
