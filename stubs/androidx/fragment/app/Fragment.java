package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX Fragment: a part of an activity whose view FragmentManager creates and
 * attaches. Obfuscated twins the code calls: t = onCreateView, F = requireActivity,
 * G = requireContext, J = the cached inflater, x = onGetLayoutInflater. registerForActivityResult
 * takes the RequestPermission contract and gives its launcher (c.f_2).
 */
public class Fragment {
    Activity activity;
    View view;
    public LayoutInflater J;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return t(inflater, container);
    }

    public View t(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final c.f_2 registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission contract, c.c_2 callback) {
        return new c.f_2(this, callback);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public LayoutInflater x(Bundle savedInstanceState) {
        return requireActivity().getLayoutInflater();
    }

    public final LayoutInflater getLayoutInflater() {
        if (J == null) {
            J = x(null);
        }
        return J;
    }

    public final Activity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Activity F() {
        return requireActivity();
    }

    public final Context G() {
        return requireContext();
    }

    public final View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
