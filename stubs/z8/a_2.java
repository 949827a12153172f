// Stand-in: three library functions merged under one minified name: k(o, msg) = checkNotNull (gms Preconditions),
// o(cursor, name) = Room's CursorUtil.getColumnIndexOrThrow, r(ctx, timeout, block, mask) = androidx.lifecycle liveData(...)
// with the Kotlin default arguments that the mask marks (bit 1: context, bit 2: timeout).
package z8;

import android.database.Cursor;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {
    }

    public static <T> T k(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static int o(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = cursor.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(cursor.getColumnNames()));
    }

    public static <T> LiveData<T> r(CoroutineContext context, long timeoutInMs,
            Function2<? super LiveDataScope<T>, ? super Continuation<? super Unit>, ?> block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            timeoutInMs = CoroutineLiveDataKt.DEFAULT_TIMEOUT;
        }
        return CoroutineLiveDataKt.liveData(context, timeoutInMs, block);
    }
}
