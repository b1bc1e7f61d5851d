package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

/**
 * Stand-in for AndroidX Fragment: a part of an activity whose view FragmentManager creates and
 * attaches. registerForActivityResult takes the RequestPermission contract and gives its launcher
 * (ActivityResultLauncher).
 */
public class Fragment {
    Activity activity;
    View view;
    public LayoutInflater mLayoutInflater;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final ActivityResultLauncher registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission contract, ActivityResultCallback callback) {
        return new ActivityResultLauncher(this, callback);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return requireActivity().getLayoutInflater();
    }

    public final LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = onGetLayoutInflater(null);
        }
        return mLayoutInflater;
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

    public final View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
