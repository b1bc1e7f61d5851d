package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityGenerateQrCodeBinding;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityShowQrCodeBinding;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide-style request listener that hides the loading spinner on one of three screens, chosen by
 * type: 0 generate, 1 details, anything else show.
 */
public final class ProgressBarHidingListener implements RequestListener {
    public final int type;
    public final AppCompatActivity owner;
    
    /**
     * Constructor for the ProgressBarHidingListener class
     *
     * @param owner The owner of the progress bar
     * @param type  An integer indicating the type of the listener (0, 1, or 2)
     */
    public ProgressBarHidingListener(AppCompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }
    
    /**
     * Hides the progress bar based on the type of the listener
     *
     * @param model  The model (data and other details) that was requested
     * @param target The target interface to show the resource
     */
    public final void onLoadFailed(Object model, Target target) {
        // Called when loading fails; the spinner is hidden on failure as well as on success.
        int type = this.type;
        AppCompatActivity owner = this.owner;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                // A null binding means the view has not been inflated yet; E reports the
                // uninitialised property and then throws.
                ActivityGenerateQrCodeBinding binding = ((GenerateQrCodeActivity) owner).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                ((ProgressBar) ((QrCodeDetailsActivity) owner).getBinding().f).setVisibility(View.GONE);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                ActivityShowQrCodeBinding binding = ((ShowQrCodeActivity) owner).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                break;
            }
        }
    }
    
    /**
     * Called when the resource has been loaded
     *
     * @param resource      The resource that has been loaded
     * @param model         The model (data and other details) that has been loaded
     * @param target        The target interface to show the resource
     * @param dataSource    The source of the data
     * @param isFirstResource Whether the resource is the first one to be loaded
     */
    public final void onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to Drawable in every branch, so a non-Drawable load throws
        // ClassCastException here before the spinner is hidden.
        switch (this.type) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                // The method uses only the type and owner, so success and failure end the same
                // way.
                this.hideProgressBarWithSource(model, target, dataSource);
                break;
            }
            case 1: {
                Drawable drawable2 = (Drawable) resource;
                this.hideProgressBarWithSource(model, target, dataSource);
                break;
            }
            default: {
                Drawable drawable3 = (Drawable) resource;
                this.hideProgressBarWithSource(model, target, dataSource);
                break;
            }
        }
    }
    
    /**
     * Hides the progress bar based on the type of the listener
     *
     * @param model         The model (data and other details) that has been loaded
     * @param target        The target interface to show the resource
     * @param dataSource    The source of the data
     */
    public final void hideProgressBarWithSource(Object model, Target target, DataSource dataSource) {
        // The model, target and dataSource must all be non-null, or the checks below throw before
        // the spinner is hidden.
        int type = this.type;
        AppCompatActivity owner = this.owner;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ActivityGenerateQrCodeBinding binding = ((GenerateQrCodeActivity) owner).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((ProgressBar) ((QrCodeDetailsActivity) owner).getBinding().f).setVisibility(View.GONE);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(target, "target");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ActivityShowQrCodeBinding binding = ((ShowQrCodeActivity) owner).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                break;
            }
        }
    }
}
