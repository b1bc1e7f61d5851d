package i6;

import android.accounts.Account;

/** Stand-in for Play services' ClientSettings (name as the build left it), plain: keeps what it is given. */
public final class g_2 {
    public final Account account;
    public final java.util.Set scopes;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final a7.a_2 signInOptions;

    public g_2(Account account, androidx.collection.ArraySet scopes, String realClientPackageName, String realClientClassName, a7.a_2 signInOptions) {
        this.account = account;
        this.scopes = scopes;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInOptions = signInOptions;
    }
}
