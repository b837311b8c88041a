// Stand-in for Fragmentation (AndroidX flavour, not served): only the members this app calls.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
}
