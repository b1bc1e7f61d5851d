/*
 * Coroutine body that deletes one generated password from the adapter's list and renumbers the
 * adapter's set of revealed rows to match. create and c copy the adapter and position into a fresh
 * instance, and c runs it at once with Unit. invokeSuspend then changes the data and notifies the
 * RecyclerView.
 */
package app.repository;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class PasswordGeneratorFetcher extends la.f_2 implements qa.p_2 {
    public final PasswordGeneratorRepository adapter;
    public final int position;

    public PasswordGeneratorFetcher(PasswordGeneratorRepository passwordGeneratorRepository, int i, ja.e_2 continuation) {
        super(continuation);
        this.adapter = passwordGeneratorRepository;
        this.position = i;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((PasswordGeneratorFetcher) create((CoroutineScope) obj, (ja.e_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ja.e_2 create(Object obj, ja.e_2 continuation) {
        return new PasswordGeneratorFetcher(this.adapter, this.position, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PasswordGeneratorRepository passwordGeneratorRepository = this.adapter;
        int i = this.position;
        // A position outside 0..size-1 does nothing, so a repeated or stale delete is ignored.
        if (i >= 0 && i < ((ArrayList) passwordGeneratorRepository.items).size()) {
            ((ArrayList) passwordGeneratorRepository.items).remove(i);
            Set set = (Set) passwordGeneratorRepository.selection;
            set.remove(i);
            // Indices above the removed one move down by one. For example, revealed {1,3,5} with i
            // = 3 becomes {1,5} and then {1,4}.
            Set linkedHashSet = new LinkedHashSet();
            for (Number number : (Set<Number>) set) {
                int intValue = number.intValue();
                if (intValue > i) {
                    intValue--;
                }
                linkedHashSet.add(Integer.valueOf(intValue));
            }
            // The set is cleared and refilled in place because the adapter's selection field is
            // final and keeps this same instance.
            set.clear();
            set.addAll(linkedHashSet);
            passwordGeneratorRepository.notifyItemRemoved(i);
            // Rows from i onward are rebound so that their click listeners capture the shifted
            // positions.
            passwordGeneratorRepository.notifyItemRangeChanged(i, ((ArrayList) passwordGeneratorRepository.items).size());
        }
        return Unit.INSTANCE;
    }
}
