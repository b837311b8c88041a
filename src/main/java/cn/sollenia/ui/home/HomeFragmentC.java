package cn.sollenia.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramenex.hongma.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * MainActivity only looks this fragment up; nothing adds it, so it is an empty page.
 */
public class HomeFragmentC extends SupportFragment {

    public static HomeFragmentC newInstance() {
        return new HomeFragmentC();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_c, container, false);
    }
}
