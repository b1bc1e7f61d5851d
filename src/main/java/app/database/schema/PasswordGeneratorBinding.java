package app.database.schema;

import android.view.View;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_password_generator. */
public final class PasswordGeneratorBinding {
    public final View root;
    public final View ivBack;
    public final View spinner;
    public final View passwordText;
    public final View tvGenerate;
    public final View tvCopy;
    public final View recyclerView;

    /**
     * root must be the inflated activity_password_generator view. Any id it lacks leaves that
     * field null.
     */
    private PasswordGeneratorBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        spinner = root.findViewById(R.id.spinner);
        passwordText = root.findViewById(R.id.tv_generatedPassword);
        tvGenerate = root.findViewById(R.id.tv_generate);
        tvCopy = root.findViewById(R.id.tv_copy);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    /**
     * The views are looked up once here. Views added under root later are not seen.
     */
    public static PasswordGeneratorBinding bind(View root) {
        return new PasswordGeneratorBinding(root);
    }
}
