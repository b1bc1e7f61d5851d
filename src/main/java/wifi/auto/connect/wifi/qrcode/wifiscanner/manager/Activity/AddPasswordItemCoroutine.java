/*
 * Coroutine body that adds one PasswordGeneratorModel to PasswordGeneratorActivity's passwordList
 * and then reports the new row to the activity's RecyclerView adapter. invoke builds a fresh
 * instance through create and runs invokeSuspend at once. The body reads both activity fields, so
 * passwordList and adapter must already be set when it runs.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import kotlin.jvm.internal.Intrinsics;


import continuations.Continuation;

import kotlin.Unit;


import lambdas.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import androidx.recyclerview.widget.RecyclerView;

// Appends the generated password to the end of the list and notifies the adapter.
public final class AddPasswordItemCoroutine extends SuspendLambda implements Function2 {
    public final PasswordGeneratorActivity activity;
    public final PasswordGeneratorModel model;

    public AddPasswordItemCoroutine(PasswordGeneratorActivity activity, PasswordGeneratorModel model, Continuation completion) {
        super(completion);
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Object invoke(Object loader, Object completion) {
        // create ignores the scope value and copies the captured activity and model with the new
        // completion. invoke then drops invokeSuspend's return value and always returns Unit.
        AddPasswordItemCoroutine coroutine = (AddPasswordItemCoroutine) create((CoroutineScope) loader, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddPasswordItemCoroutine(activity, model, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PasswordGeneratorActivity activity = this.activity;
        ArrayList arrayList = activity.passwordList;
        // An unset list throws UninitializedPropertyAccessException. The throw null that follows
        // is never reached.
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        int size = arrayList.size();
        ArrayList arrayList2 = activity.passwordList;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        // Inserting at index size appends. With 3 items, size is 3, the model lands at index 3,
        // and notifyItemInserted(3) receives that same position, so the adapter's rows stay in
        // step with the list.
        arrayList2.add(size, model);
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyItemInserted(size);
        return Unit.INSTANCE;
    }
}
