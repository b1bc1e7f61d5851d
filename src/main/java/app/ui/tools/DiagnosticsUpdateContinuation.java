/*
 * Refreshes the home screen with a diagnostics result as a single coroutine step that never
 * suspends. invokeSuspend either shows the result view filled from the model or, when the model is
 * null, shows the loading view instead. The model and fragment are fixed at construction and
 * carried into every copy that create makes.
 */
package app.ui.tools;

import android.view.View;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;


import ja.e_2;

import qa.p_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DiagnosticsUpdateContinuation extends la.f_2 implements p_2 {
    public final RunDiagnosticsModel model;

    public final HomeFragment fragment;

    public DiagnosticsUpdateContinuation(RunDiagnosticsModel model, HomeFragment fragment, e_2 continuation) {
        super(continuation);
        this.model = model;
        this.fragment = fragment;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        // Each call runs on a new instance made by create, so this object's own state is not
        // reused; Unit is passed in as the resume value and also returned.
        DiagnosticsUpdateContinuation continuation = (DiagnosticsUpdateContinuation) create((CoroutineScope) obj, (e_2) obj2);
        Unit marker = Unit.INSTANCE;
        continuation.invokeSuspend(marker);
        return marker;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new DiagnosticsUpdateContinuation(this.model, this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if obj is a failed Result, so no view is touched after an error.
        ResultKt.throwOnFailure(obj);
        RunDiagnosticsModel model = this.model;
        HomeFragment fragment = this.fragment;
        if (model != null) {
            int requestCode = HomeFragment.REQUEST_CODE;
            fragment.getBinding().loadingView.setVisibility(View.GONE);
            fragment.getBinding().resultView.setVisibility(View.VISIBLE);
            fragment.getBinding().ratingBar.setRating(model.getStar());
            // DateFormat treats the Long from getTime as milliseconds since the epoch and renders
            // it in the device's default locale.
            Format format = new SimpleDateFormat("EE dd MMM yyyy HH:mm:ss", Locale.getDefault());
            fragment.getBinding().lastDiagnosisText.setText("Last Diagnosis: " + format.format(Long.valueOf(model.getTime())));
            fragment.getBinding().downloadText.setText(model.getDownload());
            fragment.getBinding().uploadText.setText(model.getUpload());
        } else {
            int requestCode = HomeFragment.REQUEST_CODE;
            fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
            fragment.getBinding().resultView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
