/*
 * Wires up the password generator screen's list. It wraps the activity's passwordList in a new
 * PasswordGeneratorRepository, stores that as the activity's adapter, and attaches it with a
 * layout manager to the binding's RecyclerView. invoke builds a fresh copy through create and runs
 * invokeSuspend once; the body does not suspend.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import app.repository.PasswordGeneratorRepository;
import kotlin.jvm.internal.Intrinsics;
import continuations.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.database.schema.PasswordGeneratorBinding;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

// Attaches the generated password list to the screen's RecyclerView.
public final class PasswordListSetup extends SuspendLambda implements Function2 {
    public final PasswordGeneratorActivity activity;

    public PasswordListSetup(PasswordGeneratorActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PasswordListSetup setup = (PasswordListSetup) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PasswordListSetup(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PasswordGeneratorActivity generatorActivity = this.activity;
        ArrayList passwordList = generatorActivity.passwordList;
        // passwordList and binding must both be set on the activity before this runs. If either is
        // missing, an uninitialized-property exception naming "arrayList" or "binding" is thrown.
        if (passwordList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayList");
            throw null;
        }
        // The adapter is replaced on every run, so running this again rebinds the RecyclerView to
        // a fresh adapter over the current list.
        generatorActivity.adapter = new PasswordGeneratorRepository(generatorActivity, passwordList);
        PasswordGeneratorBinding binding = generatorActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(1));
        // binding is read again from the activity instead of reusing the earlier local, with the
        // same null check.
        PasswordGeneratorBinding currentBinding = generatorActivity.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) currentBinding.recyclerView;
        PasswordGeneratorRepository adapter = generatorActivity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        return Unit.INSTANCE;
    }
}
