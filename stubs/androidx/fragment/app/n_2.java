package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the shrunk name under which the screens were written against androidx's Fragment:
 * it is the real {@link Fragment} and hands the lifecycle calls on to x (onCreateView), w
 * (onCreate), C (onResume) and G (onPause).
 */
public class n_2 extends Fragment {
    /** Set by C() overrides, as the "super was called" flag. */
    public boolean J;
    /** The fragment's view. */
    public View L;
    /** The fragment's arguments. */
    public Bundle m;

    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void w(Bundle savedInstanceState) {
    }

    public void C() {
        J = true;
    }

    public void G() {
        J = true;
    }

    public final FragmentActivity j() {
        return getActivity();
    }

    public final FragmentActivity O() {
        return requireActivity();
    }

    public final Context P() {
        return requireContext();
    }

    public final void U(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m = getArguments();
        w(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L = x(inflater, container, savedInstanceState);
        return L;
    }

    @Override
    public void onResume() {
        super.onResume();
        C();
    }

    @Override
    public void onPause() {
        super.onPause();
        G();
    }
}
